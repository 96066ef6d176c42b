/*
 * Base class for the Robolectric tests. Before each test it gives every media source fixed media
 * info, takes the application context and resets the static fields that carry state between
 * screens and tests. Its helpers act as a player would, with clicks and swipes over the letter
 * wheel, and each is followed by advancing the main looper so that posted and delayed work runs.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared set-up: the host's sound, the app's static state, and a person's clicks and swipes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    Context context;

    @Before
    public void host() {
        // Each source reports a 1000 ms duration and a 0 ms preparation delay, so the players the
        // app creates for music and sounds have media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        context = RuntimeEnvironment.getApplication();
        // Marks the process as initialized so activities opened directly stay open; LaunchTest
        // sets it back to false when it needs the return to Splash.
        Splash.initialized = true;
        Splash.slotsIdz = new ArrayList<>();
        Splash.applink = new ArrayList<>();
        Splash.adlink = new ArrayList<>();
        MainActivity.point = 0;
        MainActivity.handler_ad = null;
        MainFragment.chker = 0;
        MainFragment.refresh_frag = false;
        AdsTime.myInterstitialAd = null;
        AdsTime.firstTime = false;
        adLoad.adView = null;
    }

    /**
     * Runs the main looper's tasks due within millis of fake time, including handler posts delayed
     * by up to that long.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * commit writes synchronously, unlike apply, so an activity started next reads the value; mode
     * 0 is MODE_PRIVATE.
     */
    void put(String file, String key, String value) {
        context.getSharedPreferences(file, 0).edit().putString(key, value).commit();
    }

    /**
     * A missing key gives null rather than "", which lets tests assert that a value was never
     * stored.
     */
    String get(String file, String key) {
        return context.getSharedPreferences(file, 0).getString(key, null);
    }

    /** MainActivity with the menu, as after an accepted birth date. */
    MainActivity menu() {
        put("BirthdayYearCheck", "Entered", "enteredval");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets MainActivity's delayed work run before the test touches its views.
        idle(500);
        return activity;
    }

    /** A level, opened from the menu's play button with no interstitial loaded. */
    GameFragment level(MainActivity activity) {
        // The 500 ms lets the fragment transaction commit, so the container holds the GameFragment
        // when it is read.
        click(activity.findViewById(R.id.play), 500);
        return (GameFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void click(View view, long thenMillis) {
        view.performClick();
        idle(thenMillis);
    }

    /** Swipes over the wheel letters of word: down on the first, a move on each, up on the last. */
    static void swipe(GameFragment level, String word) {
        // Buttons already used are skipped, so a word with a repeated letter takes a second button
        // for its second copy.
        List<Button> used = new ArrayList<>();
        long time = SystemClock.uptimeMillis();
        // The first matched button gets DOWN and later ones MOVE; points are each button's centre
        // from its layout bounds, which are in the wheel's coordinates.
        int action = MotionEvent.ACTION_DOWN;
        float x = 0, y = 0;
        for (char letter : word.toCharArray()) {
            for (int i = 0; i < level.circularLay.getChildCount(); i++) {
                Button button = (Button) level.circularLay.getChildAt(i);
                if (!used.contains(button) && button.getText().toString().equalsIgnoreCase("" + letter)) {
                    used.add(button);
                    x = (button.getLeft() + button.getRight()) / 2f;
                    y = (button.getTop() + button.getBottom()) / 2f;
                    level.circularLay.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
                    level.circularLay.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
                    action = MotionEvent.ACTION_MOVE;
                    break;
                }
            }
        }
        // If no letter matched, x and y stay 0 and this UP at the wheel's corner is the only event
        // sent.
        level.circularLay.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        idle(300);
    }

    /** The letters shown in grid row i. */
    static String row(GameFragment level, int i) {
        // In each comma-separated entry, fields 1 and 2 are the first and last button_array
        // indexes of the row, inclusive; for example, 0 and 4 read buttons 0 to 4.
        String[] row = level.indexes.get(i).split(",");
        StringBuilder letters = new StringBuilder();
        for (int b = Integer.parseInt(row[1]); b <= Integer.parseInt(row[2]); b++) {
            letters.append(level.button_array.get(b).getText());
        }
        return letters.toString();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    static ImageView image(View root, int id) {
        return root.findViewById(id);
    }
}
