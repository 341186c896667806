/*
 * Copies a chosen set of audio files from one folder group into a fixed folder on external storage
 * on a background thread, then shows a restore dialog or a toast. doInBackground calls
 * transferAllImages, which finds the group key from position through CollecterAudio.hashMapKeys
 * and reads each selected File from CollecterAudio.organizedByFolder. It copies each file with
 * transferImage and registers the copy as a MediaStore audio row. The failed flag is written
 * during that loop and read in onPostExecute, which runs on the UI thread only after
 * doInBackground is done.
 */
package com.norritia.recovery.deletedatarecover.async;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.Toast;

import com.norritia.recovery.deletedatarecover.dialog.RestoreAudioDialog;
import com.norritia.recovery.deletedatarecover.other.CollecterAudio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class RecovefileAsyncaudio extends AsyncTask<Void,Integer,Void>{

    
	Context mContext;
    Activity activity;

	/**
	 * Selects the folder group through CollecterAudio.hashMapKeys; each entry of positions is an
	 * index into that group's file list.
	 */
	int position;
	ArrayList<Integer> positions;
	// Set when a file could not be copied, so that no success is shown for it.
	boolean failed;
	
	public RecovefileAsyncaudio(Context context,int position,ArrayList<Integer> positions,Activity activity)
	{

		this.mContext=context;
		this.position=position;
		this.positions=positions;
        this.activity = activity;

	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		
		transferAllImages();
		return null;


    }

    @SuppressLint("ResourceType")
    @Override
    protected void onPostExecute(Void aVoid) {
        // An empty selection copies nothing and leaves failed false, so the dialog appears anyway.
        if (failed) {
            Toast.makeText(activity, "Some files could not be restored !", Toast.LENGTH_SHORT).show();
            return;
        }
        RestoreAudioDialog dialog = new RestoreAudioDialog(activity);
        // A transparent window background drops the default window frame, so only the dialog's own
        // content is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);

    }
	
	public void transferAllImages(){
		
	     

String tag=CollecterAudio.hashMapKeys.get(position);
	
		File destinationFolder;
		String destDir;
		
		// All runs share this folder. A file named like an earlier copy overwrites it, since
		// FileOutputStream truncates the target.
		destDir = Environment.getExternalStorageDirectory().getPath() + "/" + "Delete Data Recover/";

        // used for data transfer
        File  photoPath = null;
        String photoName;

        destinationFolder = new File(destDir);
        // The mkdir result is not checked. If the folder cannot be made, each copy fails to open,
        // returns false and sets failed.
        if (!destinationFolder.exists())
            destinationFolder.mkdir();
        for(int i=0;i<positions.size();i++)
        {
  	  photoPath = CollecterAudio.organizedByFolder.get(tag).get(positions.get(i));
  	   photoName = photoPath.getName();
  		      // The extension runs from the last dot and is lower-cased, so "Song.MP3" gives
  		      // ".mp3". It only decides the MIME type.
  		      String type = photoName.substring(photoName.lastIndexOf(".")).toLowerCase();
  		     
  		      File newFile = new File(destDir, photoName);
  		      if (!transferImage(photoPath, newFile)) {
  		          failed = true;
  		          continue;
  		      }
  		      
  	  
  	  
	          ContentResolver contentResolver = mContext.getContentResolver();
	          ContentValues values = new ContentValues();
	          
	          
	           // Only .mp3, .ogg and .wav get a MIME type; any other extension gets a row with
	           // just its path.
	           if(".mp3".equals(type))
	             values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
	           if(".ogg".equals(type))
	             values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/ogg");
	           if(".wav".equals(type))
	             values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/x-wav");
	           
	          
	            values.put(MediaStore.Audio.Media.DATA, destDir + photoName);
	          
	          try {
	          // A rejected insert is printed and leaves failed unset, since the copy on disk
	          // already exists.
	          contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
	          } catch (IllegalArgumentException e) {
	              e.printStackTrace();
	          }
	       
	        }
	}


/**
 * Copy errors are printed and give false, so the loop adds no MediaStore row for this file and
 * continues with the next one.
 */
public boolean transferImage(File source, File destination) {

  FileChannel fcFrom;
  FileChannel fcTo;

  // Both streams, and the channels taken from them, are closed by try-with-resources on success
  // and on exceptions.
  try (FileInputStream fileInputStream = new FileInputStream(source);
       FileOutputStream fileOutputStream = new FileOutputStream(destination)) {
       fcFrom = fileInputStream.getChannel();
       fcTo = fileOutputStream.getChannel();

      // One transferTo call moves at most 2 GB, so it goes on until the whole file is copied.
      long copied = 0;
      // copied is both the running total and the next source offset. A zero-length source skips
      // the loop and still returns true.
      while (copied < fcFrom.size())
          copied += fcFrom.transferTo(copied, fcFrom.size() - copied, fcTo);
      return true;

  } catch (FileNotFoundException e) {
      e.printStackTrace();
  } catch (IOException e) {
      e.printStackTrace();
  }  
  return false;

}

	
}
