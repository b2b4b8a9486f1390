/*
 * Reads the running app's own package info with its signatures and returns the hashCode of the
 * first signature. It returns 0 when the package has no signatures and -1 when the lookup throws.
 */
package com.lanleria.rabbit.keystore_validator;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.unity3d.player.UnityPlayer;

public class KeyValidator {
    public static int GetEncryptValue()
    {
        // This needs UnityPlayer.currentActivity to be set, because its application context
        // supplies both the package manager and the package name.
        Context context = UnityPlayer.currentActivity.getApplicationContext();
        PackageManager packageManager = context.getPackageManager();
        int encryptValue = 0;

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if(0 < packageInfo.signatures.length)
            {
                encryptValue = packageInfo.signatures[0].hashCode();
            }
        }
        catch (Exception e) {
            return -1;
        }

        return encryptValue;
    }
}
