/*
 * Records that the app was opened through a URI and then hands control to the Unity player
 * activity. onCreate saves the URI scheme as a flag of 1 in private preferences named after the
 * package, stores this instance in a static field and posts a delayed message. The handler then
 * starts UnityPlayerActivity, finishes this activity and clears the field.
 */
package jp.lanleria.webplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import jp.lanleria.unityplayeractivity.UnityPlayerActivity;

public class receiveActivity extends Activity {

    private static Activity mThisActivity = null;
	private static Handler mMoveActivityHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mThisActivity != null) {
				Intent intent = new Intent(mThisActivity.getApplication(), UnityPlayerActivity.class);
				mThisActivity.startActivity(intent);
				mThisActivity.finish();
				mThisActivity = null;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Context context = getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Requires an intent that carries a data URI, because getData() is dereferenced directly.
        String scheme = getIntent().getData().getScheme();
        editor.putInt(scheme, 1);
        editor.commit();

        mThisActivity = this;
        mMoveActivityHandler.sendEmptyMessageDelayed(0, 10);
	}

	/**
	 * Back presses are swallowed, so the handoff cannot be cancelled.
	 */
	@Override
	public void onBackPressed() {
	}
}
