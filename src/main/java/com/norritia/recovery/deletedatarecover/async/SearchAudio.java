/*
 * Scans each given root directory on a worker thread for files ending in .mp3, .ogg or .wav and
 * groups the results by parent folder name. onPreExecute empties the static collections in
 * CollecterAudio and shows a dialog that cannot be cancelled. doInBackground fills
 * CollecterAudio.foundFiles through searchFiles. onPostExecute sorts those files, builds
 * organizedByFolder and hashMapKeys, then opens Main_ActivityAudio.
 */
package com.norritia.recovery.deletedatarecover.async;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;

import com.norritia.recovery.R;
import com.norritia.recovery.deletedatarecover.activity.Main_ActivityAudio;
import com.norritia.recovery.deletedatarecover.other.CollecterAudio;
import com.norritia.recovery.deletedatarecover.other.ComparatorAudio;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchAudio extends AsyncTask<Void,Integer,Void>{
   private ProgressDialog mDialog;
    ArrayList<String> arrayList;

    Context mContext;
    Activity activity;

    public SearchAudio(ArrayList<String> arrayList, Activity activity, Context mContext){
        this.arrayList = arrayList;
        this.activity = activity;
        this.mContext = mContext;
    }

    /**
     * Because show runs first, the layout set afterwards replaces the one ProgressDialog builds
     * when it is first shown. Color 0 makes the window background fully transparent.
     */
    @SuppressLint("ResourceType")
    public ProgressDialog createProgressDialog(Context context)
    {
        ProgressDialog mProgressDialog = new ProgressDialog(context);
        mProgressDialog.show();
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.save_progressdialog_uni);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mProgressDialog.setMessage("Scanning sdcard.. it will take few minutes to scan.");
        return mProgressDialog;
    }

    /**
     * Every root starts with the flag false. An empty root list finds nothing, but onPostExecute
     * still runs and opens the activity.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        for(int i=0;i<arrayList.size();i++) {
                searchFiles(arrayList.get(i),false);
        }
        return null;
    }

    /**
     * Sorts a copy with ComparatorAudio. If the comparator throws, the error is printed and the
     * copy is returned without a guaranteed order.
     */
    File[] sortFiles(File[] files)
    {
        List<File> arrayList =new ArrayList<>();
        for(File f:files)
            arrayList.add(f);

        try {
            Collections.sort(arrayList, new ComparatorAudio());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return arrayList.toArray(new File[arrayList.size()]);
    }
    /**
     * A null listing, for a path that is not a readable directory, ends the call. A .nomedia file
     * in the directory sets the flag for the rest of this call.
     */
    @SuppressLint("WrongConstant")
    public void searchFiles(String rootpath,boolean flag) {

        File rootfile = new File(rootpath);
        File list[] = rootfile.listFiles();

        if (list != null) {
            if (new File(rootpath + "/.nomedia").exists())
                flag = true;
            list = sortFiles(list);
            for (File f : list) {
                if (f.isFile()) {
                    String fileName = f.getName().toLowerCase();
                    if (fileName.endsWith(".mp3") || fileName.endsWith(".ogg") || fileName.endsWith(".wav")) {
                        // Every name that passed the endsWith test also matches this pattern, so
                        // the flag never changes whether the file is added.
                        Pattern pattern = Pattern.compile("(.*)((\\.(mp3||ogg||wav))$)", Pattern.CASE_INSENSITIVE);
                        Matcher matcher = pattern.matcher(fileName);
                        if (matcher.matches() || flag)
                            if(!CollecterAudio.foundFiles.contains(f)){
                                CollecterAudio.foundFiles.add(f);
                    }
                }
                }
                if (f.isDirectory()) {
                    Pattern pattern = Pattern.compile("(^\\.)(.*)", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(f.getName());
                    // A name starting with a dot counts as hidden. A visible subdirectory gets an
                    // extra walk while the flag is still false, and every subdirectory is then
                    // walked with the flag true. A visible folder under a root without .nomedia is
                    // therefore scanned twice.
                    if (!matcher.matches()) {
                        if (!flag)
                            searchFiles(f.getAbsolutePath(), flag);
                    }
                    searchFiles(f.getAbsolutePath(), true);
                }
            }
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Sorting before grouping makes each folder's list, and the order of hashMapKeys, follow
        // ComparatorAudio.
        File[] foundFiles = new File[CollecterAudio.foundFiles.size()];
        CollecterAudio.foundFiles.toArray(foundFiles);
        File[] fileImages = sortFiles(foundFiles);


        for (int i = 0; i < fileImages.length; i++) {
            String[] s = fileImages[i].getAbsolutePath().split("/");
            // Only the second-to-last path segment is used as the key.
            // /storage/emulated/0/Music/a.mp3 gives Music, so folders with the same name in
            // different places share one group.
            String nameofparentfolder = s[s.length - 2];
            if(CollecterAudio.organizedByFolder.containsKey(nameofparentfolder))
                CollecterAudio.organizedByFolder.get(nameofparentfolder).add(fileImages[i]);
            else
            {
                ArrayList<File> arrayList = new ArrayList<>();
                arrayList.add(fileImages[i]);
                CollecterAudio.hashMapKeys.add(nameofparentfolder);
                CollecterAudio.organizedByFolder.put(nameofparentfolder, arrayList);
            }
        }

        // The Handler binds to the UI thread's looper. The activity starts at once, and the dialog
        // closes one second later.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDialog.dismiss();
            }
        },1000);
        activity.startActivity(new Intent(activity, Main_ActivityAudio.class));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // These are emptied on the UI thread before the worker starts adding, so results from an
        // earlier run do not carry over.
        CollecterAudio.hashMapKeys.clear();
        CollecterAudio.organizedByFolder.clear();

        CollecterAudio.foundFiles.clear();


        mDialog  = createProgressDialog(mContext);
        mDialog.show();
    }

}
