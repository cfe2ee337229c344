/*
 * Handles clicks on the about screen, with one listener per button chosen by the integer given at
 * construction. Type 0 closes the activity, 1 opens this app's store listing, 2 opens the privacy
 * policy, and any other value opens the user agreement. Every branch acts on the activity held
 * from the constructor.
 */
package com.selviro.velbevan.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.ToastUtil;

import app.audio.util.AudioUtil;

public final class AboutAppClickListener implements View.OnClickListener {

    /**
     * Fixed at construction and switched on in onClick; any value other than 0, 1 and 2 falls to
     * the user-agreement branch.
     */
    public final int clickType;

    public final AboutAppActivity activity;

    public AboutAppClickListener(AboutAppActivity aboutAppActivity, int i) {
        this.clickType = i;
        this.activity = aboutAppActivity;
    }

    @Override
    public final void onClick(View view) {
        AboutAppActivity aboutAppActivity = this.activity;
        switch (this.clickType) {
            case 0:
                int i = AboutAppActivity.DEFAULT_VALUE;
                aboutAppActivity.finish();
                return;
            case 1:
                int i2 = AboutAppActivity.DEFAULT_VALUE;
                aboutAppActivity.getClass();
                try {
                    // Tries an app-market URI carrying this package name first, so that a store
                    // app can open straight on this app's details.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("appmarket://details?id=" + aboutAppActivity.getPackageName()));
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(268435456);
                    aboutAppActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    // No app market installed, fall back to the web store page
                    try {
                        // Reached only when no activity handles the market URI; the same package
                        // name is appended to a web store address for a browser to open.
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://sj.qq.com/appdetail/" + aboutAppActivity.getPackageName()));
                        intent2.addFlags(268435456);
                        aboutAppActivity.startActivity(intent2);
                        return;
                    } catch (ActivityNotFoundException unused) {
                        // Both intents failed, so the user gets a toast instead of a crash; the
                        // toast uses the application context, not the activity.
                        LogUtil.error("AppUtil" ,"Unable to open browser or app store");
                        ToastUtil.showToast(ContextUtil.getAppContext(), "无法打开应用市场");
                        return;
                    }
                }
            case 2:
                int i3 = AboutAppActivity.DEFAULT_VALUE;
                aboutAppActivity.getClass();
                AudioUtil.openPrivacyPolicy(aboutAppActivity);
                return;
            default:
                int i4 = AboutAppActivity.DEFAULT_VALUE;
                aboutAppActivity.getClass();
                AudioUtil.openUserAgreement(aboutAppActivity);
                return;
        }
    }
}
