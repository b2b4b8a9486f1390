package jp.lanleria.unityplayeractivity;

import android.os.Bundle;

import com.lanleria.applicationLifecycle.ApplicationLifecycleHandler;
import com.lanleria.plugin.LocalNotification;

/**
 * The game's own activity. It registers the lifecycle handler that the notification receivers ask
 * whether the game is in front, once, and points it at this activity, also when it is recreated.
 */
public class UnityPlayerActivity extends com.unity3d.player.UnityPlayerActivity {
    /**
     * Runs after the base onCreate, so the handler is set up only once the activity exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is static and outlives this activity, so a recreated activity finds it set
        // and does not register a second copy.
        if (LocalNotification.applicationLifecycleHandler == null) {
            LocalNotification.applicationLifecycleHandler = new ApplicationLifecycleHandler();
            getApplication().registerActivityLifecycleCallbacks(LocalNotification.applicationLifecycleHandler);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a recreated activity replaces the one the handler checks.
        // onCreate always comes first, so the handler is never null here.
        LocalNotification.applicationLifecycleHandler.SetCheckActivity(this);
    }
}
