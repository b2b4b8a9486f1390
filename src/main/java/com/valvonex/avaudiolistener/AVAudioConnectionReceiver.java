/*
 * Handles headset plug broadcasts and passes the plug state to Unity. State 0 sends "false" and
 * state 1 sends "true" to OnReceiveSendMessage on the PluginMessageReceiver object, while any
 * other state or action sends nothing.
 */
package com.valvonex.avaudiolistener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class AVAudioConnectionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AVAudio", "onRecieve is called.");
        if (intent == null)
        {
            return;
        }

        // equals is called on the constant, so an intent with no action compares false instead of
        // throwing.
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()))
        {
            // A missing state extra yields -1, which falls to the default branch, so no message
            // goes to Unity.
            int state = intent.getIntExtra("state", -1);
            Log.d("AVAudio", "state is " + state + ".");
            switch (state)
            {
                case 0 :
                    UnityPlayer.UnitySendMessage("PluginMessageReceiver", "OnReceiveSendMessage", "false");
                    break;

                case 1 :
                    UnityPlayer.UnitySendMessage("PluginMessageReceiver", "OnReceiveSendMessage", "true");
                    break;

                default:
                    break;
            }
        }
    }
}
