/*
 * Runs one of two splash-screen steps, chosen at construction. Type 0 posts an ActivityRunnable of
 * kind 13 to the UI thread unless the activity is already destroyed. Any other type calls
 * jumpToHomePage directly on whatever thread runs it.
 */
package com.selviro.velbevan.ui;

import app.music.ActivityRunnable;

public final class SplashRunnable implements Runnable {

    public final int runType;

    public final SplashActivity activity;

    public SplashRunnable(SplashActivity splashActivity, int i) {
        this.runType = i;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity splashActivity = this.activity;
        switch (this.runType) {
            case 0:
                int i = SplashActivity.DEFAULT_INDEX;
                // The destroyed check stops a delayed run from touching an activity that has
                // already gone.
                if (!splashActivity.isDestroyed()) {
                    splashActivity.runOnUiThread(new ActivityRunnable(13, splashActivity));
                    return;
                }
                return;
            default:
                int i2 = SplashActivity.DEFAULT_INDEX;
                splashActivity.jumpToHomePage();
                return;
        }
    }
}
