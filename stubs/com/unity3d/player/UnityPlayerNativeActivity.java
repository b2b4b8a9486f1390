// Stand-in for the Unity engine's older native activity, the tap target of the old notification.
package com.unity3d.player;

public class UnityPlayerNativeActivity extends UnityPlayerActivity {
}
