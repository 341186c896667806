/*
 * Lists the items of one video folder, given by the "position" extra, in a grid where each tap
 * toggles a mark. Tapping the restore card passes the marked positions to RecovefileAsyncvideo.
 * The static selectedPositions list is recreated empty on every onCreate and handed to the task as
 * the same list object. The folder index is saved in onSaveInstanceState and restored in onCreate.
 * The grid uses the screen width that Main_ActivityVideo stores, minus 10 pixels per half, for
 * each column.
 */
package com.norritia.recovery.deletedatarecover.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.norritia.recovery.R;
import com.norritia.recovery.deletedatarecover.adapter.ItemAdapterVideo;
import com.norritia.recovery.deletedatarecover.adsplashexit.activity.SecondSplashActivity;
import com.norritia.recovery.deletedatarecover.async.RecovefileAsyncvideo;

import java.util.ArrayList;

public class View_ActivityVideo extends AppCompatActivity {
    /**
     * Positions currently marked, kept in tap order; a second tap removes an entry, so none
     * repeats.
     */
    public static ArrayList<Integer> selectedPositions;
    /**
     * Folder index taken from the launch extras or from the saved state.
     */
    int folderPosition;
    ImageView backbutton;
    GridView gridView;
    CardView linrestore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_activity_uni);
        getSupportActionBar().hide();
        selectedPositions = new ArrayList<>();


        AdView adView = new AdView(this,
                SecondSplashActivity.fbanner,
                AdSize.BANNER_HEIGHT_50);
        RelativeLayout adContainer = findViewById(R.id.adView);
        adContainer.addView(adView);
        adView.loadAd();


        backbutton = findViewById(R.id.backbutton);
        linrestore = findViewById(R.id.linrestore);
        gridView = findViewById(R.id.gridView1);
        // Reads the width saved by Main_ActivityVideo; it is 0 if that screen has not been created
        // in this process.
        gridView.setColumnWidth((Main_ActivityVideo.screenWidth / 2) - 10);
        backbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                View_ActivityVideo.this.finish();
            }
        });
        linrestore.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                // No task is started while the selection is empty.
                if (View_ActivityVideo.selectedPositions.isEmpty()) {
                    Toast.makeText(View_ActivityVideo.this.getBaseContext(), "Please select images to restore !", Toast.LENGTH_SHORT).show();
                } else {
                    // The background task gets the folder index and the live selection list, plus
                    // this activity and its base context.
                    new RecovefileAsyncvideo(View_ActivityVideo.this.getBaseContext(), View_ActivityVideo.this.folderPosition, View_ActivityVideo.selectedPositions, View_ActivityVideo.this).execute();
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> clickedViewAdapter, View clickedItem, int pos, long id) {
                Log.d("position", Integer.toString(pos));
                // Boxing pos with Integer.valueOf selects remove(Object), which removes by value
                // rather than by index. For example, with [1, 4] and a tap on 1, the list becomes
                // [4].
                if (View_ActivityVideo.selectedPositions.contains(Integer.valueOf(pos))) {
                    View_ActivityVideo.selectedPositions.remove(Integer.valueOf(pos));
                    // The background switches with the list state, so marked cells stay visibly
                    // distinct.
                    clickedItem.setBackgroundResource(R.drawable.gridviewitem);
                    return;
                }
                View_ActivityVideo.selectedPositions.add(Integer.valueOf(pos));
                clickedItem.setBackgroundResource(R.drawable.gridviewitemselected);
            }
        });
        if (savedInstanceState == null) {
            // On a first launch the extras bundle replaces savedInstanceState, so the read after
            // this block uses the extras as well.
            savedInstanceState = getIntent().getExtras();
            if (savedInstanceState != null) {
                this.folderPosition = savedInstanceState.getInt("position");
                Log.d("FoderPosition", Integer.toString(this.folderPosition));
                // An adapter built here is overwritten a few lines later by another one for the
                // same position.
                gridView.setAdapter(new ItemAdapterVideo(this, this.folderPosition));
            }
        }
        // Reached on every path: it reads the saved value after re-creation, and the extras value
        // on a first launch. The Integer stored by putInt is returned by getSerializable and
        // unboxed.
        this.folderPosition = ((Integer) savedInstanceState.getSerializable("position")).intValue();
        gridView.setAdapter(new ItemAdapterVideo(this, this.folderPosition));
    }

    // Kept so that a re-created screen, for example after a turn, reads its folder back above.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", this.folderPosition);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
