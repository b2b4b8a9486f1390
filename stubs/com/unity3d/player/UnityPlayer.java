// Stand-in for the Unity engine's UnityPlayer (the engine is not rebuilt here): it holds the
// activity the engine runs in and logs each message sent to the game's scripts.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs, unlike Unity, which delivers to the named GameObject.
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
