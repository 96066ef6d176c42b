/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not rebuilt here: only the
 * members the app calls, filling every request. See README.md.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
