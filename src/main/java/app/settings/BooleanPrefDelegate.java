/*
 * Read-only delegate for a boolean setting stored in the default shared preferences under the
 * property's name.
 */
package app.settings;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class BooleanPrefDelegate {

    public final PrefDelegates owner;
    public final boolean commit;
    public final boolean defaultValue;

    public BooleanPrefDelegate(Settings2 settings2, boolean z10, boolean z11) {
        this.owner = settings2;
        this.commit = z10;
        this.defaultValue = z11;
    }

    public Object getValue(Object obj, KProperty property) {
        Intrinsics.checkNotNullParameter(obj, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // The preferences are created through the owner's lazy on the first read. A property named
        // x reads key "x" and returns defaultValue when the key is missing.
        return Boolean.valueOf(((SharedPreferences) this.owner.prefsLazy.getValue()).getBoolean(property.getName(), this.defaultValue));
    }
}
