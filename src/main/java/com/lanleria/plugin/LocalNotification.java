/*
 * Schedules and cancels local notifications through AlarmManager for calls coming from the Unity
 * side. Each send method packs the text, the id, a drawable id for the small icon, the priority
 * and the channel name into an Intent aimed at NotificationReceiver. It then wraps that Intent in
 * a broadcast PendingIntent keyed by the id and sets a one-shot or a daily alarm. The static
 * lifecycle handler and icon name persist between calls and are also read by the receiver. The
 * icon name is resolved when a notification is scheduled, so it must be set before sending.
 */
package com.lanleria.plugin;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lanleria.applicationLifecycle.ApplicationLifecycleHandler;
import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

public class LocalNotification
{
    // Reusable ApplicationLifecycleHandler
    public static ApplicationLifecycleHandler applicationLifecycleHandler = null;

    /**
     * Each send method takes its channel name as a parameter instead of reading this field.
     */
    public static String notificationChannelName = "";
    /**
     * While empty, both send methods fall back to the drawable named notification_icon.
     */
    public static String notificationSmallIconResourceName = "";
    /**
     * Stored here, but no sending code reads it.
     */
    public static String notificationSoundName = "";

    /**
     * Only affects notifications scheduled after this call, because the name is turned into a
     * resource id when the Intent is built.
     */
    public static void SetNotificationSmallIcon(String iconResourceName)
    {
        notificationSmallIconResourceName = iconResourceName;
    }

    public static void SetNotificationSound(String soundName)
    {
        notificationSoundName = soundName;
    }

    /**
     * 指定時間後にローカル通知を表示する。iOS、AndroidどちらからもC#側からのコールとなる
     * @param ticker
     * @param title
     * @param contentsText
     * @param delayTimeSeconds
     * @param id
     * @param priority
     */
    public static void SendNotification(String ticker, String title, String contentsText,
                                        String channelName, int delayTimeSeconds, int id, int priority)
    {
        Activity unityActivity = UnityPlayer.currentActivity;
        Context context = unityActivity.getApplicationContext();

        Intent notificationIntent = new Intent(context, NotificationReceiver.class);
        // Created lazily on the first send and then reused; NotificationReceiver reads this same
        // static field to decide whether to skip showing a notification.
        if (applicationLifecycleHandler == null){
            applicationLifecycleHandler = new ApplicationLifecycleHandler();
        }
        // Runs on every send, not only on creation, so the handler gets whatever activity is
        // current at this call.
        applicationLifecycleHandler.SetCheckActivity(unityActivity);

        notificationIntent.putExtra("TICKER", ticker);
        notificationIntent.putExtra("TITLE", title);
        notificationIntent.putExtra("MESSAGE", contentsText);
        // PRIMARY_KEY lets the receiver use the same id for the shown notification and for
        // cancelling this alarm.
        notificationIntent.putExtra("PRIMARY_KEY", id);

        String smallIconResourceName = notificationSmallIconResourceName.isEmpty() ? "notification_icon" : notificationSmallIconResourceName;
        // getIdentifier returns 0 when no drawable of that name exists in the app package, and
        // that 0 is passed on unchanged.
        int notificationSmallIconId = context.getResources().getIdentifier(smallIconResourceName,
                "drawable", unityActivity.getPackageName());
        // NOTIFY_ID carries the small icon's drawable id, not a notification id.
        notificationIntent.putExtra("NOTIFY_ID", notificationSmallIconId);
        notificationIntent.putExtra("PRIORITY", priority);
        notificationIntent.putExtra("CHANNEL_NAME", channelName);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // The trigger is now plus the delay in wall-clock time, e.g. 3600 at 12:00:00 gives
        // 13:00:00; a zero or negative delay gives a past time, which AlarmManager fires right
        // away.
        cal.add(Calendar.SECOND, delayTimeSeconds);

        // The request code is the id, so with FLAG_UPDATE_CURRENT a second send with the same id
        // reuses this PendingIntent and overwrites its extras, and set() replaces the earlier
        // alarm instead of adding one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context
                , id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm is due.
        alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
    }

