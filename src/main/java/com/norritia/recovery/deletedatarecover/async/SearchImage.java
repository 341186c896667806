/*
 * Recursively searches a list of root directories for .jpg, .jpeg and .png files in the background
 * and stores them in the static fields of CollecterImage. onPreExecute clears those fields and
 * puts up a progress dialog. doInBackground collects matches into foundFiles. onPostExecute sorts
 * them, groups them under their parent folder's name in organizedByFolder, records each new name
 * in hashMapKeys, and starts Main_ActivityImage.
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
import com.norritia.recovery.deletedatarecover.activity.Main_ActivityImage;
import com.norritia.recovery.deletedatarecover.other.CollecterImage;
import com.norritia.recovery.deletedatarecover.other.ComparatorImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchImage extends AsyncTask<Void,Integer,Void>{
    private ProgressDialog mDialog;
    /**
     * The empty list created here is replaced by the constructor's argument, which supplies the
     * roots to scan.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    Context mContext;
    Activity activity;

    public SearchImage(ArrayList<String> arrayList, Activity activity, Context mContext){
        this.arrayList = arrayList;
        this.activity = activity;
        this.mContext = mContext;
    }

    /**
     * Showing before setContentView lets the custom layout replace the content ProgressDialog
     * creates on its first show. The transparent background comes from color 0, and the dialog
     * cannot be cancelled by the user.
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
     * Walks the roots one after another on the worker thread, always starting with the flag false.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        for(int i=0;i<arrayList.size();i++)
            searchFiles(arrayList.get(i),false);
        return null;
    }

    /**
     * Returns a sorted copy using ComparatorImage. A throwing comparator is caught and printed,
     * and the copy is returned in whatever order the sort left it.
     */
    File[] sortFiles(File[] files)
    {
        List<File> arrayList =new ArrayList<>();
        for(File f:files)
            arrayList.add(f);

        try {
            Collections.sort(arrayList, new ComparatorImage());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return arrayList.toArray(new File[arrayList.size()]);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Runs on the UI thread after the search. The sort here sets the order of files within
        // each group and the order in which folder names enter hashMapKeys.
        File[] foundFiles = new File[CollecterImage.foundFiles.size()];
        CollecterImage.foundFiles.toArray(foundFiles);
        File[] fileImages = sortFiles(foundFiles);

        for (int i = 0; i < fileImages.length; i++) {
            String[] s = fileImages[i].getAbsolutePath().split("/");
            // Takes the name just before the file name as the key.
            // /storage/emulated/0/DCIM/Camera/x.jpg gives Camera, so two different folders named
            // Camera end up in one group.
            String nameofparentfolder = s[s.length - 2];

            if(CollecterImage.organizedByFolder.containsKey(nameofparentfolder))
                CollecterImage.organizedByFolder.get(nameofparentfolder).add(fileImages[i]);
            else
            {
                ArrayList<File> arrayList = new ArrayList<>();
                arrayList.add(fileImages[i]);
                // The key list only grows when a new group is created, so each folder name appears
                // once.
                CollecterImage.hashMapKeys.add(nameofparentfolder);
                CollecterImage.organizedByFolder.put(nameofparentfolder, arrayList);
            }
        }

        // The dialog is dismissed three seconds after the results activity has been started, using
        // a Handler tied to the UI thread.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDialog.dismiss();
            }
        },3000);
        activity.startActivity(new Intent(activity, Main_ActivityImage.class));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Clears the previous run's results before the worker thread begins adding to foundFiles.
        CollecterImage.hashMapKeys.clear();
        CollecterImage.organizedByFolder.clear();

        CollecterImage.foundFiles.clear();

            mDialog  = createProgressDialog(mContext);
            mDialog.show();
    }

    /**
     * Adds nothing to AsyncTask's behavior, and searchFiles never publishes progress.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

    }

    /**
     * Scans one directory and then its subdirectories. A null listing, for a path that is not a
     * readable directory, stops here. A .nomedia file in the directory sets the flag for every
     * file and subdirectory handled in this call.
     */
    @SuppressLint("WrongConstant")
    public void searchFiles(String path,boolean flag){

        File rootfile = new File(path);
        File filelist[] = rootfile.listFiles();

        if(filelist != null){
            if(new File(path+"/.nomedia").exists())
                flag = true;
            filelist = sortFiles(filelist);
            for(File f:filelist) {
                if (f.isFile()) {
                    String fileName = f.getName().toLowerCase();
                    if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png")) {
                        // Any name that already ends in .jpg, .jpeg or .png matches this pattern,
                        // so whether a file is added never depends on the flag.
                        Pattern pattern = Pattern.compile("(.*)((\\.(jpg||jpeg||png))$)", Pattern.CASE_INSENSITIVE);
                        Matcher matcher = pattern.matcher(fileName);
                        // A file already in foundFiles is skipped, because the same directory can
                        // be reached along two recursive paths.
                        if (matcher.matches() || flag)
                            if(!CollecterImage.foundFiles.contains(f)){
                        CollecterImage.foundFiles.add(f);
                    }
                        }
                    }
                    if (f.isDirectory()) {
                        Pattern pattern = Pattern.compile("(^\\.)(.*)", Pattern.CASE_INSENSITIVE);
                        Matcher matcher = pattern.matcher(f.getName());
                        // Dot-prefixed names are treated as hidden. A visible subdirectory is
                        // searched once with the current false flag, and every subdirectory,
                        // visible or hidden, is then searched again with the flag true.
                        if (!(matcher.matches())) {
                            if(!flag)
                                searchFiles(f.getAbsolutePath(),flag);
                        }
                        searchFiles(f.getAbsolutePath(),true);
                    }
                }
            }
        }
    }
