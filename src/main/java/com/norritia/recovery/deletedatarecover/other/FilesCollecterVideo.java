package com.norritia.recovery.deletedatarecover.other;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Results of the last video scan: every hit, and the hits grouped by parent folder name with the
 * folder names in the order they were met.
 */
public class FilesCollecterVideo {
    public static ArrayList<String> hashMapKeys = new ArrayList<>();
    public static HashMap<String, ArrayList<File>> organizedByFolder = new HashMap<>();
    public static ArrayList<File> foundFiles = new ArrayList<>();
}
