/*
 * Plays a level to the end by swiping its five row words and checks the level-end sequence. A
 * loaded interstitial is consumed, the level and background counters advance, and a dialog shows
 * the level number, the attempts and the stars. Its buttons lead to the next level or back to the
 * menu.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LevelCompleteTest extends AppTest {

    private static TextView text(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void finishedLevelShowsInterstitialThenDialogAndNextGivesANewLevelWithDiamonds() {
        MainActivity activity = menu();
        GameFragment level = level(activity);
        // Loading the interstitial first lets the test see it used at the end, since it is no
        // longer loaded once the level is done.
        AdsTime.myInterstitialAd.loadAd(new AdRequest.Builder().build());
        for (int i = 0; i < 5; i++) {
            swipe(level, level.indexes.get(i).split(",")[3]);
        }
        idle(300);
        assertFalse(AdsTime.myInterstitialAd.isLoaded());
        assertEquals("2", get("Level_Count", "levelCount"));
        // Both counters go from 1 to 2, while the dialog still shows the finished level 1 with 0
        // attempts and three stars.
        assertEquals("2", get("backCount", "count"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Level : 1", text(dialog, R.id.level).getText().toString());
        assertEquals("0", text(dialog, R.id.attempts_txt).getText().toString());
        assertTrue(shown(dialog.findViewById(R.id.star_three)));
        click(dialog.findViewById(R.id.btn_next), 2500);
        GameFragment next = (GameFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Next opens level 2, whose word is "gales", and adds 20 diamonds, taking 100 to 120.
        assertEquals("gales", next.getWord);
        assertEquals("120", get("Diamonds", "diamondsCount"));
        assertEquals("120", GameFragment.diamonds_text.getText().toString());
    }

    @Test
    public void starsFollowAttemptsCounterAddsOneAndBackgroundsWrap() {
        put("Level_Count", "levelCount", "4");
        // A backCount of 4 wraps to 1 after one level, while levelCount goes from 4 to 5.
        put("backCount", "count", "4");
        // 4 wrong attempts give two stars and 6 give one. Attempts reset to 0 when the level ends,
        // so the second dialog is built by setting 6 again and calling nextLevelbox directly.
        put("Current_Lvl", "attempts", "4");
        MainActivity activity = menu();
        GameFragment level = level(activity);
        for (int i = 0; i < 5; i++) {
            swipe(level, level.indexes.get(i).split(",")[3]);
        }
        idle(300);
        assertEquals("5", get("Level_Count", "levelCount"));
        assertEquals("1", get("backCount", "count"));
        assertEquals("0", get("Current_Lvl", "attempts"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Level : 4", text(dialog, R.id.level).getText().toString());
        assertTrue(shown(dialog.findViewById(R.id.star_two)));
        assertFalse(shown(dialog.findViewById(R.id.star_three)));
        put("Current_Lvl", "attempts", "6");
        level.nextLevelbox();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(shown(dialog.findViewById(R.id.star_one)));
        assertFalse(shown(dialog.findViewById(R.id.star_two)));
        // Menu replaces the level in the container with MainFragment.
        click(dialog.findViewById(R.id.btn_menu), 300);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
    }
}
