/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not rebuilt here: only the
 * members the app calls, filling every request. See README.md.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
