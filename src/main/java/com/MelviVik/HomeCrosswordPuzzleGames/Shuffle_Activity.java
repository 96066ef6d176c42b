package com.MelviVik.HomeCrosswordPuzzleGames;

import java.util.Random;

public class Shuffle_Activity {
    public static final Random RANDOM = new Random();

    public static String shuffleWord (final String word){
        if(word==null || "".equals(word)){
            return word;
        }
        final char[] characters = word.toCharArray();
        // Each position swaps with a random index anywhere in the array, possibly itself; null or
        // "" return unchanged, and "ab" can come back as "ab".
        for(int i = 0; i < characters.length; i++){
            final int randomIndex = RANDOM.nextInt(characters.length);
            final char temp = characters[i];
            characters[i] = characters[randomIndex];
            characters[randomIndex] = temp;
        }
        return new String(characters);
    }
}
