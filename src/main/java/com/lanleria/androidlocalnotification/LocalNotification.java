/*
 * Schedules and cancels delayed local notifications for a Unity activity. sendNotification packs
 * the texts, key and icon id into a broadcast intent for NotificationReceiver and registers it
 * with AlarmManager, while cancelNotification rebuilds a matching PendingIntent to remove it. The
 * static lifecycle handler is created here and read by the receiver.
 */
package com.lanleria.androidlocalnotification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanleria.applicationLifecycle.ApplicationLifecycleHandler;
import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

public class LocalNotification {
    /**
     * Shared with NotificationReceiver; stays null until the first sendNotification in this
     * process.
     */
    public static ApplicationLifecycleHandler applicationLifecycleHandler = null;

    public static void sendNotification(String ticker, String title, String message, int delaySeconds, int primary_key) {
        Activity activity = UnityPlayer.currentActivity;
        Context context = activity.getApplicationContext();
        Intent intent = new Intent(context, NotificationReceiver.class);
        if (applicationLifecycleHandler == null) {
            Log.w("DEBUG: JAVA: ", "DEBUG: JAVA: CREATE NEW applicationLifecycleHandler");
            applicationLifecycleHandler = new ApplicationLifecycleHandler();
        }
        // Rebound to the current activity on every call, not only when the handler is first
        // created.
        applicationLifecycleHandler.SetCheckActivity(activity);
        intent.putExtra("TICKER", ticker);
        intent.putExtra("TITLE", title);
        intent.putExtra("MESSAGE", message);
        intent.putExtra("PRIMARY_KEY", primary_key);
        // Looks up a drawable named "notify" in the activity's package; getIdentifier yields 0
        // when none exists.
        int notify_id = context.getResources().getIdentifier("notify", "drawable", activity.getPackageName());
        intent.putExtra("NOTIFY_ID", notify_id);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Trigger time is now plus the delay, e.g. delaySeconds 90 gives now + 90,000 ms.
        calendar.add(Calendar.SECOND, delaySeconds);
        // FLAG_UPDATE_CURRENT: a new call with the same key overwrites the extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, primary_key, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Log.d("test_tag", "NOTIFY_ID::" + notify_id);
        Log.d("test_tag", "icon::2130837504");
        Log.d("test_tag", "セットしましたー");
        alarmMgr.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    public static void cancelNotification(Context context, int primary_key) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        // Intent matching ignores extras, so the same receiver class and primary_key find the
        // PendingIntent made in sendNotification and cancel its alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, primary_key, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmMgr.cancel(pendingIntent);
    }
}
