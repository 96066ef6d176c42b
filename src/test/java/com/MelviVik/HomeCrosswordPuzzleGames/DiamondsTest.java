/*
 * Tests the diamond balance, which starts at 100 on a fresh install. A hint costs 20 and reveals
 * the current row letter by letter; a balance under 20 opens the out-of-diamonds dialog; ten bonus
 * words can be collected for 40; and a watched rewarded ad pays 50. Each balance is checked both
 * in the "Diamonds" preference and in the static diamonds_text view, and the two must agree.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

public class DiamondsTest extends AppTest {

    /**
     * Field 3 of an indexes entry is the row's word, upper-cased to match the letters shown in the
     * grid.
     */
    private static String word(GameFragment level, int row) {
        return level.indexes.get(row).split(",")[3].toUpperCase();
    }

    @Test
    public void hintsCost20AndContinueTheSameWordLetterByLetter() {
        GameFragment level = level(menu());
        assertEquals("100", get("Diamonds", "diamondsCount"));
        click(level.hint_img, 0);
        click(level.hint_img, 0);
        // Two hints reveal the first two letters of row 0 and take the balance from 100 down to
        // 60.
        assertEquals(word(level, 0).substring(0, 2), row(level, 0));
        assertEquals("60", get("Diamonds", "diamondsCount"));
        assertEquals("60", GameFragment.diamonds_text.getText().toString());
        // The first entry of "MyUsers" is the first revealed letter.
        assertEquals(word(level, 0).substring(0, 1), new TinyDB(context).getListString("MyUsers").get(0));
    }

    @Test
    public void hintWrapsToTheFirstLetterAndCanCompleteTheLevel() {
        GameFragment level = level(menu());
        // Picks the shortest of the five words, the earliest one on ties since the comparison is
        // strict, so it takes the fewest hints to finish.
        int last = 0;
        for (int i = 0; i < 5; i++) {
            if (word(level, i).length() < word(level, last).length()) {
                last = i;
            }
        }
        for (int i = 0; i < 5; i++) {
            if (i != last) {
                swipe(level, word(level, i));
            }
        }
        TinyDB db = new TinyDB(context);
        // With lastword set to that row's word and count set to its full length, the next hint
        // starts again at that word's first letter, as the following assert checks.
        db.putString("lastword", word(level, last));
        db.putString("count", "" + word(level, last).length());
        click(level.hint_img, 0);
        assertEquals(word(level, last).substring(0, 1), row(level, last));
        for (int i = 1; i < word(level, last).length(); i++) {
            click(level.hint_img, 0);
        }
        idle(300);
        // Level_Count reaching "2" and a dialog with btn_next show that the hints completed the
        // level.
        assertEquals("2", get("Level_Count", "levelCount"));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_next) != null);
    }

    @Test
    public void underTwentyTheOutOfDiamondsDialogOpensAndLaterClosesIt() throws Exception {
        put("AppRun", "firstTime", "run");
        // A balance of 10 is below one hint's cost of 20.
        put("Diamonds", "diamondsCount", "10");
        GameFragment level = level(menu());
        click(level.hint_img, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shown(dialog.findViewById(R.id.no_dmnds_txt)));
        // Sets the library's private static ready flag to false by reflection, so Watch finds no
        // rewarded ad and shows ad_not with the container hidden.
        Field ready = UnityAds.class.getDeclaredField("ready");
        ready.setAccessible(true);
        ready.set(null, false);
        click(dialog.findViewById(R.id.btn_watch), 0);
        assertTrue(shown(dialog.findViewById(R.id.ad_not)));
        assertEquals(View.GONE, dialog.findViewById(R.id.container).getVisibility());
        click(dialog.findViewById(R.id.btn_later), 300);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bonusDialogShowsTheCountAndAtTenCollectPays40AndRestarts() {
        GameFragment level = level(menu());
        TinyDB db = new TinyDB(context);
        // The dialog counts list entries, so three equal words give 3/10 and progress 3, and
        // Collect stays hidden below ten.
        db.putListString("BonusRewardList", new ArrayList<>(Collections.nCopies(3, "sea")));
        click(level.bonus_img, 300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Extra Words Collected: 3/10", ((TextView) dialog.findViewById(R.id.bonus_num)).getText().toString());
        assertEquals(3, ((ProgressBar) dialog.findViewById(R.id.progressBar)).getProgress());
        assertFalse(shown(dialog.findViewById(R.id.btn_collect)));
        db.putListString("BonusRewardList", new ArrayList<>(Collections.nCopies(10, "sea")));
        click(level.bonus_img, 300);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Extra Words Collected: 10/10", ((TextView) dialog.findViewById(R.id.bonus_num)).getText().toString());
        assertFalse(shown(dialog.findViewById(R.id.btn_close)));
        // At ten, Close is hidden; Collect adds 40, taking 100 to 140, and empties the list once
        // 2500 ms of looper time have passed.
        click(dialog.findViewById(R.id.btn_collect), 2500);
        assertEquals("140", get("Diamonds", "diamondsCount"));
        assertEquals("140", GameFragment.diamonds_text.getText().toString());
        assertTrue(db.getListString("BonusRewardList").isEmpty());
    }

    @Test
    public void watchedRewardedAdPays50OnceThroughItsRewardDialog() {
        GameFragment level = level(menu());
        click(level.watch_ad, 300);
        // Watch in the first dialog opens the reward dialog, whose collect button pays 50,
        // disables itself on the first click so it can't pay twice, and closes the dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_watch), 500);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        View collect = reward.findViewById(R.id.collect);
        collect.performClick();
        assertFalse(collect.isEnabled());
        assertEquals("150", get("Diamonds", "diamondsCount"));
        assertEquals("150", GameFragment.diamonds_text.getText().toString());
        assertFalse(reward.isShowing());
    }
}
