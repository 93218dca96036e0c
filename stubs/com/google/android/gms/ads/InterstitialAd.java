package com.google.android.gms.ads;

import android.util.Log;

/**
 * Stand-in for the ad library's full-screen ad; the ad service is not rebuilt here.
 * Loading succeeds at once and tells the listener; show() only logs "ad shown" and leaves the ad
 * loaded, since nothing in the game loads another one.
 */
public class InterstitialAd {
    AdListener listener;
    boolean loaded;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "ad shown");
    }
}
