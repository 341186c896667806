/*
 * Lists the audio files of one folder, chosen by its index at construction, as grid cells with the
 * file name, a format icon and a selection highlight. Each call reads the file list afresh from
 * CollecterAudio.organizedByFolder, using the key at folderIndex in hashMapKeys. Selection state
 * comes from ActivityAudio.selectedPositions. Changes to either source reach the cells only when
 * getView runs again, so the grid must be refreshed after them.
 */
package com.norritia.recovery.deletedatarecover.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritia.recovery.R;
import com.norritia.recovery.deletedatarecover.activity.ActivityAudio;
import com.norritia.recovery.deletedatarecover.other.CollecterAudio;

import java.util.regex.Pattern;

public class ItemAdapterAudio extends BaseAdapter {
    Context mContext;
    /**
     * Index into CollecterAudio.hashMapKeys. It is fixed for the adapter's life, so showing a
     * different folder needs a new adapter.
     */
    int folderIndex;
    public ItemAdapterAudio (Context _context, int position)
    {
        mContext = _context;
        folderIndex = position;
    }

    @Override
    public int getCount() {

        // Number of files in the chosen folder.
        return CollecterAudio.organizedByFolder.get(CollecterAudio.hashMapKeys.get(folderIndex)).size();
    }

    @Override
    public Object getItem(int position) {
        return CollecterAudio.organizedByFolder.get(CollecterAudio.hashMapKeys.get(folderIndex)).get(position);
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
            // Inflation happens only when there is no recycled view to reuse.
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_activity_grid_item_uni, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.imagepreview);
        TextView textView = convertView.findViewById(R.id.file_name);
        textView.setSelected(true);
        CardView cardView = convertView.findViewById(R.id.imgitembackground);
        // ActivityAudio.selectedPositions holds positions within this folder. The background is set
        // on both branches so a recycled view loses an old highlight.
        if (ActivityAudio.selectedPositions.contains(Integer.valueOf(position))) {
            cardView.setBackgroundResource(R.drawable.gridviewitemselected);
        } else {
            cardView.setBackgroundResource(R.drawable.gridviewitem);
        }
        // The entry's name drives both the label and the icon choice below.
        String name = CollecterAudio.organizedByFolder.get(CollecterAudio.hashMapKeys.get(folderIndex)).get(position).getName();
        textView.setText(name);
        // The extension is matched in any case, so a name such as SONG.MP3 gets the mp3 icon.
        if (name.toLowerCase().endsWith(".mp3") && Pattern.compile("(.*)((\\.(mp3))$)", Pattern.CASE_INSENSITIVE).matcher(name).matches()) {
            imageView.setImageResource(R.drawable.mp3);
        } else if (name.toLowerCase().endsWith(".ogg") && Pattern.compile("(.*)((\\.(ogg))$)", Pattern.CASE_INSENSITIVE).matcher(name).matches()) {
            imageView.setImageResource(R.drawable.ogg);
        } else if (name.toLowerCase().endsWith(".wav") && Pattern.compile("(.*)((\\.(wav))$)", Pattern.CASE_INSENSITIVE).matcher(name).matches()) {
            imageView.setImageResource(R.drawable.wav);
        } else {
            // Any other extension, or none, falls back to no_image; for example, "track.flac"
            // matches none of the three checks.
            imageView.setImageResource(R.drawable.no_image);
        }
        return convertView;
    }
}
