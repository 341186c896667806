package com.norritia.recovery.deletedatarecover.async;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.WindowManager;

import com.norritia.recovery.deletedatarecover.dialog.RestoreImageDialog;
import com.norritia.recovery.deletedatarecover.other.CollecterImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Copies the chosen files of one folder into the recovery directory on a worker thread, then shows
 * a result dialog on the UI thread.
 */
public class RecovefileAsync extends AsyncTask<Void,Integer,Void>{

    
	Context context;
    Activity activity;

	int position;
	ArrayList<Integer> positions;
	
	public RecovefileAsync(Context context,int position,ArrayList<Integer> positions,Activity activity)
	{

		this.context=context;
		this.position=position;
		this.positions=positions;
        this.activity = activity;

	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		
		transferAllImages();
		return null;


    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs only after every file in positions has been handled.
        RestoreImageDialog dialog=new RestoreImageDialog(activity);
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);


    }
	
	public void transferAllImages(){
		
	     

// position picks the folder key, and positions are indexes into that folder's file list.
String tag=CollecterImage.hashMapKeys.get(position);		
	
		File destinationFolder;
		String destDir;
		
		destDir = Environment.getExternalStorageDirectory().getPath() + "/" + "Delete Data Recover/";

        // used for data transfer
        File  photoPath = null;
        String photoName;

        destinationFolder = new File(destDir);
        // mkdir creates only the last directory, so the storage root must already exist.
        if (!destinationFolder.exists())
            destinationFolder.mkdir();
        for(int i=0;i<positions.size();i++)
        {
  	  photoPath = CollecterImage.organizedByFolder.get(tag).get(positions.get(i));
  	   photoName = photoPath.getName();
  		      // The name must contain a dot, because otherwise lastIndexOf returns -1 and
  		      // substring throws. "IMG.JPG" gives ".jpg", with the dot and in lower case.
  		      String type = photoName.substring(photoName.lastIndexOf(".")).toLowerCase();
			  String str2= photoName.substring(0,(photoName.lastIndexOf(".")-1));
  		     
  		      // A file with the same name already in the destination is overwritten.
  		      File newFile = new File(destDir, photoName);
  		      transferImage(photoPath, newFile);
  		      
  	  
  	  
	          ContentResolver contentResolver = context.getContentResolver();
	          ContentValues values = new ContentValues();
	          
	          
	           if(".jpg".equals(type))
	             values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
	           if(".png".equals(type))
	             values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
	           
	          
	            values.put(MediaStore.Images.Media.DATA, destDir + photoName + type);
	          
	          try {
	          contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	          } catch (IllegalArgumentException e) {
	              e.printStackTrace();
	          }
	       
	        }
	}


/**
 * Failures are only printed, so the caller still goes on to the MediaStore insert for this file.
 */
public void transferImage(File source, File destination) {

  FileInputStream fileInputStream;
  FileOutputStream fileOutputStream;
  FileChannel fcFrom;
  FileChannel fcTo;

  try {
      fileInputStream = new FileInputStream(source);
      fileOutputStream = new FileOutputStream(destination);
       fcFrom = fileInputStream.getChannel();
       fcTo = fileOutputStream.getChannel();

      fcFrom.transferTo(0, fcFrom.size(), fcTo);

      fileInputStream.close();
      fileOutputStream.close();

  } catch (FileNotFoundException e) {
      e.printStackTrace();
  } catch (IOException e) {
      e.printStackTrace();
  }  

}

	
}
