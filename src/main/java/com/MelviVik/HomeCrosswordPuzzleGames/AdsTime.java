/*
 * Keeps the app-wide interstitial ad and a saved timestamp that MainActivity.checkAd compares
 * against to decide when to prepare another ad. getDateTime writes the current time to the "Time"
 * preferences, and requestNewInterstitial replaces the shared myInterstitialAd. While firstTime is
 * set, requestNewInterstitial only creates the ad object and clears the flag. On other calls it
 * sets child-directed tagging from the stored "YearVal" preference, initializes Mobile Ads and
 * loads a fresh ad.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AdsTime {


    /**
     * Static and false until set elsewhere; while true, the next requestNewInterstitial builds an
     * unloaded ad and resets the flag, so only later calls load.
     */
    static boolean firstTime;

    String check;

    public static InterstitialAd myInterstitialAd;

    public static void getDateTime(Context context) {
        //get current date time with Date()
        Date time = Calendar.getInstance().getTime();

        // Timestamp in year-month-day and time format
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // Formatted in the device's default time zone, with 'Z' as literal text; checkAd parses
        // with the same pattern, so the two readings agree.
        String currentTime = formatter.format(time);

        SharedPreferences save = context.getSharedPreferences("Time", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = save.edit();
        editor.putString("currentTime", currentTime);
        editor.commit();
    }

    protected static void requestNewInterstitial(Context context) {
        if (firstTime) {
            firstTime = false;
            myInterstitialAd = new InterstitialAd(context);
            myInterstitialAd.setAdUnitId(context.getString(R.string.interstitial));
        } else {
            SharedPreferences get = context.getSharedPreferences("BirthYear", Context.MODE_PRIVATE);
            // A missing value defaults to "0", which parses to 0 and takes the child-directed
            // branch; a value that is not an integer throws NumberFormatException out of this
            // method.
            String YearVal = get.getString("YearVal", "0");
            int ageVal = Integer.parseInt(YearVal);
            if (ageVal < 13) {
                // A value of 1 marks requests as child-directed in Google Mobile Ads; it is set
                // before initialize and loadAd, so the request below carries it.
                RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTagForChildDirectedTreatment(1).build();
                MobileAds.setRequestConfiguration(requestConfiguration);
                MobileAds.initialize(context, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });
                myInterstitialAd = new InterstitialAd(context);
                myInterstitialAd.setAdUnitId(context.getString(R.string.interstitial));
                AdRequest newAd = new AdRequest.Builder()
                        .build();
                myInterstitialAd.loadAd(newAd);
            } else {
                RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTagForChildDirectedTreatment(0).build();
                MobileAds.setRequestConfiguration(requestConfiguration);
                MobileAds.initialize(context, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });
                myInterstitialAd = new InterstitialAd(context);
                myInterstitialAd.setAdUnitId(context.getString(R.string.interstitial));
                AdRequest newAd = new AdRequest.Builder()
                        .build();
                myInterstitialAd.loadAd(newAd);
            }
        }
    }
}
