/*
 * Checks Splash's 4 s hand-off and the return to Splash. Without the accepted-date flag the next
 * screen is the birth-date screen, and with it MainActivity. A MainActivity started while
 * Splash.initialized is false starts Splash and finishes, and the flag ends up true.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

    private String after4s(Activity activity) {
        // Nothing has started at 3.9 s; the next 200 ms cross the 4 s mark, when Splash finishes
        // and starts the next screen.
        idle(3900);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(200);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensStartScreenOnFirstRunAndMainActivityOnceADateWasAccepted() {
        assertEquals(startScreen.class.getName(), after4s(Robolectric.setupActivity(Splash.class)));
        put("BirthdayYearCheck", "Entered", "enteredval");
        assertEquals(MainActivity.class.getName(), after4s(Robolectric.setupActivity(Splash.class)));
    }

    @Test
    public void freshProcessGoesBackThroughSplash() {
        Splash.initialized = false;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(Splash.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(Splash.initialized);
    }
}
