/*
 * Tests the menu screen driven by MainActivity under Robolectric. They cover: showing the menu,
 * Play opening a GameFragment after an interstitial, the rate and more-games links, the credits
 * dialog, and the music toggle. Clicks go through AppTest helpers that also run the main looper
 * for the given milliseconds. Preferences are read and written through put and get, keyed by file
 * and field name.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

public class MenuTest extends AppTest {

    @Test
    public void menuBouncesInAndPlayShowsALoadedInterstitialBeforeTheLevel() {
        // The preference is written before the activity is built so that MainActivity sees it
        // during setup.
        put("BirthdayYearCheck", "Entered", "enteredval");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle(150);
        View menu = activity.findViewById(R.id.rel1);
        assertTrue(shown(menu));
        // A fresh interstitial with a filled request replaces any ad the activity created, so
        // isLoaded starts true.
        AdsTime.myInterstitialAd = new InterstitialAd(activity);
        AdsTime.myInterstitialAd.loadAd(new AdRequest.Builder().build());
        click(activity.findViewById(R.id.play), 500);
        // The ad's show call clears the loaded flag, so false here means that Play showed the ad
        // before the level opened.
        assertFalse(AdsTime.myInterstitialAd.isLoaded());
        // Play is expected to store a current time under the Time preferences.
        assertNotNull(get("Time", "currentTime"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof GameFragment);
    }

    @Test
    public void rateUsAndMoreGamesOpenTheirStoreLinks() {
        MainActivity activity = menu();
        click(activity.findViewById(R.id.rate_us), 0);
        // Each link is checked through the next intent that the activity started, so the two
        // clicks must be checked in this order.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().contains("details?id="));
        click(activity.findViewById(R.id.more_games), 0);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("developer?id="));
    }

    @Test
    public void creditsOpensItsDialogAndCancelClosesIt() {
        MainActivity activity = menu();
        click(activity.findViewById(R.id.credits), 300);
        Dialog credits = ShadowDialog.getLatestDialog();
        assertTrue(credits.isShowing());
        click(credits.findViewById(R.id.cancel), 0);
        assertFalse(credits.isShowing());
    }

    @Test
    public void musicButtonsSwapStoreTheStateAndStopOrStartTheMusic() {
        MainActivity activity = menu();
        ShadowApplication app = shadowOf(activity.getApplication());
        // Old service starts are cleared so that only the toggle's own service calls are seen.
        app.clearStartedServices();
        click(activity.findViewById(R.id.music), 300);
        assertEquals("mute", get("Mute", "mutestatus"));
        assertFalse(shown(activity.findViewById(R.id.music)));
        assertTrue(shown(activity.findViewById(R.id.music_off)));
        // Muting must stop the BackGroundMusic service, and unmuting must start it again.
        assertEquals(BackGroundMusic.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        click(activity.findViewById(R.id.music_off), 300);
        assertEquals("music", get("Mute", "mutestatus"));
        assertTrue(shown(activity.findViewById(R.id.music)));
        assertEquals(BackGroundMusic.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }
}
