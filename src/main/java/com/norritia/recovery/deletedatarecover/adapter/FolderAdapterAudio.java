/*
 * Feeds a grid one cell per folder name, read from a shared list of names. The public constructor
 * binds the audio scan's folder list, and subclasses pass a different list through the protected
 * one.
 */
package com.norritia.recovery.deletedatarecover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritia.recovery.R;
import com.norritia.recovery.deletedatarecover.other.CollecterAudio;

import java.util.ArrayList;

/**
 * Grid adapter with one cell per audio folder, showing the folder's name.
 */
public class FolderAdapterAudio extends BaseAdapter {
    private Context mContext;
    /**
     * This holds the caller's list itself, so counts and cells follow whatever that list contains
     * when the grid next asks. Fill the list before the grid draws.
     */
    private ArrayList<String> folderNames;

    public FolderAdapterAudio(Context _context) {
        this(_context, CollecterAudio.hashMapKeys);
    }

    protected FolderAdapterAudio(Context _context, ArrayList<String> folderNames) {
        mContext = _context;
        this.folderNames = folderNames;
    }

    @Override
    public int getCount() {
        return folderNames.size();
    }

    @Override
    public Object getItem(int position) {
        return folderNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused and is only inflated when none is given. The name is set in
        // both cases, so a reused cell never keeps an old folder's name.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.image_activity_grid_item_uni, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.file_name)).setText(folderNames.get(position));
        return convertView;
    }
}
