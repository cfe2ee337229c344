package app.settings;

import android.preference.PreferenceManager;

import functions.Producer;
import runtime.LambdaBase;

public final class DefaultPrefsProvider extends LambdaBase implements Producer {

    /**
     * One shared producer, handed to every PrefDelegates instance's lazy value.
     */
    public static final DefaultPrefsProvider instance = new DefaultPrefsProvider();

    public DefaultPrefsProvider() {
        super(0);
    }

    public Object produce() {
        // Depends on PrefDelegates.appContext being assigned before the first lazy read.
        return PreferenceManager.getDefaultSharedPreferences(PrefDelegates.appContext);
    }
}
