/*
 * Runs when a scheduled alarm fires. If the app is not in the foreground, it rebuilds a
 * notification from the intent extras and posts it under the primary key; otherwise it only
 * cancels the alarm for that key. Tapping a posted notification opens the Unity native activity,
 * and the app's own icon serves as the large icon.
 */
package com.lanleria.androidlocalnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.unity3d.player.UnityPlayerNativeActivity;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("test_tag", "現状ここには入れない(nullのため)");
        // Only show the notification when the app is not in the foreground
        if (LocalNotification.applicationLifecycleHandler == null || !LocalNotification.applicationLifecycleHandler.IsApplicationInForeground()) {
            String ticker = intent.getStringExtra("TICKER");
            String title = intent.getStringExtra("TITLE");
            String message = intent.getStringExtra("MESSAGE");
            // Missing extras default to 0, so an intent without a key posts as notification id 0.
            int primary_key = intent.getIntExtra("PRIMARY_KEY", 0);
            int notify_id = intent.getIntExtra("NOTIFY_ID", 0);
            Log.d("test_tag", "notify_id::" + notify_id);
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver context;
            // request code 0 means all notifications share one content intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, UnityPlayerNativeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT);
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai;
            try {
                // If the own package cannot be found, no notification is shown.
                ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // ai.icon is the application icon resource from the manifest, decoded into a bitmap
            // for the large icon.
            int iconId = ai.icon;
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconId);
            Log.d("test_tag", "Bitmap");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(ticker);
            // The small icon is the "notify" drawable id found by LocalNotification, which is 0 if
            // that drawable does not exist.
            builder.setSmallIcon(notify_id);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setLargeIcon(icon);
            builder.setWhen(System.currentTimeMillis());
            Log.d("test_tag", "set");
            // DEFAULT_ALL adds default sound, vibration and lights; auto-cancel removes the
            // notification once tapped.
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);
            Log.d("test_tag", "送信");
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Using primary_key as the notification id means a later notification with the same
            // key replaces this one.
            manager.notify(primary_key, builder.build());
            return;
        }
        // Foreground case: nothing is shown, and the alarm for this key is cancelled.
        int primary_key = intent.getIntExtra("PRIMARY_KEY", 0);
        LocalNotification.cancelNotification(context, primary_key);
    }
}
