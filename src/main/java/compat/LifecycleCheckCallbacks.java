package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The lifecycle callbacks AppCompat registers while it recreates an activity (private there):
 * currentActivity is the token of the activity being recreated (set by g_2 kind 4); g_2 kind 5
 * unregisters them.
 */
public final class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Public and mutable so g_2 can set it while the callbacks are registered.
     */
    public Object currentActivity;

    /**
     * Every callback is empty; the instance only carries currentActivity while it is registered.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
