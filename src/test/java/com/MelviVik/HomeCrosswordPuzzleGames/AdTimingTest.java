/*
 * Tests when the interstitial gets loaded, driven by the time stamp stored under
 * "Time"/"currentTime". adOpened writes a stamp a given number of seconds in the past; the tests
 * then advance the main looper and check AdsTime.myInterstitialAd. A third test checks where the
 * banner view sits in MainActivity.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdTimingTest extends AppTest {

    /**
     * For example, 15 writes a stamp 15 000 ms before the current clock, in year-month-day T
     * hour:minute:second form.
     */
    private void adOpened(long secondsAgo) {
        put("Time", "currentTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .format(new Date(System.currentTimeMillis() - secondsAgo * 1000)));
    }

    @Test
    public void checkAdRequestsANewInterstitialOnceMoreThan10sPassed() {
        MainActivity activity = menu();
        AdsTime.getDateTime(activity);
        activity.checkAd();
        // Right after the first check nothing has been created; only the 15 s old stamp plus 10 s
        // of looper time gets the ad loaded.
        assertNull(AdsTime.myInterstitialAd);
        adOpened(15);
        idle(10000);
        assertTrue(AdsTime.myInterstitialAd.isLoaded());
    }

    @Test
    public void adsCheckWithin10sOnlyPreparesTheInterstitial() {
        put("BirthdayYearCheck", "Entered", "enteredval");
        adOpened(2);
        Robolectric.setupActivity(Splash.class);
        // With a stamp 2 s old, Splash creates the interstitial without loading it; a 15 s old
        // stamp then lets adsCheck load it.
        assertFalse(AdsTime.myInterstitialAd.isLoaded());
        assertFalse(AdsTime.firstTime);
        adOpened(15);
        Robolectric.setupActivity(startScreen.class).adsCheck();
        assertTrue(AdsTime.myInterstitialAd.isLoaded());
    }

    @Test
    public void bannerSitsInMainActivitysLayAd() {
        put("BirthdayYearCheck", "Entered", "enteredval");
        Robolectric.setupActivity(Splash.class);
        MainActivity activity = menu();
        RelativeLayout layAd = activity.findViewById(R.id.layAd);
        assertEquals(adLoad.adView, layAd.getChildAt(0));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adLoad.adView.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));
    }
}
