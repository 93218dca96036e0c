package com.google.android.gms.ads;

/**
 * Stand-in for the ad library's listener; the ad service is not rebuilt here.
 * onAdLoaded() is called when an ad has loaded.
 */
public abstract class AdListener {
    public abstract void onAdLoaded();
}
