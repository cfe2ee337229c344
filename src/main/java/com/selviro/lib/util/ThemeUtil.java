/*
 * Keeps the day/night choice as a boolean in SpUtil, with day as the default, and maps it onto
 * AppCompat's default night mode; it also sets status bar flags on a window.
 */
package com.selviro.lib.util;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Day/night mode, saved in SpUtil, and the status bar look.
 */
public class ThemeUtil {
    private static final String KEY_DAY_MODE = "day_mode";

    public static boolean isDayModeEnabled() {
        return SpUtil.getInstance().getBoolean(KEY_DAY_MODE, true);
    }

    public static void saveDayNightMode(boolean dayMode) {
        SpUtil.getInstance().putBoolean(KEY_DAY_MODE, dayMode);
        // Applied right after saving, and the read sees the new value because apply updates the
        // in-memory preferences at once.
        applySavedDayNightMode();
    }

    public static void applySavedDayNightMode() {
        // Day maps to MODE_NIGHT_NO and night to MODE_NIGHT_YES, so follow-the-system is never
        // chosen here.
        AppCompatDelegate.setDefaultNightMode(isDayModeEnabled()
                ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
    }

    /**
     * Lays the content under a transparent status bar.
     */
    public static void setStatusBarTransparent(Window window) {
        // Clearing the translucent flag and letting the window draw the system bar background are
        // what let setStatusBarColor below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR-ing keeps flags that are already set; the two layout flags let content extend beneath
        // the status bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Light mode draws dark status bar icons, for a light background.
     */
    public static void setStatusBarLightMode(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared; every other visibility flag is kept.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
