/*
 * Checks that launching the game's activity makes it UnityPlayer.currentActivity. It also checks
 * that the lifecycle handler that activity registers judges the foreground by that activity alone.
 */
package jp.lanleria.unityplayeractivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lanleria.plugin.LocalNotification;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UnityPlayerActivityTest extends GameTestBase {
    @Test
    public void launchSetsCurrentActivityAndTracksForeground() {
        assertSame(game.get(), UnityPlayer.currentActivity);
        assertTrue(LocalNotification.applicationLifecycleHandler.IsApplicationInForeground());

        game.pause();
        // Pause alone ends the foreground, and resume restores it.
        assertFalse(LocalNotification.applicationLifecycleHandler.IsApplicationInForeground());
        game.resume();
        assertTrue(LocalNotification.applicationLifecycleHandler.IsApplicationInForeground());
    }

    @Test
    public void otherActivitiesAreNotCounted() {
        game.pause();
        Robolectric.buildActivity(com.nifcloud.mbaas.ncmbfcmplugin.UnityPlayerActivity.class).setup();
        // Another UnityPlayerActivity subclass resumed while the game is paused still leaves the
        // handler reporting background.
        assertFalse(LocalNotification.applicationLifecycleHandler.IsApplicationInForeground());
    }
}
