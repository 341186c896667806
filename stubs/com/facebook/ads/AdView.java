// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): a banner view that loads and shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
