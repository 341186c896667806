/*
 * Supplies a grid with one cell per video folder, each showing thumbnails of up to the folder's
 * first four videos. Folder data comes from FilesCollecterVideo: hashMapKeys maps a grid position
 * to a folder key, and organizedByFolder maps that key to its file list. Both must be filled in
 * matching order before the grid is shown. The platform's video thumbnail utility produces the
 * images, so no frame decoding happens here.
 */
package com.norritia.recovery.deletedatarecover.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norritia.recovery.R;
import com.norritia.recovery.deletedatarecover.other.FilesCollecterVideo;

import java.io.File;

public class FolderAdapterVideo extends BaseAdapter {
    private Context mContext;

    public FolderAdapterVideo (Context _context)
    {
        mContext = _context;
    }

    /**
     * Builds a small square thumbnail from a frame of the video at the file's path. ThumbnailUtils
     * returns null when the file cannot be read as video, which leaves the slot blank. The work
     * runs synchronously on whatever thread calls getView.
     */
    public static Bitmap decodeImageForPreview(File file) {

        return ThumbnailUtils.createVideoThumbnail(file.toString(), MediaStore.Video.Thumbnails.MICRO_KIND);
    }

    @Override
    public int getCount() {
        // One cell per folder key in organizedByFolder.
        return FilesCollecterVideo.organizedByFolder.size();
    }

    @Override
    public Object getItem(int position) {
        return FilesCollecterVideo.organizedByFolder.get(FilesCollecterVideo.hashMapKeys.get(position));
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
            LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.maingridview_img_vid, parent, false);
        }
        ImageView imageView1 = convertView.findViewById(R.id.grid_item_image1);
        ImageView imageView2 = convertView.findViewById(R.id.grid_item_image2);
        ImageView imageView3 = convertView.findViewById(R.id.grid_item_image3);
        ImageView imageView4 = convertView.findViewById(R.id.grid_item_image4);
        // Slot i (0 to 3) gets a thumbnail of file i if the folder holds more than i files, and
        // the no_image drawable otherwise. A folder with one video therefore shows one thumbnail
        // and three placeholders. Every slot is written on both branches, which clears content
        // left in a recycled cell.
        int size = FilesCollecterVideo.organizedByFolder.get(FilesCollecterVideo.hashMapKeys.get(position)).size();
        if (size >= 1) {
            imageView1.setImageBitmap(decodeImageForPreview(FilesCollecterVideo.organizedByFolder.get(FilesCollecterVideo.hashMapKeys.get(position)).get(0)));
        } else {
            imageView1.setImageResource(R.drawable.no_image);
        }
        if (size >= 2) {
            imageView2.setImageBitmap(decodeImageForPreview(FilesCollecterVideo.organizedByFolder.get(FilesCollecterVideo.hashMapKeys.get(position)).get(1)));
        } else {
            imageView2.setImageResource(R.drawable.no_image);
        }
        if (size >= 3) {
            imageView3.setImageBitmap(decodeImageForPreview(FilesCollecterVideo.organizedByFolder.get(FilesCollecterVideo.hashMapKeys.get(position)).get(2)));
        } else {
            imageView3.setImageResource(R.drawable.no_image);
        }
        if (size >= 4) {
            imageView4.setImageBitmap(decodeImageForPreview(FilesCollecterVideo.organizedByFolder.get(FilesCollecterVideo.hashMapKeys.get(position)).get(3)));
        } else {
            imageView4.setImageResource(R.drawable.no_image);
        }
        return convertView;
    }
}
