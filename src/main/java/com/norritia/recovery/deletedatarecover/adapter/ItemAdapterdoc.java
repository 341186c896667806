/*
 * Lists the document files of one folder, chosen by index at construction, as grid cells showing
 * the file name, a type icon picked by extension and a selection highlight. Files come from
 * CollecterDoc.organizedByFolder through the key at folderIndex in hashMapKeys, and selection
 * comes from View_ActivityDoc.selectedPositions. Both are read at every call, so the grid must be
 * refreshed before changes appear.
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
import com.norritia.recovery.deletedatarecover.activity.View_ActivityDoc;
import com.norritia.recovery.deletedatarecover.other.CollecterDoc;

import java.util.regex.Pattern;

public class ItemAdapterdoc extends BaseAdapter {
    Context mContext;
    /**
     * Index into CollecterDoc.hashMapKeys, fixed for the adapter's life.
     */
    int folderIndex;
    public ItemAdapterdoc (Context _context, int position)
    {
        mContext = _context;
        folderIndex = position;
    }
    @Override
    public int getCount() {
        // Number of files in the chosen folder.
        return CollecterDoc.organizedByFolder.get(CollecterDoc.hashMapKeys.get(folderIndex)).size();
    }

    @Override
    public Object getItem(int position) {
        return CollecterDoc.organizedByFolder.get(CollecterDoc.hashMapKeys.get(folderIndex)).get(position);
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
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_activity_grid_item_uni, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.imagepreview);
        TextView textView = convertView.findViewById(R.id.file_name);
        CardView cardView = convertView.findViewById(R.id.imgitembackground);
        // selectedPositions holds positions within this folder. The background is set on both
        // branches to clear highlights from recycled views.
        if (View_ActivityDoc.selectedPositions.contains(Integer.valueOf(position))) {
            cardView.setBackgroundResource(R.drawable.gridviewitemselected);
        } else {
            cardView.setBackgroundResource(R.drawable.gridviewitem);
        }
        // The name sets the label and, through its extension, the icon.
        String name = CollecterDoc.organizedByFolder.get(CollecterDoc.hashMapKeys.get(folderIndex)).get(position).getName();
        textView.setText(name);
        // The extension is matched in any case, so a name such as REPORT.PDF gets the pdf icon.
        if (name.toLowerCase().endsWith(".doc") && Pattern.compile("(.*)((\\.(doc))$)", Pattern.CASE_INSENSITIVE).matcher(name).matches()) {
            imageView.setImageResource(R.drawable.doc);
        } else if (name.toLowerCase().endsWith(".txt") && Pattern.compile("(.*)((\\.(txt))$)", Pattern.CASE_INSENSITIVE).matcher(name).matches()) {
            imageView.setImageResource(R.drawable.txt);
        } else if (name.toLowerCase().endsWith(".pdf") && Pattern.compile("(.*)((\\.(pdf))$)", Pattern.CASE_INSENSITIVE).matcher(name).matches()) {
            imageView.setImageResource(R.drawable.pdf);
        } else {
            // The fallback catches every other name; for example, "notes.docx" ends in .docx
            // rather than .doc, so it gets no_image.
            imageView.setImageResource(R.drawable.no_image);
        }
        return convertView;
    }
}
