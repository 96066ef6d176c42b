/*
 * Plays one of four short sounds from res/raw per call. Each public method passes its resource to
 * play, which creates a fresh MediaPlayer, starts it and releases it in its completion listener,
 * so sounds can overlap and no player is kept between calls.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Short game sounds from res/raw, each played once and released when it ends.
 */
public class clicksound {

    public static void clickSound(Context context) {
        play(context, R.raw.click);
    }

    public static void clickSuccess(Context context) {
        play(context, R.raw.success);
    }

    public static void clickWrong(Context context) {
        play(context, R.raw.wrong);
    }

    public static void completion(Context context) {
        play(context, R.raw.completion);
    }

    private static void play(Context context, int sound) {
        MediaPlayer player = MediaPlayer.create(context, sound);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player is a local in play, so this listener is the only place it gets
                // released once playback ends.
                mp.release();
            }
        });
        player.start();
    }
}
