/*
 * Holds one shared banner AdView, created in Splash.getAd, and moves it into whichever
 * RelativeLayout calls loadAd, pinned to the top or the bottom of that layout.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

public class adLoad {
    public static AdView adView;
    static Activity activity;
    public void loadAd(RelativeLayout layout, int coordinates) {
        try{
        // A view can have only one parent, so the banner is detached from its previous screen
        // before it is added here.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // 1 pins the banner to the top and 2 to the bottom; any other value adds no rule, so
            // the banner sits at the layout's default top-left position.
            if (coordinates == 1) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if (coordinates == 2) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            adView.setLayoutParams(params);
            // If adView is null, the exception is swallowed by the catch below, and nothing is
            // added.
            layout.addView(adView);
        }catch(Exception e){
        }
        }
    }
