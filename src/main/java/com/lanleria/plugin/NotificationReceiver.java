/*
 * Builds and posts the notification when an alarm set by LocalNotification fires. It first checks
 * the shared lifecycle handler, and if the app is in the foreground it cancels that id's alarm and
 * shows nothing. Otherwise it reads the extras and builds a tap intent that opens the Unity
 * activity. It then posts through NotificationCompat below Android 8.0, or through a per-id
 * channel from 8.0 on, using the id for both the channel and the notification.
 */
package com.lanleria.plugin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lanleria.applicationLifecycle.ApplicationLifecycleHandler;
import com.nifcloud.mbaas.ncmbfcmplugin.UnityPlayerActivity;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Check if the app is in foreground
        ApplicationLifecycleHandler lifecycleHandler = LocalNotification.applicationLifecycleHandler;
        // While the app is in the foreground the notification is skipped and the alarm for this id
        // is cancelled. The handler is null until the game's activity or a send creates it.
        if (lifecycleHandler != null &&
                lifecycleHandler.IsApplicationInForeground()){
            // A missing extra yields 0, which is then used as the request code to cancel.
            int id = intent.getIntExtra("PRIMARY_KEY",0);
            // Cancelling here also ends a daily repeat for this id, so later days are not shown
            // either.
            LocalNotification.CancelNotification(id);
            return;
        }

        String ticker = intent.getStringExtra("TICKER");
        String title = intent.getStringExtra("TITLE");
        String message = intent.getStringExtra("MESSAGE");
        int primaryKey = intent.getIntExtra("PRIMARY_KEY",0);
        int notificationSmallIconId = intent.getIntExtra("NOTIFY_ID",0);
        int priority = intent.getIntExtra("PRIORITY",0);

        // 通知タップで起動するIntentを作成
        Intent startIntent = new Intent(context, UnityPlayerActivity.class);
        // NEW_TASK is required because the activity is started from a receiver context rather than
        // from an activity.
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 and an equal Intent make every notification share this one PendingIntent.
        PendingIntent pendingIntentNew
                = PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager
                = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo;
        try {
            // The app's own ApplicationInfo supplies the launcher icon used as the large icon; if
            // the lookup fails, nothing is posted.
            appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }

        int appIcon = appInfo.icon;
        Bitmap largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), appIcon);

        // Below API 26 priority is set on each notification; from 26 on it becomes the channel's
        // importance.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            //通知をタップすると起動するIntentを設定
            builder.setContentIntent(pendingIntentNew);
            builder.setTicker(ticker);
            builder.setSmallIcon(notificationSmallIconId);
            builder.setLargeIcon(largeIconBitmap);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setWhen(System.currentTimeMillis());
            // DEFAULT_ALL turns on default sound, vibration and lights.
            builder.setDefaults(Notification.DEFAULT_ALL);
            // 通知をタップするとスマホ上から通知が消えるようにする設定
            builder.setAutoCancel(true);
            // 通知の優先度の設定
            ///優先度が高いと、ステータスバーにアイコンが表示され、ヘッドアップ通知を行います。
            if(priority >= Notification.PRIORITY_HIGH) {
                // Any value of PRIORITY_HIGH or above becomes HIGH and every lower value becomes
                // DEFAULT, so only these two levels are ever used.
                builder.setPriority(Notification.PRIORITY_HIGH);
            } else {
                builder.setPriority(Notification.PRIORITY_DEFAULT);
            }

            // Posting with an id already on screen replaces that notification.
            notificationManager.notify(primaryKey, builder.build());
        }else {
            // Android 8.0対応
            String channelName = intent.getStringExtra("CHANNEL_NAME");
            // The channel id is the notification id as text, so each id gets its own channel named
            // by CHANNEL_NAME; re-creating an existing channel does not change its importance.
            NotificationChannel channel = new NotificationChannel(String.valueOf(primaryKey), channelName,
                    priority >= Notification.PRIORITY_HIGH ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT);

            // 通知チャンネルの色を設定
            channel.setLightColor(Color.GREEN);
            // 画面ロック中に通知を表示するか設定
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // 通知チャンネルを登録
            notificationManager.createNotificationChannel(channel);
            // The builder must name the channel id registered just above, or Android 8.0 and later
            // will not show the notification.
            Notification.Builder builder = new Notification.Builder(context, String.valueOf(primaryKey));
            //通知をタップすると起動するIntentを設定
            builder.setContentIntent(pendingIntentNew);
            builder.setTicker(ticker);
            builder.setSmallIcon(notificationSmallIconId);
            builder.setLargeIcon(largeIconBitmap);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setWhen(System.currentTimeMillis());

            // 通知をタップするとスマホ上から通知が消えるようにする設定
            builder.setAutoCancel(true);

            // As on older versions, posting an id already on screen replaces that notification.
            notificationManager.notify(primaryKey, builder.build());
        }
    }
}
