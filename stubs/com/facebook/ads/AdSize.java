// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): the banner size the app asks for, with its height in dp.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    private final int height;

    AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
