/*
 * Checks the current notification plug-in. SendNotification schedules a one-shot RTC_WAKEUP alarm
 * a number of seconds ahead, SendRepeatNotification a daily alarm at a time written as hours times
 * 100 plus minutes, and CancelNotification removes either by id. A fired alarm posts only after
 * the game has gone to the background; otherwise it posts nothing and drops its alarm. Each
 * notification gets a channel whose id is the notification id and whose name is the passed label.
 */
package com.lanleria.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import jp.lanleria.unityplayeractivity.GameTestBase;

public class LocalNotificationTest extends GameTestBase {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    /**
     * Pause and then stop take the activity out of both resumed and started, which the handler
     * reports as not visible.
     */
    private void sendToBackground() {
        game.pause().stop();
    }

    private int drawable(String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    @Test
    public void sentNotificationIsPostedWhenItsAlarmFiresInBackground() {
        long now = System.currentTimeMillis();
        LocalNotification.SendNotification("ticker", "Title", "Text", "News", 90, 7, Notification.PRIORITY_HIGH);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        long delay = alarm.getTriggerAtMs() - now;
        // 90 seconds is 90,000 ms; the upper bound leaves 10 s for time spent between reading now
        // and scheduling.
        assertTrue(delay >= 90_000 && delay < 100_000);

        sendToBackground();
        fireNextAlarm();

        Notification notification = notifications.getNotification(7);
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text", notification.extras.getString(Notification.EXTRA_TEXT));
        // Id 7 becomes channel "7", and the label "News" becomes the channel's name.
        assertEquals("7", notification.getChannelId());
        assertEquals(drawable("notification_icon"), notification.getSmallIcon().getResId());
        assertNotNull(notification.getLargeIcon());
        // Tapping opens the other UnityPlayerActivity subclass, not the game's own activity.
        assertEquals(com.nifcloud.mbaas.ncmbfcmplugin.UnityPlayerActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        NotificationChannel channel = manager.getNotificationChannel("7");
        assertEquals("News", channel.getName());
        // PRIORITY_HIGH becomes IMPORTANCE_HIGH on the created channel.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
    }

    @Test
    public void lowerPriorityGetsDefaultImportanceAndSetIconReplacesDefault() {
        LocalNotification.SetNotificationSmallIcon("notify");
        try {
            LocalNotification.SendNotification("ticker", "Title", "Text", "Daily", 0, 3, Notification.PRIORITY_DEFAULT);
        } finally {
            // The name is reset before the alarm fires, yet the posted icon is still notify, so
            // the icon is fixed when the notification is sent.
            LocalNotification.SetNotificationSmallIcon("");
        }
        sendToBackground();
        fireNextAlarm();

        // PRIORITY_DEFAULT, below high, gets IMPORTANCE_DEFAULT.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("3").getImportance());
        assertEquals(drawable("notify"), notifications.getNotification(3).getSmallIcon().getResId());
    }

    @Test
    public void alarmFiringInForegroundPostsNothingAndCancelsItsAlarm() {
        // 930 asks for 9:30 daily; fireNextAlarm fires it at once regardless of its trigger time,
        // while the game is still in front.
        LocalNotification.SendRepeatNotification("ticker", "Title", "Text", "Daily", 930, 5, 0);
        fireNextAlarm();

        assertNull(notifications.getNotification(5));
        // In front, the receiver drops the notification and also cancels the alarm, the repeating
        // one included, so nothing stays scheduled.
        assertNull(alarms.peekNextScheduledAlarm());
        assertTrue(LocalNotification.applicationLifecycleHandler.IsApplicationVisible());

        sendToBackground();
        assertFalse(LocalNotification.applicationLifecycleHandler.IsApplicationVisible());
        // The alarm was cancelled, so it has to be sent again before a background firing can post.
        LocalNotification.SendRepeatNotification("ticker", "Title", "Text", "Daily", 930, 5, 0);
        fireNextAlarm();
        assertNotNull(notifications.getNotification(5));
    }

    @Test
    public void repeatNotificationRunsDailyAtNextHourAndMinute() {
        TimeZone original = TimeZone.getDefault();
        // A zone in which it is now about noon, so 11:00 has passed today and 13:00 has not.
        long utcTimeOfDay = Calendar.getInstance().getTimeInMillis() % DAY_MS;
        // The offset is noon minus the current UTC time of day. For example, at 03:00 UTC it is
        // 12h − 3h = +9h, making local time 12:00.
        TimeZone.setDefault(new SimpleTimeZone((int) (DAY_MS / 2 - utcTimeOfDay), "noon"));
        try {
            long now = Calendar.getInstance().getTimeInMillis();
            LocalNotification.SendRepeatNotification("ticker", "Title", "Text", "Daily", 1300, 1, 0);
            LocalNotification.SendRepeatNotification("ticker", "Title", "Text", "Daily", 1100, 2, 0);

            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                // Each repeating alarm has an interval of exactly one day.
                assertEquals(DAY_MS, alarm.getIntervalMs());
            }
            // The earliest alarm comes first. 13:00 is about an hour ahead, under DAY_MS / 12 = 2
            // hours.
            ShadowAlarmManager.ScheduledAlarm today = alarms.getNextScheduledAlarm();
            long inAnHour = today.getTriggerAtMs() - now;
            assertTrue(inAnHour > 0 && inAnHour < DAY_MS / 12);
            long inAlmostADay = alarms.getNextScheduledAlarm().getTriggerAtMs() - now;
            // 11:00 has passed, so it falls tomorrow, about 23 hours ahead, between 22 and 24
            // hours.
            assertTrue(inAlmostADay > DAY_MS - DAY_MS / 12 && inAlmostADay < DAY_MS);
        } finally {
            TimeZone.setDefault(original);
        }
    }

    @Test
    public void cancelRemovesTheAlarmOfEitherSend() {
        // A 60 s delay and a 9:30 time keep both alarms pending when they are cancelled.
        LocalNotification.SendNotification("ticker", "Title", "Text", "News", 60, 8, 0);
        LocalNotification.SendRepeatNotification("ticker", "Title", "Text", "Daily", 930, 9, 0);

        // Cancel takes only the id and removes one-shot and repeating alarms alike.
        LocalNotification.CancelNotification(8);
        LocalNotification.CancelNotification(9);

        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
