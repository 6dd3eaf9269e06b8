/*
 * Keeps the application's currentActivity field pointing at the foreground BaseActivity through
 * activity lifecycle callbacks. Creating, starting or resuming a BaseActivity stores it and also
 * hands it to the location holder. Any other activity type clears the field, and pausing clears
 * it, so it is null between a pause and the next resume. Every created activity is locked to
 * portrait.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import eu.quatelor.x_mobileapp.XmobileApplication;
import base.BaseActivity;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared app object whose currentActivity field these callbacks overwrite.
     */
    public final XmobileApplication application;
    public ActivityTracker(XmobileApplication application) {
        this.application = application;
    }
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity instanceof BaseActivity) {
            application.currentActivity = (BaseActivity) activity;
            // The location holder gets the same activity; a pause clears only currentActivity, so
            // the holder keeps its last BaseActivity.
            application.getLocationHolder().activity = application.currentActivity;
        } else {
            application.currentActivity = null;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        //do nothing
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (activity instanceof BaseActivity) {
            application.currentActivity = (BaseActivity) activity;
            application.getLocationHolder().activity = application.currentActivity;
        } else application.currentActivity = null;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (activity instanceof BaseActivity) {
            application.currentActivity = (BaseActivity) activity;
            application.getLocationHolder().activity = application.currentActivity;
        } else {
            application.currentActivity = null;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // On a switch between screens the old one pauses before the new one is created, started
        // and resumed, so the field is briefly null and then set again.
        application.currentActivity = null;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        //do nothing
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        //do nothing
    }

}
