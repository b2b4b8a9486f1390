/*
 * Tracks whether one chosen activity is visible and in the foreground by counting its start, stop,
 * resume and pause callbacks. The counters and the chosen activity are static, so every instance
 * reads and writes the same state. Nothing is counted until SetCheckActivity names an activity.
 * The two query methods then compare each pair of counters, starts against stops and resumes
 * against pauses.
 */
package com.lanleria.applicationLifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class ApplicationLifecycleHandler implements Application.ActivityLifecycleCallbacks
{
    /**
     * Set by SetCheckActivity; only callbacks for this exact instance, compared by reference,
     * are counted.
     */
    private static Activity checkActivity = null;
    /**
     * Visibility and foreground state are read only from the differences between these pairs, so
     * their absolute values carry no meaning.
     */
    private static int startCount = 0;
    private static int stopCount = 0;
    private static int pauseCount = 0;
    private static int resumeCount = 0;
    
    public void SetCheckActivity (Activity activity)
    {
        // activity must be non-null, because it is dereferenced to build this log line before any
        // check.
        Log.w("DEBUG: JAVA: ", "DEBUG: JAVA: activity.localClassName = " + activity.getLocalClassName() + ", activity.packageName = " + activity.getPackageName() + ", activity.componentName = " + activity.getComponentName() );
    	
		// The same activity again only logs. A new one, such as a recreated activity, takes its
		// place; callers run while it is in front, so it counts as started and resumed.
		if (checkActivity == activity)
		{
			return;
		}

        Log.w("DEBUG: JAVA: ", "DEBUG: JAVA: SetCheckActivity");
		checkActivity = activity;
		// The counters are primed so that starts exceed stops by one, and resumes exceed pauses by
		// one. For example, with stopCount 3 and pauseCount 3, both startCount and resumeCount
		// become 4, so both queries report true until the next stop or pause.
		startCount = stopCount + 1;
		resumeCount = pauseCount + 1;
    }

    @Override
    public void onActivityResumed (Activity activity)
    {
		Log.w("DEBUG: JAVA: ", "DEBUG: JAVA: onActivityResumed sameActivity? = " + (checkActivity == activity) +  ", activity.packageName = " + activity.getPackageName() +", checkActivity.packageName = " + (checkActivity != null ? checkActivity.getPackageName() : null) );
    	
        // Before SetCheckActivity has run, a resume is only logged.
        if (checkActivity == null)
        {
            return;
        }

        // The match is by reference, so resumes of any other activity instance leave the counts
        // unchanged.
        if (checkActivity != activity)
        {
        	return;
        }
        
		Log.w("DEBUG: JAVA: ", "DEBUG: JAVA: ADD resumeCount");
        resumeCount++;
    }

    /** Ignored. */

    @Override
    public void onActivityCreated (Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityPaused (Activity activity)
    {
		Log.w("DEBUG: JAVA: ", "DEBUG: JAVA: onActivityPaused sameActivity? = " + (checkActivity == activity) +  ", activity.packageName = " + activity.getPackageName() +", checkActivity.packageName = " + (checkActivity != null ? checkActivity.getPackageName() : null) );
    	
        // Before any activity is chosen, a pause is only logged.
        if (checkActivity == null)
        {
            return;
        }

        if (checkActivity != activity) 
        {
        	return;
        }
    	
		Log.w("DEBUG: JAVA: ", "DEBUG: JAVA: ADD pauseCount");
        // After the priming example, a pause takes pauseCount from 3 to 4, equal to resumeCount,
        // so IsApplicationInForeground turns false until the next resume.
        pauseCount++;
    }

    @Override
    public void onActivityDestroyed (Activity activity) {}

    @Override
    public void onActivitySaveInstanceState (Activity activity, Bundle outState) {}

    @Override
    public void onActivityStarted (Activity activity) {
		Log.w("DEBUG: JAVA: ", "DEBUG: JAVA: onActivityStarted sameActivity? = " + (checkActivity == activity) +  ", activity.packageName = " + activity.getPackageName() +", checkActivity.packageName = " + (checkActivity != null ? checkActivity.getPackageName() : null) );
    	
        // Starts are ignored unless a chosen activity exists and is this exact instance.
        if (checkActivity == null)
        {
            return;
        }

        if (checkActivity != activity) 
        {
        	return;
        }
    	
		Log.w("DEBUG: JAVA: ", "DEBUG: JAVA: ADD startCount");
        startCount++;
    }

    @Override
    public void onActivityStopped (Activity activity)
    {
		Log.w("DEBUG: JAVA: ", "DEBUG: JAVA: onActivityStopped sameActivity? = " + (checkActivity == activity) +  ", activity.packageName = " + activity.getPackageName() +", checkActivity.packageName = " + (checkActivity != null ? checkActivity.getPackageName() : null) );
    	
        // Stops are ignored unless a chosen activity exists and is this exact instance.
        if (checkActivity == null)
        {
            return;
        }

        if (checkActivity != activity) 
        {
        	return;
        }
    	
		Log.w("DEBUG: JAVA: ", "DEBUG: JAVA: ADD stopCount");
        stopCount++;
    }

    /**
     * This returns true while the chosen activity has started more times than it has stopped,
     * counting from the priming in SetCheckActivity.
     */
    public boolean IsApplicationVisible() {
		Log.w("DEBUG: JAVA: ", "DEBUG: JAVA: IsApplicationVisible = " + (startCount > stopCount));
    	
        return startCount > stopCount;
    }

    /**
     * This returns true while the chosen activity has resumed more times than it has paused.
     */
    public boolean IsApplicationInForeground() {
		Log.w("DEBUG: JAVA: ", "DEBUG: JAVA: IsApplicationInForeground = " + (resumeCount > pauseCount));
    	
        return resumeCount > pauseCount;
    }
}
