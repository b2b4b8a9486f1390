// Stand-in for the push plug-in's Unity activity, the tap target of the current notification:
// a Unity activity, nothing more.
package com.nifcloud.mbaas.ncmbfcmplugin;

public class UnityPlayerActivity extends com.unity3d.player.UnityPlayerActivity {
}
