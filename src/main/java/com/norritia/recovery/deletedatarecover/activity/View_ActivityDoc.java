/*
 * Lists the items of one document folder, picked by the "position" extra, in a grid where each tap
 * marks or unmarks an item. Tapping the restore card starts RecovefileAsyncdoc on the marked
 * positions. The selection lives in the static selectedPositions list, which is recreated empty on
 * every onCreate and passed to the task as the same list object. The folder index survives
 * re-creation through onSaveInstanceState. Column width comes from Main_ActivityDoc.screenWidth,
 * which is set when that screen is created.
 */
package com.norritia.recovery.deletedatarecover.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.norritia.recovery.R;
import com.norritia.recovery.deletedatarecover.adapter.ItemAdapterdoc;
import com.norritia.recovery.deletedatarecover.adsplashexit.activity.SecondSplashActivity;
import com.norritia.recovery.deletedatarecover.async.RecovefileAsyncdoc;

import java.util.ArrayList;

public class View_ActivityDoc extends AppCompatActivity {
    /**
     * Grid positions currently marked, in tap order; no value appears twice, because a second tap
     * on a marked item removes it.
     */
    public static ArrayList<Integer> selectedPositions;
    /**
     * Index of the folder being shown: taken from the intent extra on a fresh start, from the
     * saved state after re-creation, or -1 with no extras.
     */
    int folderPosition;
    ImageView backbutton;
    CardView cardView;
    GridView gridView1;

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
        cardView = findViewById(R.id.linrestore);
        gridView1 = findViewById(R.id.gridView1);
        // Same half-width-minus-10 rule as the folder grid, using the width Main_ActivityDoc
        // stored; it is 0 if that screen has not run in this process.
        gridView1.setColumnWidth((Main_ActivityDoc.screenWidth / 2) - 10);
        backbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                View_ActivityDoc.this.finish();
            }
        });
        cardView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                // No task is started while the selection is empty.
                if (View_ActivityDoc.selectedPositions.isEmpty()) {
                    Toast.makeText(View_ActivityDoc.this.getBaseContext(), "Please select images to restore !", Toast.LENGTH_SHORT).show();
                } else {
                    // The task gets the folder index, the live selection list and this activity as
                    // well as a context.
                    new RecovefileAsyncdoc(View_ActivityDoc.this.getBaseContext(), View_ActivityDoc.this.folderPosition, View_ActivityDoc.selectedPositions, View_ActivityDoc.this).execute();
                }
            }
        });
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Integer.valueOf makes remove take an Object, so it removes the value;
                // remove(int) would drop whatever sits at that index. For example, with [5, 2],
                // tapping position 2 leaves [5].
                if (View_ActivityDoc.selectedPositions.contains(Integer.valueOf(position))) {
                    View_ActivityDoc.selectedPositions.remove(Integer.valueOf(position));
                    // The background always follows the list: plain when unmarked, selected when
                    // marked.
                    view.setBackgroundResource(R.drawable.gridviewitem);
                    return;
                }
                View_ActivityDoc.selectedPositions.add(Integer.valueOf(position));
                view.setBackgroundResource(R.drawable.gridviewitemselected);
            }
        });
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // A launch without extras leaves the folder index at -1.
            if (extras == null) {
                this.folderPosition = -1;
            } else {
                this.folderPosition = extras.getInt("position");
            }
        } else {
            // putInt stores a boxed Integer, so getSerializable returns it and the cast unboxes
            // it.
            this.folderPosition = ((Integer) savedInstanceState.getSerializable("position")).intValue();
        }
        gridView1.setAdapter(new ItemAdapterdoc(this, this.folderPosition));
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
