/*
 * Home screen that puts a banner ad above five tiles: images, videos, audio, documents and
 * contacts. Each file tile asks its fetcher for a list of storage paths and, when one comes back,
 * starts the matching search task with that list and this activity. The contacts tile opens
 * DeletedContacts. All five tiles share one interstitial pacing rule kept in static fields of
 * SecondSplashActivity: when ads is off no interstitial is shown; otherwise increment counts taps
 * across all tiles, and when it equals counter a loaded interstitial is shown and increment goes
 * back to 1. Back closes this activity together with the ones below it in the task.
 */
package com.norritia.recovery.deletedatarecover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.norritia.recovery.R;
import com.norritia.recovery.deletedatarecover.adsplashexit.activity.BaseActivity;
import com.norritia.recovery.deletedatarecover.adsplashexit.activity.SecondSplashActivity;
import com.norritia.recovery.deletedatarecover.async.SearchAudio;
import com.norritia.recovery.deletedatarecover.async.SearchDocument;
import com.norritia.recovery.deletedatarecover.async.SearchImage;
import com.norritia.recovery.deletedatarecover.async.SearchVideo;
import com.norritia.recovery.deletedatarecover.other.FetcherAudio;
import com.norritia.recovery.deletedatarecover.other.FetcherDoc;
import com.norritia.recovery.deletedatarecover.other.FetcherImage;
import com.norritia.recovery.deletedatarecover.other.FetcherVideo;
import com.norritia.recovery.deletedatarecover.restorecontacts.DeletedContacts;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    /**
     * Tile views, one per kind of data.
     */
    RelativeLayout ivImg, ivVideo, ivAudio, ivDocument, ivContact;


    /**
     * Storage paths last returned for each file type; each tap replaces the list for its type.
     */
    private ArrayList<String> audio_recover_List;
    private ArrayList<String> document_recover_List;
    private ArrayList<String> image_recover_List;
    private ArrayList<String> video_recover_List;


    /**
     * Search task last started for each type; replacing the reference on a new tap does not stop a
     * task that is still running.
     */
    private SearchAudio searchAudio;
    private SearchDocument searchDocument;
    private SearchImage searchImage;
    private SearchVideo searchVideo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        AdView adView = new AdView(this, SecondSplashActivity.fbanner, AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        RelativeLayout adContainer = findViewById(R.id.adView);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();


        ivImg = findViewById(R.id.ivImg);
        ivVideo = findViewById(R.id.ivVideo);
        ivAudio = findViewById(R.id.ivAudio);
        ivDocument = findViewById(R.id.ivDocument);
        ivContact = findViewById(R.id.ivContact);


        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With ads off the scan starts at once and the tap counter is left alone.
                if (!SecondSplashActivity.ads) {
                    MainActivity.this.image_recover_List = FetcherImage.getStorageVolums(MainActivity.this);
                    // A null path list means there is nothing to search, so no task is started.
                    if (MainActivity.this.image_recover_List != null) {
                        MainActivity.this.searchImage = new SearchImage(MainActivity.this.image_recover_List, MainActivity.this, MainActivity.this);
                        MainActivity.this.searchImage.execute();

                    }
                } else if (SecondSplashActivity.counter == SecondSplashActivity.increment) {
                    // The tap count has reached the target. Trace with counter 3: after an ad
                    // increment is 1, the next two taps raise it to 2 and 3, and the third tap
                    // shows an ad, so one ad comes per three taps. With counter 1 every tap shows
                    // an ad when one is loaded.
                    if (SecondSplashActivity.interstitialAd.isAdLoaded()) {
                        // Reset before the scan so that the count starts again after this ad.
                        SecondSplashActivity.increment = 1;
                        MainActivity.this.image_recover_List = FetcherImage.getStorageVolums(MainActivity.this);
                        if (MainActivity.this.image_recover_List != null) {
                            MainActivity.this.searchImage = new SearchImage(MainActivity.this.image_recover_List, MainActivity.this, MainActivity.this);
                            MainActivity.this.searchImage.execute();
                        }
                        // The ad is shown after the task is started, so the scan runs while the ad
                        // is on screen.
                        SecondSplashActivity.interstitialAd.show();
                    } else {
                        // No ad is loaded yet; increment stays equal to counter, so every
                        // following tap tries again until an ad is ready.
                        MainActivity.this.image_recover_List = FetcherImage.getStorageVolums(MainActivity.this);
                        if (MainActivity.this.image_recover_List != null) {
                            MainActivity.this.searchImage = new SearchImage(MainActivity.this.image_recover_List, MainActivity.this, MainActivity.this);
                            MainActivity.this.searchImage.execute();

                        }
                    }
                } else {
                    // Below the target: this tap is counted and the scan runs with no ad.
                    SecondSplashActivity.increment++;
                    MainActivity.this.image_recover_List = FetcherImage.getStorageVolums(MainActivity.this);
                    if (MainActivity.this.image_recover_List != null) {
                        MainActivity.this.searchImage = new SearchImage(MainActivity.this.image_recover_List, MainActivity.this, MainActivity.this);
                        MainActivity.this.searchImage.execute();

                    }
                }


            }
        });
        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pacing and null check as the image tile, with the video fetcher and video
                // search.
                if (!SecondSplashActivity.ads) {
                    MainActivity.this.video_recover_List = FetcherVideo.getStorageVolums(MainActivity.this);
                    if (MainActivity.this.video_recover_List != null) {
                        MainActivity.this.searchVideo = new SearchVideo(MainActivity.this.video_recover_List, MainActivity.this, MainActivity.this);
                        MainActivity.this.searchVideo.execute();

                    }
                } else if (SecondSplashActivity.counter == SecondSplashActivity.increment) {
                    // Any tile advances the shared count, so the ad may land on a different tile
                    // from the one that raised it.
                    if (SecondSplashActivity.interstitialAd.isAdLoaded()) {
                        SecondSplashActivity.increment = 1;
                        MainActivity.this.video_recover_List = FetcherVideo.getStorageVolums(MainActivity.this);
                        if (MainActivity.this.video_recover_List != null) {
                            MainActivity.this.searchVideo = new SearchVideo(MainActivity.this.video_recover_List, MainActivity.this, MainActivity.this);
                            MainActivity.this.searchVideo.execute();
                        }
                        // The ad comes after the video search has started.
                        SecondSplashActivity.interstitialAd.show();
                    } else {
                        MainActivity.this.video_recover_List = FetcherVideo.getStorageVolums(MainActivity.this);
                        if (MainActivity.this.video_recover_List != null) {
                            MainActivity.this.searchVideo = new SearchVideo(MainActivity.this.video_recover_List, MainActivity.this, MainActivity.this);
                            MainActivity.this.searchVideo.execute();

                        }
                    }
                } else {
                    SecondSplashActivity.increment++;
                    MainActivity.this.video_recover_List = FetcherVideo.getStorageVolums(MainActivity.this);
                    if (MainActivity.this.video_recover_List != null) {
                        MainActivity.this.searchVideo = new SearchVideo(MainActivity.this.video_recover_List, MainActivity.this, MainActivity.this);
                        MainActivity.this.searchVideo.execute();

                    }
                }


            }
        });
        ivAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pacing and null check as the image tile, with the audio fetcher and audio
                // search.
                if (!SecondSplashActivity.ads) {
                    MainActivity.this.audio_recover_List = FetcherAudio.getStorageVolums(MainActivity.this);
                    if (MainActivity.this.audio_recover_List != null) {
                        MainActivity.this.searchAudio = new SearchAudio(MainActivity.this.audio_recover_List, MainActivity.this, MainActivity.this);
                        MainActivity.this.searchAudio.execute();

                    }
                } else if (SecondSplashActivity.counter == SecondSplashActivity.increment) {
                    if (SecondSplashActivity.interstitialAd.isAdLoaded()) {
                        SecondSplashActivity.increment = 1;
                        MainActivity.this.audio_recover_List = FetcherAudio.getStorageVolums(MainActivity.this);
                        if (MainActivity.this.audio_recover_List != null) {
                            MainActivity.this.searchAudio = new SearchAudio(MainActivity.this.audio_recover_List, MainActivity.this, MainActivity.this);
                            MainActivity.this.searchAudio.execute();

                        }
                        // The ad comes after the audio search has started.
                        SecondSplashActivity.interstitialAd.show();
                    } else {
                        MainActivity.this.audio_recover_List = FetcherAudio.getStorageVolums(MainActivity.this);
                        if (MainActivity.this.audio_recover_List != null) {
                            MainActivity.this.searchAudio = new SearchAudio(MainActivity.this.audio_recover_List, MainActivity.this, MainActivity.this);
                            MainActivity.this.searchAudio.execute();

                        }
                    }
                } else {
                    SecondSplashActivity.increment++;
                    MainActivity.this.audio_recover_List = FetcherAudio.getStorageVolums(MainActivity.this);
                    if (MainActivity.this.audio_recover_List != null) {
                        MainActivity.this.searchAudio = new SearchAudio(MainActivity.this.audio_recover_List, MainActivity.this, MainActivity.this);
                        MainActivity.this.searchAudio.execute();

                    }
                }


            }
        });
        ivDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pacing and null check as the image tile, with the document fetcher and
                // document search.
                if (!SecondSplashActivity.ads) {
                    MainActivity.this.document_recover_List = FetcherDoc.getStorageVolums(MainActivity.this);
                    if (MainActivity.this.document_recover_List != null) {
                        MainActivity.this.searchDocument = new SearchDocument(MainActivity.this.document_recover_List, MainActivity.this, MainActivity.this);
                        MainActivity.this.searchDocument.execute();

                    }
                } else if (SecondSplashActivity.counter == SecondSplashActivity.increment) {
                    if (SecondSplashActivity.interstitialAd.isAdLoaded()) {
                        SecondSplashActivity.increment = 1;
                        MainActivity.this.document_recover_List = FetcherDoc.getStorageVolums(MainActivity.this);
                        if (MainActivity.this.document_recover_List != null) {
                            MainActivity.this.searchDocument = new SearchDocument(MainActivity.this.document_recover_List, MainActivity.this, MainActivity.this);
                            MainActivity.this.searchDocument.execute();

                        }
                        // The ad comes after the document search has started.
                        SecondSplashActivity.interstitialAd.show();

                    } else {
                        MainActivity.this.document_recover_List = FetcherDoc.getStorageVolums(MainActivity.this);
                        if (MainActivity.this.document_recover_List != null) {
                            MainActivity.this.searchDocument = new SearchDocument(MainActivity.this.document_recover_List, MainActivity.this, MainActivity.this);
                            MainActivity.this.searchDocument.execute();

                        }
                    }
                } else {
                    SecondSplashActivity.increment++;
                    MainActivity.this.document_recover_List = FetcherDoc.getStorageVolums(MainActivity.this);
                    if (MainActivity.this.document_recover_List != null) {
                        MainActivity.this.searchDocument = new SearchDocument(MainActivity.this.document_recover_List, MainActivity.this, MainActivity.this);
                        MainActivity.this.searchDocument.execute();

                    }
                }


            }
        });
        ivContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Contacts need no path list: every branch opens DeletedContacts, and only the ad
                // and counter handling differ.
                if (!SecondSplashActivity.ads) {
                    MainActivity.this.startActivity(new Intent(MainActivity.this, DeletedContacts.class));
                } else if (SecondSplashActivity.counter == SecondSplashActivity.increment) {
                    if (SecondSplashActivity.interstitialAd.isAdLoaded()) {
                        SecondSplashActivity.increment = 1;
                        MainActivity.this.startActivity(new Intent(MainActivity.this, DeletedContacts.class));
                        // The ad is shown after the contacts screen has been launched.
                        SecondSplashActivity.interstitialAd.show();
                    } else {
                        MainActivity.this.startActivity(new Intent(MainActivity.this, DeletedContacts.class));

                    }
                } else {
                    // Below the target the tap is counted and the screen opens with no ad.
                    SecondSplashActivity.increment++;
                    MainActivity.this.startActivity(new Intent(MainActivity.this, DeletedContacts.class));
                }


            }
        });


    }

    @Override
    public void onBackPressed() {
        // finishAffinity also closes every activity below this one in the same task, so back never
        // returns to an earlier screen such as a splash.
        finishAffinity();
    }
}
