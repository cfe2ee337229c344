/*
 * Caches the screen's pixel width, height, density and density DPI, with -1 marking a field as not
 * yet loaded. Each getter calls a(Context) with VIContext's context while its own field is still
 * -1. That single call fills all four fields, so later getters return cached values.
 */
package com.baidu.platform.comapi.util.a;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.baidu.vi.VIContext;

public class a_2 {

    private int a = -1;
    private int b = -1;

    private float c = -1;
    private int d = -1;

    public void a(Context activity) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        a = displayMetrics.widthPixels;
        b = displayMetrics.heightPixels;
        // Resource metrics can report zero sizes. In that case the default display's metrics
        // replace them, and density values are then read from that same replacement object.
        if (a <= 0 || b <= 0) {
            Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics displayMetrics2 = new DisplayMetrics();
            display.getMetrics(displayMetrics2);
            a = displayMetrics2.widthPixels;
            b = displayMetrics2.heightPixels;
            displayMetrics = displayMetrics2;
        }
        c = displayMetrics.density;
        d = displayMetrics.densityDpi;
        if (d < 240) {
            d = d;
        }
        // A density DPI of 0 falls back to DisplayMetrics.DENSITY_DEFAULT (160), so callers get a
        // usable scale instead of zero.
        if (d == 0) {
            d = DisplayMetrics.DENSITY_DEFAULT;
        }
    }

    public float a() {
        if (c == -1) {
            a(VIContext.getContext());
        }
        return c;
    }

    public int b() {
        if (d == -1) {
            a(VIContext.getContext());
        }
        return d;
    }

    public int c() {
        if (b == -1) {
            a(VIContext.getContext());
        }
        return b;
    }

    public int d() {
        if (a == -1) {
            a(VIContext.getContext());
        }
        return a;
    }

}
