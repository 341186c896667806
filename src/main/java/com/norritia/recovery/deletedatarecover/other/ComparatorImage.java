/*
 * Sorts newest first by swapping the arguments to Long.compare, so a file stamped 200 sorts before
 * one stamped 100.
 */
package com.norritia.recovery.deletedatarecover.other;

import java.io.File;
import java.util.Comparator;

/**
 * Newest first, by last-modified time.
 */
public class ComparatorImage implements Comparator<File> {
    @Override
    public int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
