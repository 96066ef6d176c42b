/*
 * Tests that level progress survives leaving and reopening a level, and how the back button moves
 * from a level to the menu and then to the exit dialog. It also covers the exit dialog's two
 * buttons. Each test opens the menu and the level through AppTest helpers, which reuse the same
 * saved preferences.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

public class ResumeAndBackTest extends AppTest {

    @Test
    public void reopenedLevelKeepsItsWordBoxesAndRemainingBonusWords() {
        // Sets the level counter so that both level openings load the same saved level.
        put("Level_Count", "levelCount", "3");
        GameFragment level = level(menu());
        String word = level.indexes.get(1).split(",")[3];
        String bonus = level.bonus_words.get(0);
        swipe(level, word);
        // The hint leaves row 0 holding exactly one character, which the reopened level must show
        // unchanged.
        click(level.hint_img, 0);
        swipe(level, bonus);
        GameFragment again = level(menu());
        assertEquals(level.getWord, again.getWord);
        assertEquals(word.toUpperCase(), row(again, 1));
        assertEquals(row(level, 0), row(again, 0));
        assertEquals(1, row(again, 0).length());
        // A found bonus word is removed from the saved BonusList. Swiping it again in the reopened
        // level shows ALREADY FOUND.
        assertFalse(new TinyDB(context).getListString("BonusList").contains(bonus));
        swipe(again, bonus);
        assertEquals("ALREADY FOUND", again.bonus_txt.getText().toString());
    }

    @Test
    public void backInALevelReturnsToTheMenuAndBackOnTheMenuOpensTheExitDialog() {
        MainActivity activity = menu();
        level(activity);
        activity.onBackPressed();
        idle(300);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Choosing later only closes the dialog, and the activity must keep running.
        click(exit.findViewById(R.id.btn_later), 400);
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leaveStopsTheAdLoopAndTheMusicAndEndsTheTask() {
        MainActivity activity = menu();
        ShadowApplication app = shadowOf(activity.getApplication());
        activity.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_leave), 0);
        // Leaving clears the static ad handler and stops the music service before finishing the
        // activity.
        assertNull(MainActivity.handler_ad);
        assertEquals(BackGroundMusic.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
