package com.norritia.recovery.deletedatarecover.other;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Finds the storage roots a scan walks.
 */
public class FetcherImage {

    /**
     * The primary external storage directory first (restores go there too), then the root of every
     * other mounted volume. Null while external storage is not mounted.
     */
    public static ArrayList<String> getStorageVolums(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        ArrayList<String> volumes = new ArrayList<>();
        volumes.add(Environment.getExternalStorageDirectory().getPath());
        // Each app directory is "<volume root>/Android/data/<package>/files"; null stands for a
        // volume that is not mounted.
        for (File appDir : context.getExternalFilesDirs(null)) {
            if (appDir != null) {
                String root = appDir.getPath().split("/Android/data/")[0];
                if (!volumes.contains(root)) {
                    volumes.add(root);
                }
            }
        }
        return volumes;
    }
}
