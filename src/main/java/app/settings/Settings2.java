package app.settings;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Player settings kept in the default SharedPreferences, each under its property's name.
 * PlaybackViewModel reads the audio-effect entries through delegatedProperties[2..6].
 */
public final class Settings2 extends PrefDelegates {

    /**
     * Must stay the first field: the delegates below are built from INSTANCE during static
     * initialisation, and would get null if it were declared after them.
     */
    public static final Settings2 INSTANCE = new Settings2();

    /** Whether the player starts its service at app start; set by App. */
    public static boolean startupEnabled;

    /** The delegated properties, in declaration order; each delegate reads the entry of the same index. */
    public static final KProperty[] delegatedProperties = {
            property("lastPlaylist", "getLastPlaylist()Ljava/lang/String;"),
            property("lastSongId", "getLastSongId()Ljava/lang/String;"),
            property("effectEnabled", "getEffectEnabled()Z"),
            property("presetEnabled", "getPresetEnabled()Z"),
            property("equalizerPreset", "getEqualizerPreset()Ljava/lang/String;"),
            property("bassBoostPreset", "getBassBoostPreset()Ljava/lang/String;"),
            property("virtualizerPreset", "getVirtualizerPreset()Ljava/lang/String;"),
    };

    /**
     * Delegates must keep the order of delegatedProperties, since each one reads the entry of the
     * same index; adding or moving a setting means changing both lists.
     */
    public static final StringPrefDelegate lastPlaylistDelegate = PrefDelegates.stringPref(INSTANCE);

    public static final StringPrefDelegate lastSongIdDelegate = PrefDelegates.stringPref(INSTANCE);

    public static final BooleanPrefDelegate effectEnabledDelegate = PrefDelegates.boolPref(INSTANCE);

    public static final BooleanPrefDelegate presetEnabledDelegate = PrefDelegates.boolPref(INSTANCE);

    public static final StringPrefDelegate equalizerPresetDelegate = PrefDelegates.stringPref(INSTANCE);

    public static final StringPrefDelegate bassBoostPresetDelegate = PrefDelegates.stringPref(INSTANCE);

    public static final StringPrefDelegate virtualizerPresetDelegate = PrefDelegates.stringPref(INSTANCE);

    private Settings2() {
    }

    /**
     * Builds a Kotlin property reference from the property name and its JVM getter signature.
     */
    private static KProperty property(String name, String signature) {
        return Reflection.mutableProperty1(new MutablePropertyReference1Impl(Settings2.class, name, signature, 0));
    }
}
