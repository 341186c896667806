/*
 * Shows the items of one audio folder in a grid under a banner ad, lets the user tap items in and
 * out of a selection, and passes that selection to a background restore task. The folder index
 * arrives under the key "position", from the launching intent on first start or from saved state
 * after re-creation. That index is kept in selected_image and given both to the grid adapter and
 * to RecovefileAsyncaudio. The selection lives in a static list, so the click listeners and the
 * restore task share one list. The column width uses Main_ActivityAudio.screenWidth, which that
 * activity sets in its own onCreate.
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
import com.norritia.recovery.deletedatarecover.adapter.ItemAdapterAudio;
import com.norritia.recovery.deletedatarecover.adsplashexit.activity.SecondSplashActivity;
import com.norritia.recovery.deletedatarecover.async.RecovefileAsyncaudio;

import java.util.ArrayList;

public class ActivityAudio extends AppCompatActivity {

    /**
     * Grid positions the user has picked, each held at most once because a second tap removes it.
     * Static, so it is shared with the restore task it is handed to.
     */
    public static ArrayList<Integer> selectedPositions;

    CardView cardView;
    GridView gridView;
    ImageView imageView;

    /**
     * Index of the folder whose items are shown, read from "position" and written back in
     * onSaveInstanceState.
     */
    int selected_image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_activity_uni);
        getSupportActionBar().hide();
        // A fresh list on every creation, so picks from an earlier screen never carry over.
        selectedPositions=new ArrayList<Integer>();


        AdView adView = new AdView(this, SecondSplashActivity.fbanner, AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        RelativeLayout adContainer = findViewById(R.id.adView);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();


        imageView=findViewById(R.id.backbutton);
        cardView=findViewById(R.id.linrestore);
        gridView=findViewById(R.id.gridView1);
        // Two columns of half the screen width less 10 px, e.g. a 1080 px screen gives 530 px
        // columns.
        gridView.setColumnWidth(Main_ActivityAudio.screenWidth /2 -10);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        cardView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // With nothing picked only a toast is shown and no task is started.
                if (ActivityAudio.selectedPositions.isEmpty()){
                    Toast.makeText(ActivityAudio.this.getApplicationContext(), "Please select images to restore !", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Hands over the shared selection list itself, the folder index and this activity.
                new RecovefileAsyncaudio(ActivityAudio.this.getApplicationContext(), ActivityAudio.this.selected_image, ActivityAudio.selectedPositions, ActivityAudio.this).execute();

            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Log.d("position",Integer.toString(position));
                // A toggle: a picked position is removed and its normal background restored; an
                // unpicked one is added and highlighted.
                if (ActivityAudio.selectedPositions.contains(position))
                {
                    // Boxing matters here: remove(int) would drop the element at that index rather
                    // than the value.
                    ActivityAudio.selectedPositions.remove(Integer.valueOf(position));
                    view.setBackgroundResource(R.drawable.gridviewitem);
                }
                else
                {
                    ActivityAudio.selectedPositions.add(Integer.valueOf(position));
                    view.setBackgroundResource(R.drawable.gridviewitemselected);
                }


            }
        });

        // On first start there is no saved state, so the intent extras take its place and the grid
        // is filled from them.
        if (savedInstanceState == null) {
            savedInstanceState = ActivityAudio.this.getIntent().getExtras();
            if (savedInstanceState != null) {

                ActivityAudio.this.selected_image = savedInstanceState.getInt("position");
                Log.d("FoderPosition", Integer.toString(selected_image));
                gridView.setAdapter(new ItemAdapterAudio(ActivityAudio.this, ActivityAudio.this.selected_image));
            }
        }
        // Reads "position" from whichever bundle is now in hand, the saved state on re-creation or
        // the extras on first start, and sets the adapter again from it.
        ActivityAudio.this.selected_image = (Integer) savedInstanceState.getSerializable("position");
        gridView.setAdapter(new ItemAdapterAudio(ActivityAudio.this, ActivityAudio.this.selected_image));



    }

    // Kept so that a re-created screen, for example after a turn, reads its folder back above.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", this.selected_image);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
