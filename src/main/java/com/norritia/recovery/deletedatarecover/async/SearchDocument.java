/*
 * Searches root directories on a background thread for files ending in .doc, .txt or .pdf and
 * hands them to the static collections in CollecterDoc. The order is: clear the collections and
 * show the dialog, walk every root recursively into foundFiles, then sort, group by parent folder
 * name into organizedByFolder and hashMapKeys, and start Main_ActivityDoc. The dialog blocks input
 * until a delayed dismissal after the activity is launched.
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
import com.norritia.recovery.deletedatarecover.activity.Main_ActivityDoc;
import com.norritia.recovery.deletedatarecover.other.CollecterDoc;
import com.norritia.recovery.deletedatarecover.other.ComparatorDoc;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchDocument extends AsyncTask<Void,Integer,Void> {
    private ProgressDialog mDialog;
    ArrayList<String> stringArrayList;

    Context context;
    Activity activity;

    public SearchDocument(ArrayList<String> stringArrayList, Activity activity, Context context) {
        this.stringArrayList = stringArrayList;
        this.activity = activity;
        this.context = context;
    }

    /**
     * show is called before setContentView so the custom layout wins over the one ProgressDialog
     * installs on first show. setCancelable(false) keeps the dialog up until onPostExecute closes
     * it.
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
     * Runs off the UI thread. Each root is searched with the flag false, in list order.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        for(int i=0;i<stringArrayList.size();i++) {
            searchFiles(stringArrayList.get(i),false);
        }
        return null;
    }

    /**
     * Copies the array into a list and sorts it with ComparatorDoc. An exception from the
     * comparator is printed rather than ending the scan, and the list then comes back without a
     * guaranteed order.
     */
    File[] sortFiles(File[] files)
    {
        List<File> arrayList =new ArrayList<>();
        for(File f:files)
            arrayList.add(f);

        try {
            Collections.sort(arrayList, new ComparatorDoc());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return arrayList.toArray(new File[arrayList.size()]);
    }
    /**
     * Runs on the UI thread once every root has been walked. It reads foundFiles only after
     * doInBackground has finished adding to it.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        File[] foundFiles = new File[CollecterDoc.foundFiles.size()];
        CollecterDoc.foundFiles.toArray(foundFiles);
        File[] fileImages = sortFiles(foundFiles);
        for (int i = 0; i < fileImages.length; i++) {
            String[] path = fileImages[i].getAbsolutePath().split("/");
            // For /sdcard/Books/notes.txt the split yields "", sdcard, Books and notes.txt, so the
            // key is Books. Only the folder's own name is kept, not its full path.
            String nameofparentfolder = path[path.length - 2];

            if(CollecterDoc.organizedByFolder.containsKey(nameofparentfolder))
                CollecterDoc.organizedByFolder.get(nameofparentfolder).add(fileImages[i]);
            else
            {
                ArrayList<File> arrayList = new ArrayList<>();
                arrayList.add(fileImages[i]);
                // A name is recorded the first time its group is created, so hashMapKeys holds
                // each folder name once, in sorted-file order.
                CollecterDoc.hashMapKeys.add(nameofparentfolder);
                CollecterDoc.organizedByFolder.put(nameofparentfolder, arrayList);
            }
        }

        // The dismissal is posted for one second later while startActivity runs immediately, so
        // the dialog is still showing as the next screen opens.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDialog.dismiss();
            }
        },1000);
        activity.startActivity(new Intent(activity, Main_ActivityDoc.class));
    }

    @Override
    protected void onPreExecute() {
        // Resets the shared results on the UI thread before the search begins. The dialog is
        // assigned here and dismissed in onPostExecute.
        super.onPreExecute();
        CollecterDoc.hashMapKeys.clear();
        CollecterDoc.organizedByFolder.clear();

        CollecterDoc.foundFiles.clear();


        mDialog  = createProgressDialog(context);

        mDialog.show();
    }

    /**
     * Only forwards to AsyncTask. searchFiles reports no progress, so nothing updates the dialog
     * while the scan runs.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);


    }
    /**
     * Lists one directory and recurses into its subdirectories. A null listing, for a path that is
     * not a readable directory, makes the call do nothing. Finding a .nomedia file switches the
     * flag on for this directory and everything it recurses into.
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
                    if (fileName.endsWith(".doc") || fileName.endsWith(".txt") || fileName.endsWith(".pdf")) {
                        // A lowercase name ending in .doc, .txt or .pdf always matches this
                        // pattern, so the flag has no effect on which files are kept.
                        Pattern pattern = Pattern.compile("(.*)((\\.(doc||txt||pdf))$)", Pattern.CASE_INSENSITIVE);
                        Matcher matcher = pattern.matcher(fileName);
                        // The contains test stops the same file being added twice when its
                        // directory is reached by more than one recursive call.
                        if (matcher.matches() || flag)
                            if(!CollecterDoc.foundFiles.contains(f)){
                        CollecterDoc.foundFiles.add(f);
                    }
                        }
                    }
                if (f.isDirectory()) {
                    Pattern pattern = Pattern.compile("(^\\.)(.*)", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(f.getName());
                    // Names beginning with a dot count as hidden. A visible subdirectory is walked
                    // with the flag false only while the current flag is false, and any
                    // subdirectory is then walked again with the flag set to true.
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
