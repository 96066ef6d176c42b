/*
 * Checks how a level's words are chosen and judged. The words from list that the first level's
 * wheel letters ("raise") can spell fill the five rows and then the bonus words, in list order. A
 * swipe gives BONUS WORD, ALREADY FOUND or a counted wrong attempt. Shuffle rebuilds the wheel,
 * and the level count picks the word by index, or at a high level a random word that is saved.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LevelRulesTest extends AppTest {

    /**
     * Multiset check: each letter of word consumes a distinct remaining letter of source, so
     * "sass" fails on "raise" at its second s, because "raise" has only one s.
     */
    private static boolean spells(String source, String word) {
        StringBuilder letters = new StringBuilder(source);
        for (char c : word.toCharArray()) {
            int at = letters.indexOf("" + c);
            if (at < 0) {
                return false;
            }
            letters.deleteCharAt(at);
        }
        return true;
    }

    @Test
    public void wordsAreThoseSpelledByLetterCountsSplitIntoFiveRowsAndBonusWords() {
        GameFragment level = level(menu());
        List<String> expected = new ArrayList<>();
        for (String word : level.list) {
            if (spells("raise", word)) {
                expected.add(word);
            }
        }
        // The first five expected words fill the rows in order, and the rest become the bonus
        // words, which are also saved as "BonusList".
        assertEquals(expected, level.words);
        assertFalse(level.words.contains("sass"));
        for (int i = 0; i < 5; i++) {
            assertEquals(expected.get(i), level.indexes.get(i).split(",")[3]);
        }
        assertEquals(expected.subList(5, expected.size()), level.bonus_words);
        assertEquals(level.bonus_words, new TinyDB(context).getListString("BonusList"));
    }

    @Test
    public void bonusWordThenAlreadyFoundThenAWrongWordCountsAnAttempt() {
        GameFragment level = level(menu());
        String bonus = level.bonus_words.get(0);
        swipe(level, bonus);
        assertEquals("BONUS WORD", level.bonus_txt.getText().toString());
        // A found bonus word moves from BonusList to BonusRewardList. Swiping it again shows
        // ALREADY FOUND and adds nothing, and neither swipe counts as an attempt.
        assertEquals(Arrays.asList(bonus), new TinyDB(context).getListString("BonusRewardList"));
        assertFalse(new TinyDB(context).getListString("BonusList").contains(bonus));
        swipe(level, bonus);
        assertEquals("ALREADY FOUND", level.bonus_txt.getText().toString());
        assertEquals(1, new TinyDB(context).getListString("BonusRewardList").size());
        assertEquals(null, get("Current_Lvl", "attempts"));
        // "rsa" uses wheel letters but isn't a level word, so attempts becomes 1; a one-letter
        // swipe is not counted.
        swipe(level, "rsa");
        assertEquals("1", get("Current_Lvl", "attempts"));
        swipe(level, "r");
        assertEquals("1", get("Current_Lvl", "attempts"));
    }

    @Test
    public void shuffleRebuildsTheWheelWithTheSameLettersAndSwipesStillWork() {
        GameFragment level = level(menu());
        MyCircle before = level.circularLay;
        click(level.view.findViewById(R.id.shuffle_img), 300);
        // Shuffle replaces the MyCircle instance rather than reordering its children; its five
        // letters, sorted, are still a, e, i, r, s.
        assertNotEquals(before, level.circularLay);
        char[] letters = new char[5];
        for (int i = 0; i < 5; i++) {
            letters[i] = ((TextView) level.circularLay.getChildAt(i)).getText().charAt(0);
        }
        Arrays.sort(letters);
        assertEquals("aeirs", new String(letters));
        String word = level.indexes.get(0).split(",")[3];
        swipe(level, word);
        assertEquals(word.toUpperCase(), row(level, 0));
    }

    @Test
    public void levelsTakeTheirWordByIndexUpTo31ThenARandomOneThatIsKept() {
        put("Level_Count", "levelCount", "5");
        // A levelCount of 5 takes the word by index, here "chase".
        assertEquals("chase", level(menu()).getWord);
        put("Level_Count", "levelCount", "40");
        // At level 40 with Result "false", a random index is drawn and saved under RandomIndex and
        // Result flips to "true", so opening another level gives the same word.
        put("LevelCheck", "Result", "false");
        GameFragment random = level(menu());
        assertEquals("true", get("LevelCheck", "Result"));
        assertEquals(random.getWord, random.list.get(Integer.parseInt(get("RandomIndex", "saveIndex"))));
        assertEquals(random.getWord, level(menu()).getWord);
    }
}
