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
    /** The file every read and write goes to; FeatureAi.init points it at the AI settings file. */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    private Prefs(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("velbevan_ai_prefs", Context.MODE_PRIVATE);
        // Writes go through this one editor, so it has to be replaced together with preferences to
        // keep reads and writes on the same file.
        this.editor = preferences.edit();
    }

    /**
     * Synchronized so that concurrent first calls build one instance.
     */
    public static synchronized Prefs getInstance() {
        // Contexts are compared by identity. A different app context builds a fresh instance,
        // which reopens velbevan_ai_prefs.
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
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, reporting no
        // failure.
        editor.putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void remove(String key) {
        editor.remove(key).apply();
    }
}
