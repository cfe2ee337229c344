/*
 * Implements PermissionRequester for an activity host by passing each startActivityForResult call
 * straight to the held activity, so results return to that activity.
 */
package app.starter;

import android.app.Activity;
import android.content.Intent;

import app.util.PermissionRequester;

/**
 * Starts screens for a result from an activity.
 */
public final class ActivityStarter implements PermissionRequester {
    public final Activity activity;

    public ActivityStarter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
