/*
 * Base for settings classes. It holds the app context and a lazily created preferences handle, and
 * it builds delegates that save with apply and default to false or the empty string.
 */
package app.settings;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class PrefDelegates {

    public static Context appContext = null;

    /**
     * Created on first use, so appContext only has to be set before the first read or write.
     */
    public final Lazy prefsLazy = LazyKt.lazy(DefaultPrefsProvider.instance);

    public static BooleanPrefDelegate boolPref(Settings2 settings2) {
        return new BooleanPrefDelegate(settings2, false, false);
    }

    public static StringPrefDelegate stringPref(Settings2 settings2) {
        return new StringPrefDelegate(settings2, false, "");
    }
}
