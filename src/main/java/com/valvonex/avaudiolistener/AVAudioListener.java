/*
 * Attaches an AVAudioConnectionReceiver to the current Unity activity for headset plug broadcasts,
 * and detaches it again. construct must run before destruct for a receiver to be unregistered.
 */
package com.valvonex.avaudiolistener;

import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class AVAudioListener {
    private AVAudioConnectionReceiver avAudioConnectionReceiver;

    public void construct() {
        Log.d("AVAudio", "construct is called.");
        // Each call creates and registers a fresh receiver and overwrites the field, so destruct
        // acts only on the latest one.
        avAudioConnectionReceiver = new AVAudioConnectionReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        UnityPlayer.currentActivity.registerReceiver(avAudioConnectionReceiver, filter);
    }

    public void destruct()
    {
        Log.d("AVAudio", "destruct is called.");
        // Calling destruct before construct returns here without touching the activity.
        if (avAudioConnectionReceiver == null)
        {
            return;
        }

        UnityPlayer.currentActivity.unregisterReceiver(avAudioConnectionReceiver);
    }
}
