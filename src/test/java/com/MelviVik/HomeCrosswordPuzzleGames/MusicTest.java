/*
 * Checks the BackGroundMusic service on its own and tied to MainActivity's lifecycle. Started by
 * itself, it plays a looping MediaPlayer and releases the player on destroy. Under MainActivity,
 * the service starts on setup and stops on pause. On resume it is started again only if the Mute
 * preference is not "mute".
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MusicTest extends AppTest {

    @Test
    public void serviceLoopsTheMusicWhileItRunsAndReleasesItWhenDestroyed() {
        // The start command uses flags 0 and start id 1.
        ServiceController<BackGroundMusic> service = Robolectric.buildService(BackGroundMusic.class).create().startCommand(0, 1);
        MediaPlayer player = service.get().player;
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        service.destroy();
        // The END state shows that destroy released the player, not just stopped it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void musicRunsWhileMainActivityIsInFrontUnlessMuted() {
        put("BirthdayYearCheck", "Entered", "enteredval");
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowApplication app = shadowOf(activity.get().getApplication());
        assertEquals(BackGroundMusic.class.getName(), app.getNextStartedService().getComponent().getClassName());
        // Pausing the activity leaves the front screen, which must stop the service.
        activity.pause();
        assertEquals(BackGroundMusic.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        // Mute is stored while paused, so the resume that follows must start no service.
        put("Mute", "mutestatus", "mute");
        activity.resume();
        assertNull(app.getNextStartedService());
    }
}
