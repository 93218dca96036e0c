package com.google.android.gms.ads;

/**
 * Stand-in for the ad library's listener; the ad service is not rebuilt here.
 * a() is called when an ad has loaded.
 */
public abstract class a_2 {
    public abstract void a();
}
