package app.settings;

import android.content.SharedPreferences;

import common.ActivityUtils;

import reflect.Property;
import runtime.NamedProperty;

public final class BooleanPrefDelegate {

    public final PrefDelegates owner;
    public final boolean commit;
    public final boolean defaultValue;

    public BooleanPrefDelegate(Settings2 settings2, boolean z10, boolean z11) {
        this.owner = settings2;
        this.commit = z10;
        this.defaultValue = z11;
    }

    /**
     * Reads the flag stored under the property's name, falling back to defaultValue when the key
     * is absent.
     */
    public Object getValue(Object obj, Property property) {
        ActivityUtils.checkParameterNotNull(obj, "thisRef");
        ActivityUtils.checkParameterNotNull(property, "property");
        // The preferences are resolved lazily on first read, so appContext must already be set by
        // then.
        return Boolean.valueOf(((SharedPreferences) this.owner.prefsLazy.getValue()).getBoolean(((NamedProperty) property).name, this.defaultValue));
    }
}
