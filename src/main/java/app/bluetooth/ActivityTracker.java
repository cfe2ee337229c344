/*
 * Records each activity as it is created and drops it when it is destroyed, so finishActivities
 * can close every live activity of a given class. The other lifecycle callbacks do nothing. In a
 * non-zero mode, the destroy callback also resets shared playback state once DeviceUtils.warmedUp
 * is set: it removes the activity's pending stage, clears the listeners, and rebuilds the
 * interceptor queue from the pipeline's interceptor list.
 */
package app.bluetooth;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.selviro.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import app.audio3.PlaybackViewModel;
import interceptor.InterceptorQueue;
import playback.PlaybackChain;
import util.StringUtils;
import device.DeviceUtils;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    // 0 only tracks activities; any other mode also resets player state when one is destroyed
    public int mode;
    /**
     * Live activities in creation order, added in onActivityCreated and removed in
     * onActivityDestroyed. The list is not synchronized, so it relies on lifecycle callbacks
     * running on the main thread.
     */
    public final ArrayList<Activity> activities;

    public ActivityTracker() {
        this(0);
    }

    /**
     * The argument is ignored, so any call through this constructor gives mode 1. For example, new
     * ActivityTracker(null) picks this overload, because null cannot be an int.
     */
    public ActivityTracker(Object marker) {
        this(1);
    }

    public ActivityTracker(int mode) {
        this.mode = mode;
        // Both branches create the same empty list; the mode only matters later, in
        // onActivityDestroyed.
        if (mode != 1) {
            activities = new ArrayList<>();
            return;
        }
        activities = new ArrayList<>();
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
        activities.add(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        switch (mode) {
            case 0:
                activities.remove(activity);
                return;
            default:
                activities.remove(activity);
                // Until DeviceUtils.warmedUp is set, a destroyed activity is only removed from the
                // list and the playback model is left alone.
                if (DeviceUtils.warmedUp) {
                    try {
                        // The pending stage entry is looked up by the activity's toString() value.
                        PlaybackViewModel control = StringUtils.getPlaybackViewModel();
                        String tag = activity.toString();
                        control.pendingStages.remove(tag);
                        PlaybackViewModel currentControl = StringUtils.getPlaybackViewModel();
                        currentControl.listeners.clear();
                        PlaybackChain interceptorConfig = currentControl.pipeline;
                        InterceptorQueue chain = interceptorConfig.queue;
                        List interceptors = interceptorConfig.interceptors;
                        ArrayList chainInterceptors = chain.items;
                        // Clearing and then adding all leaves the queue holding exactly the
                        // pipeline's interceptors, in their order, with none of its earlier items.
                        chainInterceptors.clear();
                        chainInterceptors.addAll(interceptors);
                    } catch (Throwable e) {
                        LogUtil.error("StarrySkyHelper", "onActivityDestroyed cleanup failed: " + e.getMessage());
                    }
                }
                return;
        }
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    /**
     * Finishes each tracked activity that is an instance of type, including subclasses. The list
     * is not changed here; an entry leaves only when its destroy callback runs.
     */
    public final void finishActivities(Class type) {
        for (Activity activity : activities) {
            if (type.isInstance(activity)) {
                activity.finish();
            }
        }
    }
}
