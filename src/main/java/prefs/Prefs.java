package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.selviro.lib.util.ContextUtil;

/**
 * Key-value settings and caches of the AI part (language choices, chat and translation caches,
 * switches), in one SharedPreferences file of the app context.
 */
public final class Prefs {

    private static Prefs instance;

    private final Context context;
    private final SharedPreferences sp;

    private Prefs(Context context) {
        this.context = context;
        this.sp = context.getSharedPreferences("velbevan_ai_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized Prefs getInstance() {
        if (instance == null || instance.context != ContextUtil.getAppContext()) {
            instance = new Prefs(ContextUtil.getAppContext());
        }
        return instance;
    }

    public static Prefs get() {
        return getInstance();
    }

    public static Prefs store() {
        return getInstance();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
