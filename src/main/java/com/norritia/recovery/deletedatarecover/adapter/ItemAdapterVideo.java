/*
 * Shows the videos of one folder, picked by index at construction, as grid cells with a thumbnail
 * and a selection highlight. Files are read from FilesCollecterVideo.organizedByFolder using the
 * key at folderIndex in hashMapKeys. Selected positions come from
 * View_ActivityVideo.selectedPositions.
 */
package com.norritia.recovery.deletedatarecover.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norritia.recovery.R;
import com.norritia.recovery.deletedatarecover.activity.View_ActivityVideo;
import com.norritia.recovery.deletedatarecover.other.FilesCollecterVideo;

import java.io.File;

public class ItemAdapterVideo extends BaseAdapter{
    Context context;
    int folderIndex;
    public ItemAdapterVideo (Context _context, int position)
    {
        context = _context;
        folderIndex = position;
    }
    /**
     * Returns the platform's small square thumbnail, or null if the file can't be read as video,
     * which leaves the cell blank.
     */
    public static Bitmap decodeImageForPreview(File file) {
        return ThumbnailUtils.createVideoThumbnail(file.toString(), MediaStore.Video.Thumbnails.MICRO_KIND);
    }
    @Override
    public int getCount() {
        return FilesCollecterVideo.organizedByFolder.get(FilesCollecterVideo.hashMapKeys.get(folderIndex)).size();
    }

    @Override
    public Object getItem(int position) {
        return FilesCollecterVideo.organizedByFolder.get(FilesCollecterVideo.hashMapKeys.get(folderIndex)).get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart by position only.
        return 0;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.grid_item_img_vid, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.imagepreview);
        CardView cardView = convertView.findViewById(R.id.imgitembackground);
        // Positions are within this folder. Both branches set the background, so a recycled cell
        // drops a stale highlight.
        if (View_ActivityVideo.selectedPositions.contains(Integer.valueOf(position))) {
            cardView.setBackgroundResource(R.drawable.gridviewitemselected);
        } else {
            cardView.setBackgroundResource(R.drawable.gridviewitem);
        }
        // A thumbnail is generated each time getView runs, on the calling thread.
        imageView.setImageBitmap(decodeImageForPreview(FilesCollecterVideo.organizedByFolder.get(FilesCollecterVideo.hashMapKeys.get(folderIndex)).get(position)));
        return convertView;
    }
}
