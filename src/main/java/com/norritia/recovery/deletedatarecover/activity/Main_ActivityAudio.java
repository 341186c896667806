/*
 * Shows the folders of found audio files from CollecterAudio in a two-column grid, or a no-data
 * message when there are none. Tapping a folder opens ActivityAudio with that folder's index under
 * "position" and request code 300, using the same interstitial pacing as the home screen. onCreate
 * also stores the screen size in static fields that ActivityAudio reads for its own column width.
 * When ActivityAudio returns RESULT_OK, this screen passes the result on and closes.
 */
package com.norritia.recovery.deletedatarecover.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.norritia.recovery.R;
import com.norritia.recovery.deletedatarecover.adapter.FolderAdapterAudio;
import com.norritia.recovery.deletedatarecover.adsplashexit.activity.BaseActivity;
import com.norritia.recovery.deletedatarecover.adsplashexit.activity.SecondSplashActivity;
import com.norritia.recovery.deletedatarecover.other.CollecterAudio;

public class Main_ActivityAudio extends BaseActivity {

    /**
     * Package-level static so ActivityAudio can size its columns; both are set on each onCreate
     * here and are 0 until then.
     */
    static int screenHeight;
    static int screenWidth;

    ImageView imageView;
    /**
     * Index of the last tapped folder, set in every branch before ActivityAudio is launched.
     */
    int position;
    TextView textView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 300 is the request code used to open ActivityAudio. Passing the result up and finishing
        // also closes this list.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.first_activity_uni);

        AdView adView = new AdView(this, SecondSplashActivity.fbanner, AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        RelativeLayout adContainer = findViewById(R.id.adView);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();


        imageView = findViewById(R.id.back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textView = findViewById(R.id.tv_no_data);
        // Both values are pixels of the default display.
        screenWidth = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        screenHeight = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();

        Log.d("DCIMfolder", Environment.getExternalStorageDirectory().getPath() + "/Recover Delete File");
        GridView gridView = findViewById(R.id.gridView1);
        // Half the screen width less 10 px per column, giving two columns.
        gridView.setColumnWidth((screenWidth / 2) - 10);
        // An empty folder map shows the no-data text instead of the grid.
        if (CollecterAudio.organizedByFolder.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            gridView.setAdapter(new FolderAdapterAudio(this));
            // The flat list of found files is cleared once the adapter is built; the folder map
            // checked above is left as it is.
            CollecterAudio.foundFiles.clear();
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // With ads off the folder opens at once and the shared tap counter is left
                    // alone.
                    if (!SecondSplashActivity.ads) {
                        Main_ActivityAudio.this.position = position;
                        Intent intent = new Intent(Main_ActivityAudio.this, ActivityAudio.class);
                        intent.putExtra("position", position);

                        Main_ActivityAudio.this.startActivityForResult(intent, 300);
                    } else if (SecondSplashActivity.counter == SecondSplashActivity.increment) {
                        // The count has reached the target: the counter is reset, the folder
                        // opens, and the ad is shown over it.
                        if (SecondSplashActivity.interstitialAd.isAdLoaded()) {
                            SecondSplashActivity.increment = 1;
                            Main_ActivityAudio.this.position = position;
                            Intent intent = new Intent(Main_ActivityAudio.this, ActivityAudio.class);
                            intent.putExtra("position", position);

                            Main_ActivityAudio.this.startActivityForResult(intent, 300);
                            SecondSplashActivity.interstitialAd.show();
                        } else {
                            // No ad is loaded; increment stays at the target, so the next tap
                            // tries again.
                            Main_ActivityAudio.this.position = position;
                            Intent intent = new Intent(Main_ActivityAudio.this, ActivityAudio.class);
                            intent.putExtra("position", position);

                            Main_ActivityAudio.this.startActivityForResult(intent, 300);
                        }
                    } else {
                        // Below the target the tap is counted and the folder opens with no ad.
                        SecondSplashActivity.increment++;
                        Main_ActivityAudio.this.position = position;
                        Intent intent = new Intent(Main_ActivityAudio.this, ActivityAudio.class);
                        intent.putExtra("position", position);

                        Main_ActivityAudio.this.startActivityForResult(intent, 300);

                    }

                }
            });
        } else {
            gridView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
        // Only a request to the runtime to collect garbage; the VM may ignore it.
        System.gc();
    }
}
