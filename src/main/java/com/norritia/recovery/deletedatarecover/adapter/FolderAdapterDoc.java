package com.norritia.recovery.deletedatarecover.adapter;

import android.content.Context;

import com.norritia.recovery.deletedatarecover.other.CollecterDoc;

/**
 * Grid adapter with one cell per document folder, showing the folder's name.
 */
public class FolderAdapterDoc extends FolderAdapterAudio {

    public FolderAdapterDoc(Context _context) {
        super(_context, CollecterDoc.hashMapKeys);
    }
}