    /**
     * 指定時刻に毎日繰り返しローカル通知を表示する。iOS、AndroidどちらからもC#側からのコールとなる
     * 時刻はHHMM形式の整数で指定する
     * @param ticker
     * @param title
     * @param contentsText
     * @param timeStamp
     * @param id
     * @param priority
     */
    public static void SendRepeatNotification(
            String ticker, String title, String contentsText, String channelName, int timeStamp, int id
            , int priority)
    {
        Activity unityActivity = UnityPlayer.currentActivity;
        Context context = unityActivity.getApplicationContext();

        Intent notificationIntent = new Intent(context, NotificationReceiver.class);
        if (applicationLifecycleHandler == null){
            applicationLifecycleHandler = new ApplicationLifecycleHandler();
        }
        applicationLifecycleHandler.SetCheckActivity(unityActivity);

        notificationIntent.putExtra("TICKER", ticker);
        notificationIntent.putExtra("TITLE", title);
        notificationIntent.putExtra("MESSAGE", contentsText);
        notificationIntent.putExtra("PRIMARY_KEY", id);
        String smallIconResourceName = notificationSmallIconResourceName.isEmpty() ? "notification_icon" : notificationSmallIconResourceName;

        int notificationSmallIconId = context.getResources().getIdentifier(smallIconResourceName,
                "drawable", unityActivity.getPackageName());

        notificationIntent.putExtra("NOTIFY_ID", notificationSmallIconId);

        notificationIntent.putExtra("PRIORITY", priority);

        notificationIntent.putExtra("CHANNEL_NAME", channelName);

        // timeStamp is HHMM, e.g. 1415 splits into hour 14 and minute 15; the default lenient
        // Calendar rolls over out-of-range parts, so 1075 becomes 11:15.
        int hour = timeStamp / 100;
        int minute = timeStamp % 100;

        Calendar cal = Calendar.getInstance();
        // The current hour and minute are read before the fields are overwritten, so the code can
        // tell whether today's slot has already passed.
        int nowHour = cal.get(Calendar.HOUR_OF_DAY);
        int nowMinute = cal.get(Calendar.MINUTE);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        // Moves the time to tomorrow when the hour has passed, or when the hour matches and the
        // minute has passed: at 14:30, 1415 gives tomorrow 14:15; at 14:15 it stays today at
        // 14:15:00; at 9:00 it stays today.
        if(nowHour >= hour)
        {
            if(nowHour != hour)
            {
                // 次の日の同時刻
                cal.add(Calendar.HOUR_OF_DAY, 24);
            }
            else if(nowHour == hour)
            {
                if(nowMinute > minute)
                {
                    // 次の日の同時刻
                    cal.add(Calendar.HOUR_OF_DAY, 24);
                }
            }
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context
                , id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Sharing the id-keyed PendingIntent with SendNotification means either method replaces
        // the other's alarm for the same id; repeats follow every INTERVAL_DAY from the first
        // trigger.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);

        // 毎日の繰り返し起動のスケジューリング
        alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                cal.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY,
                pendingIntent);
    }

    /**
     * 指定したnotificationIdから送信していた通知を削除する。iOS、AndroidどちらからもC#側からのコールとなる
     * @param notificationId
     */
    public static void CancelNotification(int notificationId)
    {
        Activity unityActivity = UnityPlayer.currentActivity;
        Context context = unityActivity.getApplicationContext();

        // A bare Intent to the same receiver still matches the scheduled one because PendingIntent
        // matching ignores extras, so only the id passed as request code has to agree with the id
        // used when sending.
        Intent notificationIntent = new Intent(context, NotificationReceiver.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context
                , notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        // Stops both one-shot and daily alarms for this id; a notification already on screen is
        // not removed.
        alarmManager.cancel(pendingIntent);
    }
}
