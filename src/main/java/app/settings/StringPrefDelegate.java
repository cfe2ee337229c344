/*
 * Read-write delegate that maps a string property to a shared preference key with the same name.
 */
package app.settings;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class StringPrefDelegate {

    public final PrefDelegates owner;
    public final boolean commit;
    public final String defaultValue;

    public StringPrefDelegate(Settings2 settings2, boolean z10, String str) {
        this.owner = settings2;
        this.commit = z10;
        this.defaultValue = str;
    }

    public Object getValue(Object obj, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Returns defaultValue when the key is missing, and stringPref sets that default to the
        // empty string.
        return ((SharedPreferences) this.owner.prefsLazy.getValue()).getString(property.getName(), this.defaultValue);
    }

    public void setValue(Settings2 settings2, KProperty property, Object obj2) {
        String value = (String) obj2;
        Intrinsics.checkNotNullParameter(property, "property");
        // Each write opens a fresh editor for this one key, so it never includes changes pending
        // in other editors.
        SharedPreferences.Editor edit = ((SharedPreferences) this.owner.prefsLazy.getValue()).edit().putString(property.getName(), value);
        Intrinsics.checkNotNullExpressionValue(edit, "preferences.edit().putString(property.name, value)");
        // commit writes synchronously and returns whether it succeeded. apply updates memory at
        // once and writes to disk in the background, so delegates made by stringPref, with commit
        // false, return before the value is saved to disk.
        if (this.commit) {
            edit.commit();
        } else {
            edit.apply();
        }
    }
}
