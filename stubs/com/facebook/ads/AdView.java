// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): a banner view that loads and shows nothing.
// Like a real banner it measures to the height its AdSize names (in dp) across the width it is given.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void loadAd() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
