/*
 * Click handler for WebJumpActivity: mode 0 closes the screen, and any other mode opens the
 * activity's url in another app through an ACTION_VIEW intent.
 */
package com.selviro.velbevan.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;

public final class WebJumpClickListener implements View.OnClickListener {
    public final int mode;
    public final WebJumpActivity activity;

    public WebJumpClickListener(WebJumpActivity webJumpActivity, int i) {
        this.mode = i;
        this.activity = webJumpActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        WebJumpActivity webJumpActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = WebJumpActivity.DEFAULT_FLAGS;
                webJumpActivity.finish();
                return;
            default:
                // With a null or empty url the click does nothing.
                if (StringUtil.isNullOrEmpty(webJumpActivity.url)) {
                    return;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(webJumpActivity.url));
                try {
                    // If no app can handle the intent, the exception is logged and the screen
                    // stays open.
                    webJumpActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    LogUtil.error(webJumpActivity.tag, "jumpWebBrowser Exception");
                    return;
                }
        }
    }
}
