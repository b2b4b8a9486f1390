package jp.lanleria.unityplayeractivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import com.lanleria.applicationLifecycle.ApplicationLifecycleHandler;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Launches the game's activity as the app does. The plug-ins keep their state in static fields,
 * which live on from one test to the next in the same process, so they start cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected final Context context = RuntimeEnvironment.getApplication();
    protected final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    protected ActivityController<UnityPlayerActivity> game;

    @Before
    public void launchGame() throws Exception {
        // Every static field is cleared: int fields back to 0, all others to null. A static final
        // field, or a primitive other than int, would make set throw.
        for (Field field : ApplicationLifecycleHandler.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, field.getType() == int.class ? 0 : null);
            }
        }
        // Null makes the activity's onCreate create and register a fresh handler for this test.
        com.lanleria.plugin.LocalNotification.applicationLifecycleHandler = null;
        com.lanleria.androidlocalnotification.LocalNotification.applicationLifecycleHandler = null;
        // setup runs create, start and resume, so each test starts with the game in front.
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    /** Fires the next alarm through its PendingIntent and lets the receiver run. */
    protected void fireNextAlarm() {
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // The receiver runs only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
