// Stands in for the context holder of the handset maker's device-identifier SDK (not served; the
// code names it in this package). Only the field ActivityRunnable reads: the application context.
package com.airbnb.lottie;

import android.content.Context;

public final class c_2 {
    public final Context b;

    public c_2(Context context) {
        this.b = context;
    }
}
