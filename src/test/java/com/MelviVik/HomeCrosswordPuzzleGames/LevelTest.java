/*
 * Checks that swiping the word stored for the third grid row writes it into that row and saves it.
 * The level's word, grid rows and letter circle are asserted before the swipe.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelTest extends AppTest {

    @Test
    public void swipingAGridWordFillsItsRowAndSavesIt() {
        GameFragment level = level(menu());
        assertEquals("raise", level.getWord);
        assertEquals(5, level.vert_lay.getChildCount());
        assertEquals(5, level.circularLay.getChildCount());
        // Field 3 of the comma-split entry in indexes at position 2 is taken as the answer for row
        // 2.
        String word = level.indexes.get(2).split(",")[3];
        swipe(level, word);
        assertEquals(word.toUpperCase(), row(level, 2));
        assertTrue(new TinyDB(context).getListString("MyUsers").contains(word.substring(0, 1).toUpperCase()));
    }
}
