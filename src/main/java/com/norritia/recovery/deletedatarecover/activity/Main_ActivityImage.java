/*
 * Shows the image folders held in CollecterImage.organizedByFolder as a two-column grid under a
 * banner ad, or a no-data message when that collection is empty. Tapping a folder opens
 * View_ActivityImage for that grid position with request code 300. Some taps also show the shared
 * interstitial, paced by SecondSplashActivity.counter and increment. A RESULT_OK from the viewer
 * is passed up to this screen's caller, and then this screen finishes. The display size is stored
 * in static fields that View_ActivityImage reads for its column width.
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
import com.norritia.recovery.deletedatarecover.adapter.FolderAdapterImage;
import com.norritia.recovery.deletedatarecover.adsplashexit.activity.BaseActivity;
import com.norritia.recovery.deletedatarecover.adsplashexit.activity.SecondSplashActivity;
import com.norritia.recovery.deletedatarecover.other.CollecterImage;

public class Main_ActivityImage extends BaseActivity {
    /**
     * Pixel display size set in onCreate and read statically by View_ActivityImage; it is 0 until
     * this screen has been created once in the process.
     */
    static int screenHeight;
    static int screenWidth;
    ImageView back;
    /**
     * Position of the last tapped folder; the viewer gets its own copy through the "position"
     * extra.
     */
    int folderPosition;
    TextView tv_no_data;


    /**
     * Request code 300 marks the viewer started from the grid. Passing the result on and finishing
     * closes this screen along with the viewer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 300 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity_uni);

        // The banner uses the placement id in SecondSplashActivity.fbanner and loads into the
        // adView container.
        AdView adView = new AdView(this,
                SecondSplashActivity.fbanner,
                AdSize.BANNER_HEIGHT_50);
        RelativeLayout adContainer = findViewById(R.id.adView);
        adContainer.addView(adView);
        adView.loadAd();


        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Main_ActivityImage.this.finish();
            }
        });
        tv_no_data = findViewById(R.id.tv_no_data);
        screenWidth = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        screenHeight = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        // Debug log only: it prints the external storage path joined with a folder name, and
        // nothing here reads or creates that folder.
        Log.d("DCIMfolder", Environment.getExternalStorageDirectory().getPath() + "/Recover Delete File");
        GridView gridview = findViewById(R.id.gridView1);
        // Two columns of half the width less 10 pixels, so a 720 pixel display gives 360 - 10 =
        // 350.
        gridview.setColumnWidth((screenWidth / 2) - 10);
        // The grid and tap handler are set up only when folders were found; an empty collection
        // shows tv_no_data instead.
        if (CollecterImage.organizedByFolder.size() > 0) {
            gridview.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            gridview.setAdapter(new FolderAdapterImage(this));
            // The flat list of found files is cleared after the folder adapter is created; the
            // folder grouping stays.
            CollecterImage.foundFiles.clear();
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // With ads disabled, control falls to the plain launch at the end and the
                    // counters are not changed.
                    if (SecondSplashActivity.ads) {
                        // An interstitial is due when the tap count in increment has reached
                        // counter. For example, with counter 2 the first tap raises increment to
                        // 2, and the second tap tries to show the ad.
                        if (SecondSplashActivity.counter == SecondSplashActivity.increment) {
                            if (SecondSplashActivity.interstitialAd.isAdLoaded()) {
                                // The count restarts only on a shown ad; startActivityForResult
                                // comes first, so the ad appears over the viewer.
                                SecondSplashActivity.increment = 1;
                                Main_ActivityImage.this.folderPosition = position;
                                Intent intent = new Intent(Main_ActivityImage.this, View_ActivityImage.class);
                                intent.putExtra("position", position);
                                Main_ActivityImage.this.startActivityForResult(intent, 300);
                                SecondSplashActivity.interstitialAd.show();
                                return;
                            }
                            // The ad is due but not ready: increment is left as is, so the
                            // following tap checks isAdLoaded again.
                            Main_ActivityImage.this.folderPosition = position;
                            Intent intent = new Intent(Main_ActivityImage.this, View_ActivityImage.class);
                            intent.putExtra("position", position);
                            Main_ActivityImage.this.startActivityForResult(intent, 300);
                            return;
                        }
                        // Not yet due: the tap is counted and the viewer opens without an ad.
                        SecondSplashActivity.increment++;
                        Main_ActivityImage.this.folderPosition = position;
                        Intent intent = new Intent(Main_ActivityImage.this, View_ActivityImage.class);
                        intent.putExtra("position", position);
                        Main_ActivityImage.this.startActivityForResult(intent, 300);
                        return;
                    }
                    Main_ActivityImage.this.folderPosition = position;
                    Intent intent = new Intent(Main_ActivityImage.this, View_ActivityImage.class);
                    intent.putExtra("position", position);
                    Main_ActivityImage.this.startActivityForResult(intent, 300);
                }
            });
        } else {
            gridview.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        }
        // Suggests a garbage collection after setup; the runtime is free to skip it.
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
