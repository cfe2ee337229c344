// Stands in for com.baidu.vi.VIContext of the Baidu map SDK (not served): the SDK's holder of the
// application context, read by the screen-metrics caches in com.baidu.platform.comapi.util.a.
package com.baidu.vi;

import android.app.ActivityThread;
import android.content.Context;

public class VIContext {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            // The SDK is initialised with the application; without an explicit init the running
            // application is taken.
            context = ActivityThread.currentApplication();
        }
        return context;
    }
}
