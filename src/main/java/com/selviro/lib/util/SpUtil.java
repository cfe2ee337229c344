/*
 * Wraps one private SharedPreferences file in a lazily created singleton; reads return the given
 * default for a missing key, and writes use apply, which updates memory at once and saves to disk
 * in the background.
 */
package com.selviro.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings, in one SharedPreferences file of the app context.
 */
public class SpUtil {
    private static SpUtil instance;
    private final Context context;
    private final SharedPreferences sp;

    private SpUtil(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("velbevan_sp", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent callers cannot build two instances at the same moment.
     */
    public static synchronized SpUtil getInstance() {
        // The instance is rebuilt when ContextUtil returns a different app context from the one it
        // was built on.
        if (instance == null || instance.context != ContextUtil.getAppContext()) {
            instance = new SpUtil(ContextUtil.getAppContext());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
