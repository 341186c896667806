/*
 * Walks given root directories on a worker thread for .mp4, .3gp and .avi files and collects them
 * in the static fields of FilesCollecterVideo. Control runs from onPreExecute, which resets those
 * fields and shows a non-cancellable dialog, to doInBackground, which fills foundFiles. It ends in
 * onPostExecute, which sorts the files, groups them by parent folder name into organizedByFolder
 * and hashMapKeys, and starts Main_ActivityVideo.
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
import com.norritia.recovery.deletedatarecover.activity.Main_ActivityVideo;
import com.norritia.recovery.deletedatarecover.other.ComparatorVideo;
import com.norritia.recovery.deletedatarecover.other.FilesCollecterVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchVideo extends AsyncTask<Void,Integer,Void> {
    private ProgressDialog mDialog;
    ArrayList<String> stringArrayList;

    Context context;
    Activity activity;

    public SearchVideo(ArrayList<String> stringArrayList, Activity activity, Context context) {
        this.stringArrayList = stringArrayList;
        this.activity = activity;
        this.context = context;
    }

    /**
     * The dialog is shown first, so the custom layout applied next replaces the content
     * ProgressDialog sets up when first shown. Color 0 gives the window a transparent background.
     */
    @SuppressLint("ResourceType")
    public ProgressDialog createProgressDialog(Context context) {
        ProgressDialog mProgressDialog = new ProgressDialog(context);
        mProgressDialog.show();
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.save_progressdialog_uni);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mProgressDialog.setMessage("Scanning sdcard.. it will take few minutes to scan.");
        return mProgressDialog;
    }

    /**
     * Each root in the list is searched in turn with the flag false. With an empty list nothing is
     * found, and onPostExecute still opens the result screen.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        for(int i = 0; i< stringArrayList.size(); i++) {
                searchFiles(stringArrayList.get(i),false);
        }
        return null;
    }

    /**
     * Sorts a list copy of the array with ComparatorVideo. If the comparator throws, the stack
     * trace is printed and the copy is returned without a guaranteed order.
     */
    File[] sortFiles(File[] files)
    {
        List<File> arrayList =new ArrayList<>();
        for(File file :files)
            arrayList.add(file);

        try {
            Collections.sort(arrayList, new ComparatorVideo());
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

        // This runs on the UI thread after the background walk has finished, so foundFiles is no
        // longer being changed while it is copied here.
        File[] foundFiles = new File[FilesCollecterVideo.foundFiles.size()];
        FilesCollecterVideo.foundFiles.toArray(foundFiles);
        File[] fileImages = sortFiles(foundFiles);
        for (int i = 0; i < fileImages.length; i++) {
            String[] path = fileImages[i].getAbsolutePath().split("/");
            // The parent folder's name alone becomes the key. /sdcard/Movies/clip.mp4 splits into
            // "", sdcard, Movies and clip.mp4, giving Movies, so files from any two folders called
            // Movies are merged.
            String nameofparentfolder = path[path.length - 2];

            if(FilesCollecterVideo.organizedByFolder.containsKey(nameofparentfolder))
                FilesCollecterVideo.organizedByFolder.get(nameofparentfolder).add(fileImages[i]);
            else
            {
                ArrayList<File> arrayList = new ArrayList<>();
                arrayList.add(fileImages[i]);
                // hashMapKeys receives a name only when its group is first made, keeping one entry
                // per folder name in sorted-file order.
                FilesCollecterVideo.hashMapKeys.add(nameofparentfolder);
                FilesCollecterVideo.organizedByFolder.put(nameofparentfolder, arrayList);
            }
        }

        // startActivity runs straight away, while the dialog is dismissed three seconds later
        // through a Handler on the UI thread.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDialog.dismiss();
            }
        },3000);
        activity.startActivity(new Intent(activity, Main_ActivityVideo.class));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Resets all three shared collections on the UI thread before doInBackground begins, so
        // each run starts from empty results.
        FilesCollecterVideo.hashMapKeys.clear();
        FilesCollecterVideo.organizedByFolder.clear();

        FilesCollecterVideo.foundFiles.clear();


        mDialog  = createProgressDialog(context);

        mDialog.show();
    }

    /**
     * Only calls the AsyncTask default. No progress is published during the walk, so the dialog
     * shows no count.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);


    }
    /**
     * Recurses through one directory. When the path is not a readable directory, listFiles yields
     * null and the call returns without work. A .nomedia file in the directory turns the flag on
     * for all files and subdirectories handled by this call.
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
                    if (fileName.endsWith(".mp4") || fileName.endsWith(".3gp") || fileName.endsWith(".avi")) {
                        // A lowercase name ending in .mp4, .3gp or .avi always matches this
                        // pattern, so the flag does not change which files are kept.
                        Pattern pattern = Pattern.compile("(.*)((\\.(mp4||3gp||avi))$)", Pattern.CASE_INSENSITIVE);
                        Matcher matcher = pattern.matcher(fileName);
                        // Prevents a second entry for the same path, since a directory can be
                        // reached through both recursive calls below.
                        if (matcher.matches() || flag)
                            if(!FilesCollecterVideo.foundFiles.contains(f)){
                        FilesCollecterVideo.foundFiles.add(f);
                    }
                        }
                    }
                if (f.isDirectory()) {
                    Pattern pattern = Pattern.compile("(^\\.)(.*)", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(f.getName());
                    // A name starting with a dot marks a hidden directory. A visible subdirectory
                    // is searched with the current flag only while that flag is false, and every
                    // subdirectory is then searched again with the flag true. A visible folder
                    // under a root without .nomedia is therefore walked twice.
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
