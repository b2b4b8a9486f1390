/*
 * Checks the sound, headset, URL-scheme, clipboard, country and signature plug-ins by calling
 * their entry points directly. Results are read from Robolectric shadows: the sound pool's
 * playbacks, log lines under the tag Unity, the package manager, shared preferences and the
 * clipboard. Tests that depend on a broadcast or on posted work idle the main looper before
 * reading.
 */
package jp.lanleria.unityplayeractivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;

import com.SelvaLin.Sound.SoundPoolController;
import com.lanleria.rabbit.keystore_validator.KeyValidator;
import com.valvonex.avaudiolistener.AVAudioListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;

import jp.lanleria.webplugin.receiveActivity;
import lanleria.sbr.ClipboardCopy;
import net.valvonex.rabbit.CountryGetter;
import net.valvonex.rabbit.GetCountryCode;

/** The plug-ins other than notifications, called as the game's scripts call them. */
public class PluginJobsTest extends GameTestBase {

    @Test
    public void soundPlaysTheSampleLoadedUnderItsIdAndNothingForAnUnknownId() throws Exception {
        SoundPoolController sound = new SoundPoolController();
        sound.Init(4);
        sound.LoadSe("jump", "/sdcard/jump.ogg");
        sound.PlaySe("jump", 0.5f);
        // "fall" was never loaded, so this call must play nothing; only the one "jump" playback is
        // recorded.
        sound.PlaySe("fall", 1.0f);

        Field pool = SoundPoolController.class.getDeclaredField("_soundPool");
        pool.setAccessible(true);
        ShadowSoundPool shadow = shadowOf((SoundPool) pool.get(sound));
        ShadowSoundPool.Playback playback = shadow.getPathPlaybacks("/sdcard/jump.ogg").get(0);
        assertEquals(0.5f, playback.leftVolume, 0f);
        // The single volume argument is applied to both the left and right channels.
        assertEquals(0.5f, playback.rightVolume, 0f);
        assertEquals(1, shadow.getPathPlaybacks("/sdcard/jump.ogg").size());
        sound.Delete();
    }

    /**
     * Sends a headset-plug broadcast and returns the first message logged under Unity, or null if
     * none. Clearing the log first keeps earlier calls' messages out, and a null state sends the
     * intent with no state extra.
     */
    private String headset(Integer state) {
        ShadowLog.clear();
        Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG);
        if (state != null) {
            plug.putExtra("state", state);
        }
        context.sendBroadcast(plug);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("Unity").isEmpty() ? null : ShadowLog.getLogsForTag("Unity").get(0).msg;
    }

    @Test
    public void headsetStatesReachTheGameUntilDestruct() {
        AVAudioListener listener = new AVAudioListener();
        listener.construct();
        assertEquals("PluginMessageReceiver.OnReceiveSendMessage(true)", headset(1));
        assertEquals("PluginMessageReceiver.OnReceiveSendMessage(false)", headset(0));
        // State 1 gives true and 0 gives false; a missing state sends nothing to the game.
        assertEquals(null, headset(null));

        listener.destruct();
        // After destruct no receiver is left, so even a plugged state yields no message.
        assertEquals(null, headset(1));
    }

    @Test
    public void urlSchemeIsRecordedThenGameActivityOpens() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("webplugin://open")).addCategory(Intent.CATEGORY_BROWSABLE);
        // The manifest must route a browsable webplugin VIEW intent to receiveActivity.
        assertEquals(receiveActivity.class.getName(), context.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        receiveActivity activity = Robolectric.buildActivity(receiveActivity.class, view).create().get();
        activity.onBackPressed();
        // Back is ignored while the activity waits to launch the game, so it is not finishing.
        assertFalse(activity.isFinishing());
        // Opening by the scheme stores 1 under webplugin in the package-named preferences; getInt
        // returns 0 if nothing was stored.
        assertEquals(1, context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt("webplugin", 0));

        // After 10 ms of looper time, the delayed launch of the game activity has run and
        // receiveActivity has finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clipboardHoldsTheCopiedTextAsPlainText() {
        new ClipboardCopy().CopyToClipboard("invite-42");
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text, not a URI or intent.
        assertEquals("text/plain", clipboard.getPrimaryClipDescription().getMimeType(0));
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void bothCountryNamesGiveTheDefaultLocalesRegion() {
        Locale.setDefault(Locale.FRANCE);
        // Both getters read the default locale's country, so FRANCE yields FR from each.
        assertEquals("FR", CountryGetter.GetCountry());
        assertEquals("FR", GetCountryCode.GetCountry());
    }

    @Test
    public void keyValueIsTheFirstSignaturesHashOrZeroWithoutOne() {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures = new Signature[0];
        // With no signatures the value is 0.
        assertEquals(0, KeyValidator.GetEncryptValue());

        Signature signature = new Signature("0123abcd");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures = new Signature[] {signature};
        // With one signature the value equals that Signature's hashCode, so the test compares
        // against the computed hash rather than a fixed number.
        assertEquals(signature.hashCode(), KeyValidator.GetEncryptValue());
    }
}
