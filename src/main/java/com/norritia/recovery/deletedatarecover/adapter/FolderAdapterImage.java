/*
 * Supplies a grid with one cell per image folder, each cell showing previews of up to the folder's
 * first four files. A grid position is turned into a folder key through
 * CollecterImage.hashMapKeys, and that key looks up the folder's file list in
 * CollecterImage.organizedByFolder, so both must be filled in matching order before the grid asks
 * for rows. Each preview is decoded in two passes: detectImageScaleRatio reads only the image
 * bounds to pick a sample size, then decodeImageForPreview decodes the file at that reduced size.
 */
package com.norritia.recovery.deletedatarecover.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norritia.recovery.R;
import com.norritia.recovery.deletedatarecover.other.CollecterImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FolderAdapterImage extends BaseAdapter {
    private Context mContext;
    /**
     * Width of a grid cell in pixels, shared by all instances. detectImageScaleRatio divides by
     * it, so it must be set before any preview is decoded.
     */
    static int cellWidth;
    public FolderAdapterImage (Context _context)
    {
        mContext = _context;
    }
    /**
     * Returns a downsampled bitmap of the file, or null if opening or decoding throws;
     * setImageBitmap(null) in getView then leaves that slot empty.
     */
    public static Bitmap decodeImageForPreview (File file) {
        try {
            InputStream inputStream = new FileInputStream(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel instead of four and has no alpha, which halves
            // preview memory.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = detectImageScaleRatio(file);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            return bitmap;
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }
    /**
     * Picks inSampleSize as the longer side divided by cellWidth. Example: a 3000x4000 image with
     * cellWidth 500 gives 4000 / 500 = 8, so the decoder keeps about every eighth pixel. Integer
     * division truncates, so 700 / 500 gives 1. Any exception, including division when cellWidth
     * is 0, returns 0, which BitmapFactory treats like 1, a full-size decode.
     */
    public static int detectImageScaleRatio (File file)
    {
        try
        {
            InputStream inputStream = new FileInputStream(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only decode fills outWidth and outHeight without allocating pixels, but
            // it consumes the stream, which is why each of the two methods opens its own.
            options.inJustDecodeBounds = true;
            // Only reads the image bounds into options
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            double imageScaleRatio;
            if (options.outHeight >= options.outWidth)
            {
                imageScaleRatio = Math.floor(options.outHeight / cellWidth);
            }else
            {
                imageScaleRatio = Math.floor(options.outWidth / cellWidth);
            }

            return (int) imageScaleRatio;

        } catch (Exception exception)
        {
            exception.printStackTrace();
            return 0;
        }
    }

    @Override
    public int getCount() {
        // One row per folder key in organizedByFolder.
        return CollecterImage.organizedByFolder.size();
    }

    @Override
    public Object getItem(int position) {
        return CollecterImage.organizedByFolder.get(CollecterImage.hashMapKeys.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart by position only.
        return 0;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already holds the four image slots, so inflation happens only for
        // new cells.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.maingridview_img_vid, parent, false);
        }
        ImageView imageView1 = convertView.findViewById(R.id.grid_item_image1);
        ImageView imageView2 = convertView.findViewById(R.id.grid_item_image2);
        ImageView imageView3 = convertView.findViewById(R.id.grid_item_image3);
        ImageView imageView4 = convertView.findViewById(R.id.grid_item_image4);
        // Slot i (0 to 3) shows file i when the folder has more than i files, and the no_image
        // drawable otherwise. Both branches write the slot, so a recycled cell never keeps another
        // folder's preview. For example, a folder of 2 files fills slots 1 and 2 and puts
        // placeholders in slots 3 and 4.
        int size = CollecterImage.organizedByFolder.get(CollecterImage.hashMapKeys.get(position)).size();
        if (size >= 1) {
            imageView1.setImageBitmap(decodeImageForPreview(CollecterImage.organizedByFolder.get(CollecterImage.hashMapKeys.get(position)).get(0)));
        } else {
            imageView1.setImageResource(R.drawable.no_image);
        }
        if (size >= 2) {
            imageView2.setImageBitmap(decodeImageForPreview(CollecterImage.organizedByFolder.get(CollecterImage.hashMapKeys.get(position)).get(1)));
        } else {
            imageView2.setImageResource(R.drawable.no_image);
        }
        if (size >= 3) {
            imageView3.setImageBitmap(decodeImageForPreview(CollecterImage.organizedByFolder.get(CollecterImage.hashMapKeys.get(position)).get(2)));
        } else {
            imageView3.setImageResource(R.drawable.no_image);
        }
        if (size >= 4) {
            imageView4.setImageBitmap(decodeImageForPreview(CollecterImage.organizedByFolder.get(CollecterImage.hashMapKeys.get(position)).get(3)));
        } else {
            imageView4.setImageResource(R.drawable.no_image);
        }
        return convertView;
    }
}
