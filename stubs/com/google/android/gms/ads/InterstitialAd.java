package com.google.android.gms.ads;

import android.util.Log;

/**
 * Stand-in for the ad library's full-screen ad; the ad service is not rebuilt here.
 * Loading succeeds at once and tells the listener; show() only logs "ad shown" and leaves the ad
 * loaded, since nothing in the game loads another one.
 */
public class InterstitialAd {
    a_2 listener;
    boolean loaded;

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) listener.a();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "ad shown");
    }
}
