/*
 * Application-wide lifecycle observer that keeps a list of live activities, adding each on
 * creation and removing it on destruction. On destruction it also resets screen-bound playback
 * view model state: the pending stage keyed by the activity's toString, all listeners, and the
 * pipeline's interceptor queue, which it refills from the chain's interceptor list. The other
 * callbacks only check their arguments for null.
 */
package playback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.common.ActivityUtils;

import app.audio3.PlaybackViewModel;

import interceptor.InterceptorQueue;

import playback.PlaybackChain;

import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Raw list of activities created and not yet destroyed, in creation order.
     */
    public final ArrayList activities = new ArrayList();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityUtils.checkParameterNotNull(activity, "activity");
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityUtils.checkParameterNotNull(activity, "activity");
        activities.remove(activity);
        PlaybackViewModel starrySkyCtrl = StringUtils.getPlaybackViewModel();
        String tag = activity.toString();
        ActivityUtils.checkParameterNotNull(tag, "tag");
        // Entries are keyed by the activity's toString, so this removes only that activity's
        // pending stage.
        starrySkyCtrl.pendingStages.remove(tag);
        PlaybackViewModel starrySkyCtrl2 = StringUtils.getPlaybackViewModel();
        starrySkyCtrl2.listeners.clear();
        PlaybackChain chain = starrySkyCtrl2.pipeline;
        InterceptorQueue queue = chain.queue;
        queue.getClass();
        List interceptors = chain.interceptors;
        ActivityUtils.checkParameterNotNull(interceptors, "interceptors");
        // Clearing then refilling leaves the queue holding exactly the chain's interceptors and
        // nothing else.
        ArrayList items = queue.items;
        items.clear();
        items.addAll(interceptors);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityUtils.checkParameterNotNull(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityUtils.checkParameterNotNull(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ActivityUtils.checkParameterNotNull(activity, "activity");
        ActivityUtils.checkParameterNotNull(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityUtils.checkParameterNotNull(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityUtils.checkParameterNotNull(activity, "activity");
    }

}
