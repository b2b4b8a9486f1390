/*
 * Runs each plug-in once in turn against the launched game and prints a line per result without
 * asserting anything. For notifications, the game is paused and stopped before the alarms fire,
 * then started and resumed for the steps after. The URL-scheme step builds its own activity and
 * advances the looper 10 ms for the delayed launch of the game.
 */
package jp.lanleria.unityplayeractivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;

import com.SelvaLin.Sound.SoundPoolController;
import com.lanleria.plugin.LocalNotification;
import com.lanleria.rabbit.keystore_validator.KeyValidator;
import com.unity3d.player.UnityPlayer;
import com.valvonex.avaudiolistener.AVAudioListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.time.Duration;

import jp.lanleria.webplugin.receiveActivity;
import lanleria.sbr.ClipboardCopy;
import net.valvonex.rabbit.CountryGetter;

/**
 * The README's start command: does the host's part under Robolectric. It launches the game's
 * activity, calls each plug-in entry once as the game's C# scripts do, and prints what each made.
 */
public class GameStartExample extends GameTestBase {

    /**
     * Joins the title and text with the channel id, for example "Stamina / Your stamina is full
     * (channel 1)".
     */
    private static String describe(Notification notification) {
        return notification.extras.getString(Notification.EXTRA_TITLE) + " / "
                + notification.extras.getString(Notification.EXTRA_TEXT) + " (channel " + notification.getChannelId() + ")";
    }

    @Test
    public void run() throws Exception {
        System.out.println("game activity: " + UnityPlayer.currentActivity.getClass().getName());

        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        LocalNotification.SendNotification("ticker", "Stamina", "Your stamina is full", "Game", 60, 1, Notification.PRIORITY_HIGH);
        // Ids 1 and 2 keep the two plug-ins' notifications apart when they are read back.
        com.lanleria.androidlocalnotification.LocalNotification.sendNotification("ticker", "Login", "Daily bonus", 30, 2);
        game.pause().stop();
        fireNextAlarm();
        // There is one firing per scheduled alarm; each result is read by id, so the firing order
        // does not matter.
        fireNextAlarm();
        System.out.println("notification 1: " + describe(notifications.getNotification(1)));
        System.out.println("notification 2 (old version): " + describe(notifications.getNotification(2)));
        // After stop, start then resume brings the game back in front for the remaining plug-ins.
        game.start().resume();

        SoundPoolController sound = new SoundPoolController();
        sound.Init(4);
        sound.LoadSe("tap", "/sdcard/tap.ogg");
        sound.PlaySe("tap", 0.8f);
        // The pool is private, so reflection reaches it to get the shadow's playbacks by file
        // path.
        Field pool = SoundPoolController.class.getDeclaredField("_soundPool");
        pool.setAccessible(true);
        System.out.println("sound played: " + shadowOf((SoundPool) pool.get(sound)).getPathPlaybacks("/sdcard/tap.ogg"));
        sound.Delete();

        AVAudioListener headset = new AVAudioListener();
        headset.construct();
        // State 1 reports a plugged headset; the listener registered by construct passes it to
        // UnityPlayer.UnitySendMessage, which logs under the tag Unity.
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // Idling the main looper delivers the broadcast before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("headset plugged, sent to the game: " + ShadowLog.getLogsForTag("Unity").get(0).msg);
        headset.destruct();

        new ClipboardCopy().CopyToClipboard("invite-1234");
        // Idling lets any work the copy queued on the main thread finish before the clipboard is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        System.out.println("clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());

        System.out.println("country: " + CountryGetter.GetCountry());
        System.out.println("key value: " + KeyValidator.GetEncryptValue());

        receiveActivity link = Robolectric.buildActivity(receiveActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("webplugin://open"))).create().get();
        // receiveActivity starts the game after a delay, and 10 ms of looper time covers it, as
        // PluginJobsTest also expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        System.out.println("url scheme: webplugin = "
                + context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt("webplugin", 0)
                + ", then opened " + shadowOf(link).getNextStartedActivity().getComponent().getClassName());
    }
}
