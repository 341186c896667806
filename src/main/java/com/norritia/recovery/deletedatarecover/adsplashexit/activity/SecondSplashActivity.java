/*
 * Starts loading the full-screen ad and shows two coloured particle shapes side by side in the
 * centre. After three seconds it opens the home screen and finishes itself. Its public statics are
 * read elsewhere for the placement ids and for pacing the interstitial.
 */
package com.norritia.recovery.deletedatarecover.adsplashexit.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.facebook.ads.InterstitialAd;
import com.norritia.recovery.deletedatarecover.activity.MainActivity;
import com.norritia.recovery.deletedatarecover.adsplashexit.views.theglowingloader.particles.Circle;
import com.norritia.recovery.deletedatarecover.adsplashexit.views.theglowingloader.particles.ParticleView;
import com.norritia.recovery.deletedatarecover.adsplashexit.views.theglowingloader.particles.Triangle;

/**
 * Launcher. Loads the interstitial, shows the glowing loader's particles for a moment, then opens
 * MainActivity. Its statics hold the ad placements and the interstitial pacing every screen shares.
 */
public class SecondSplashActivity extends AppCompatActivity {
    public static String fbanner = "YOUR_BANNER_PLACEMENT_ID";
    public static String finterstitial = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static boolean ads = true;
    /**
     * Every counter-th tap shows the interstitial; increment counts the taps from 1.
     */
    public static int counter = 3;
    public static int increment = 1;
    public static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad is stored in the shared static before loading starts. Each launch of this screen
        // replaces the instance held there.
        interstitialAd = new InterstitialAd(this, finterstitial);
        interstitialAd.loadAd();

        LinearLayout loader = new LinearLayout(this);
        loader.setGravity(Gravity.CENTER);
        addParticle(loader, new Circle(this), Color.parseColor("#FF7043"));
        addParticle(loader, new Triangle(this), Color.parseColor("#1E88E5"));
        setContentView(loader);

        // The delayed task runs on the main thread. Calling finish() right after startActivity
        // removes the splash from the back stack, so Back from home does not return here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SecondSplashActivity.this, MainActivity.class));
                finish();
            }
        }, 3000);
    }

    private void addParticle(LinearLayout loader, ParticleView particle, int color) {
        particle.setPaintColor(color);
        // Converts 40 dp to pixels. At a density of 2.0 this gives 80 px squares with 20 px side
        // margins, so the two shapes sit 40 px apart.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(size / 4, 0, size / 4, 0);
        loader.addView(particle, params);
    }
}
