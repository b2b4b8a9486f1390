package jp.lanleria.unityplayeractivity;

import android.os.Bundle;

import com.lanleria.applicationLifecycle.ApplicationLifecycleHandler;
import com.lanleria.plugin.LocalNotification;

/**
 * The game's own activity. It registers the lifecycle handler that the notification receivers ask
 * whether the game is in front, so that this activity's first start and resume are counted.
 */
public class UnityPlayerActivity extends com.unity3d.player.UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalNotification.applicationLifecycleHandler = new ApplicationLifecycleHandler();
        LocalNotification.applicationLifecycleHandler.SetCheckActivity(this);
        getApplication().registerActivityLifecycleCallbacks(LocalNotification.applicationLifecycleHandler);
    }
}
