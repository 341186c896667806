/*
 * Shows the images of one folder, chosen by index at construction, as grid cells with a decoded
 * preview and a selection highlight. Files come from CollecterImage.organizedByFolder through the
 * key at folderIndex in hashMapKeys, and selection comes from
 * View_ActivityImage.selectedPositions. Each cell is decoded in two passes: detectImageScaleRatio
 * reads only the bounds to choose a sample size against HeightAdjusterImage.CellWidth, then
 * decodeImageForPreview decodes at that size in RGB_565.
 */
package com.norritia.recovery.deletedatarecover.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norritia.recovery.R;
import com.norritia.recovery.deletedatarecover.activity.View_ActivityImage;
import com.norritia.recovery.deletedatarecover.other.CollecterImage;
import com.norritia.recovery.deletedatarecover.other.HeightAdjusterImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class ItemAdapterImage extends BaseAdapter
{
    Context mContext;
    /**
     * Index into CollecterImage.hashMapKeys, fixed when the adapter is created.
     */
    int folderIndex;

    public ItemAdapterImage (Context _context, int position)
    {
        mContext = _context;
        folderIndex = position;
    }

    /**
     * Returns the downsampled bitmap, or null if the file cannot be opened or decoded; a null
     * bitmap clears the cell's image.
     */
    public static Bitmap decodeImageForPreview (File file) {
        try {
            InputStream inputStream = new FileInputStream(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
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
     * The sample size is the longer side divided by HeightAdjusterImage.CellWidth using integer
     * division. Example: 4000x3000 with CellWidth 250 gives 16, while a 200x150 image gives 0,
     * which BitmapFactory treats as 1. Any exception, including a CellWidth of 0, also yields 0,
     * meaning a full-size decode.
     */
    public static int detectImageScaleRatio (File file)
    {
        try
        {
            InputStream inputStream = new FileInputStream(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only decode fills outWidth and outHeight without allocating pixels, but
            // it consumes the stream, so the full decode opens its own.
            options.inJustDecodeBounds = true;
            // Only reads the image bounds into options
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            double imageScaleRatio;
            if (options.outHeight >= options.outWidth)
            {
                imageScaleRatio = Math.floor(options.outHeight / HeightAdjusterImage.CellWidth);
            }else
            {
                imageScaleRatio = Math.floor(options.outWidth / HeightAdjusterImage.CellWidth);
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
        // Number of files in the chosen folder.
        return CollecterImage.organizedByFolder.get(CollecterImage.hashMapKeys.get(folderIndex)).size();
    }

    @Override
    public Object getItem(int position) {
        return CollecterImage.organizedByFolder.get(CollecterImage.hashMapKeys.get(folderIndex)).get(position);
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
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.grid_item_img_vid, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.imagepreview);
        CardView cardView = convertView.findViewById(R.id.imgitembackground);
        // selectedPositions holds positions within this folder. Both branches set the background so
        // recycled cells drop a stale highlight.
        if (View_ActivityImage.selectedPositions.contains(Integer.valueOf(position))) {
            cardView.setBackgroundResource(R.drawable.gridviewitemselected);
        } else {
            cardView.setBackgroundResource(R.drawable.gridviewitem);
        }
        // The file is decoded synchronously on every getView call, so a recycled cell decodes its
        // new file again while scrolling.
        imageView.setImageBitmap(decodeImageForPreview(CollecterImage.organizedByFolder.get(CollecterImage.hashMapKeys.get(folderIndex)).get(position)));
        return convertView;
    }
}
