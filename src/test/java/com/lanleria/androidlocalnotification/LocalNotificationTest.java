/*
 * Checks the older notification plug-in against the launched game. A sent notification's alarm
 * posts only once the game is in the background, and cancelling by id clears the alarm. Alarms are
 * driven with fireNextAlarm, and posted notifications are read back by the id given to
 * sendNotification.
 */
package com.lanleria.androidlocalnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

import jp.lanleria.unityplayeractivity.GameTestBase;

/** The older version of the notification plug-in, still in the build. */
public class LocalNotificationTest extends GameTestBase {
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void sentNotificationIsPostedInBackgroundAndDroppedInForeground() {
        // A delay of 0 makes the alarm due at once, but the game is still resumed from launch, so
        // firing it must post nothing under id 4.
        LocalNotification.sendNotification("ticker", "Title", "Message", 0, 4);
        fireNextAlarm();
        assertNull(notifications.getNotification(4));

        // Pausing and then stopping leaves no game activity in front, which is what lets the next
        // firing post.
        game.pause().stop();
        LocalNotification.sendNotification("ticker", "Title", "Message", 0, 4);
        fireNextAlarm();

        Notification notification = notifications.getNotification(4);
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Message", notification.extras.getString(Notification.EXTRA_TEXT));
        // The older plug-in's small icon is the drawable named notify, looked up in this package.
        assertEquals(context.getResources().getIdentifier("notify", "drawable", context.getPackageName()),
                notification.getSmallIcon().getResId());
    }

    @Test
    public void cancelRemovesTheAlarm() {
        LocalNotification.sendNotification("ticker", "Title", "Message", 60, 6);
        // Unlike the newer CancelNotification, this cancel takes the Context as well as the id.
        LocalNotification.cancelNotification(context, 6);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
