/*
 * Copies a string to the system clipboard through Unity's current activity, posting the work to
 * the UI thread so that callers on other threads can use it.
 */
package lanleria.sbr;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

public class ClipboardCopy {
    public void CopyToClipboard(String in_text) {
        // The activity and the text are captured as finals so the runnable can read them later.
        final Activity activity = UnityPlayer.currentActivity;
        final String copy_text = in_text;

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                ClipData clip = ClipData.newPlainText("my_invita_id", copy_text);
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(clip);
            }
        });
    }
}
