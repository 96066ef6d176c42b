/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not rebuilt here: only the
 * members the app calls, filling every request. See README.md.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain view that shows no ad content. */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
