/*
 * Lambda that supplies the app's default SharedPreferences to PrefDelegates.prefsLazy.
 * PrefDelegates.appContext must be set before the first preference access.
 */
package app.settings;

import android.preference.PreferenceManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultPrefsProvider extends Lambda implements Function0 {

    public static final DefaultPrefsProvider instance = new DefaultPrefsProvider();

    public DefaultPrefsProvider() {
        super(0);
    }

    public Object invoke() {
        return PreferenceManager.getDefaultSharedPreferences(PrefDelegates.appContext);
    }
}
