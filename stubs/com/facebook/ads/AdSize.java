// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): the banner size the app asks for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
