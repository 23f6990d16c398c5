/*
 * Keeps the App's shared activity state in step with the activity lifecycle. It counts started
 * activities and signals foreground true only when the count goes from 0 to 1. It signals false
 * only when the count falls back to 0. It also records the current resumed AppCompatActivity and
 * logs a resume and pause analytics event for each activity. The count balances only if every
 * start it sees is matched by a stop.
 */
package app.listeners;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.AnalyticsManager;

import in.inno.jasmin.core.App;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public final App app;

    public ActivityLifecycleTracker(App app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Incrementing before the check means a second activity starting, which makes the count 2,
        // does not dispatch foreground again.
        App.incrementActivityCount(app);
        if (App.getActivityCount(app) == 1) {
            App.dispatchForeground(app, true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only AppCompatActivity instances are stored; any other activity leaves the value that
        // the last pause set to null.
        if (activity instanceof AppCompatActivity) {
            App.setActivityOf(app, (AppCompatActivity) activity);
        }
        App.dispatchScene(app, true);
        // The event name is the class's simple name with "onResume" appended and no separator,
        // e.g. "MainActivityonResume".
        AnalyticsManager.getInstance().onEvent(activity.getClass().getSimpleName() + "onResume");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The stored activity is cleared whichever activity pauses, so between pause and the next
        // resume getActivityOf returns null.
        App.setActivityOf(app, null);
        AnalyticsManager.getInstance().onEvent(activity.getClass().getSimpleName() + "onPause");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        App.decrementActivityCount(app);
        // Decrementing before the check means foreground false is sent only when the last started
        // activity stops.
        if (App.getActivityCount(app) == 0) {
            App.dispatchForeground(app, false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
