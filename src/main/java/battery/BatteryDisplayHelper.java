package battery;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selviro.velbevan.data.BatteryInfo;

import app.device2.EqProfile;

/**
 * Keeps the battery levels last shown for the current earphone, so screens opened later (the
 * device preview, the wallpaper screen) can show them before the earphone reports again, and the
 * product id of the USB device shown on the device list.
 * <p>
 * It is also the store of the custom EQs: the names shown for the custom slots (keys "1" and "2"
 * for the earphone's custom presets 6 and 7, "3" and "4" for the USB device's custom slots 0 and
 * 1), the ten slider positions (0..100, 50 = 0 dB) of the earphone presets "6" and "7", and the
 * five-band gains, frequencies and Q values of the USB custom slots. All of it lives in
 * SharedPreferences so it survives restarts.
 */
public final class BatteryDisplayHelper {

    /**
     * connectPid, enabled and eqMode live only in this instance. They are not persisted, so they
     * reset when the process restarts.
     */
    public static final BatteryDisplayHelper INSTANCE = new BatteryDisplayHelper();

    private static final String PREFS = "battery_display";
    private static final String KEY_BATTERY = "battery_info";

    /** Name shown for a custom slot that was never renamed. */
    public static final String DEFAULT_CUSTOM_NAME = "自定义";

    /**
     * EQ data and battery levels are kept in separate preference files.
     */
    private static final String EQ_PREFS = "eqSliderValues";
    private static final String KEY_NAME = "custom_eq_name_";
    private static final String KEY_BAND = "eq_band_";
    private static final String KEY_USB_GAINS = "usb_custom_gains_";
    private static final String KEY_USB_FREQS = "usb_custom_freqs_";
    private static final String KEY_USB_QS = "usb_custom_qs_";
    /**
     * Ten bands, matching the ten sliders of the EQ screen. remove() clears only bands 0 to 9.
     */
    private static final int BAND_COUNT = 10;

    private static final Gson GSON = new Gson();

    /** Product id of the USB device last shown, 0 when none. */
    public int connectPid;

    /** Whether the first-run guide (BrandActivity) may show; it closes itself while this is false. */
    public boolean enabled = true;

    /**
     * The EQ the USB screens last found on or sent to the device: 0..5 the factory presets in
     * EqConstants order, 6 and 7 the custom slots 0 and 1.
     */
    public int eqMode;

    private BatteryDisplayHelper() {
    }

    /** Records the battery levels a screen shows. */
    public static void show(Context context, BatteryInfo batteryInfo) {
        showBatteryInfo(context, batteryInfo);
    }

    public static void showBatteryInfo(Context context, BatteryInfo batteryInfo) {
        // With a null context or null levels nothing is written, and the levels saved earlier
        // stay.
        if (context == null || batteryInfo == null) {
            return;
        }
        // apply() writes to disk in the background. getBatteryInfo right after this call still
        // sees the new value through the in-memory prefs.
        prefs(context).edit().putString(KEY_BATTERY, GSON.toJson(batteryInfo)).apply();
    }

    /** The battery levels last shown, or null when none were. */
    public static BatteryInfo getBatteryInfo(Context context) {
        if (context == null) {
            return null;
        }
        String json = prefs(context).getString(KEY_BATTERY, null);
        if (json == null) {
            return null;
        }
        // Stored JSON that fails to parse reads as no levels instead of throwing.
        try {
            return GSON.fromJson(json, BatteryInfo.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static BatteryInfo fetchBatteryInfo(Context context) {
        return getBatteryInfo(context);
    }

    /** The name shown for custom slot key ("1".."4"), the default custom name when none was saved. */
    public static String getCustomEqName(Context context, String key) {
        return eqPrefs(context).getString(KEY_NAME + key, DEFAULT_CUSTOM_NAME);
    }

    public static void savePresetName(Context context, String key, String name) {
        eqPrefs(context).edit().putString(KEY_NAME + key, name).apply();
    }

    /** Saves one slider position (0..100) of the ten-band preset presetKey ("6" or "7"). */
    public static void saveBandProgress(int band, int progress, Context context, String presetKey) {
        // Key example: band 3 of preset "6" is stored as "eq_band_6_3".
        eqPrefs(context).edit().putInt(KEY_BAND + presetKey + "_" + band, progress).apply();
    }

    /** The saved slider position of a band, -1 when none was saved. */
    public static int getSliderValue(Context context, int band, String presetKey) {
        // -1 lies outside the slider range 0 to 100, so callers can tell an unset band from a
        // saved position.
        return eqPrefs(context).getInt(KEY_BAND + presetKey + "_" + band, -1);
    }

    /** Forgets the slider positions of preset presetKey, so its bands read as unset (0 dB). */
    public static void remove(Context context, String presetKey) {
        SharedPreferences.Editor editor = eqPrefs(context).edit();
        // Only band numbers 0 to 9 are removed. A position saved under any other band number
        // stays.
        for (int band = 0; band < BAND_COUNT; band++) {
            editor.remove(KEY_BAND + presetKey + "_" + band);
        }
        editor.apply();
    }

    /** Saves the five-band EQ of USB custom slot 0 or 1. */
    public static void saveCustomProfile(Context context, int slot, float[] gains, int[] freqs, float[] qs) {
        // All three arrays go in one edit, so they are applied together.
        eqPrefs(context).edit()
                .putString(KEY_USB_GAINS + slot, GSON.toJson(gains))
                .putString(KEY_USB_FREQS + slot, GSON.toJson(freqs))
                .putString(KEY_USB_QS + slot, GSON.toJson(qs))
                .apply();
    }

    /**
     * The five-band EQ saved for USB custom slot 0 or 1 as (gains float[], frequencies int[],
     * Q values float[]), or null when the slot was never saved.
     */
    public static EqProfile getCustomProfile(Context context, int slot) {
        SharedPreferences sp = eqPrefs(context);
        String gains = sp.getString(KEY_USB_GAINS + slot, null);
        String freqs = sp.getString(KEY_USB_FREQS + slot, null);
        String qs = sp.getString(KEY_USB_QS + slot, null);
        // If any of the three values is missing the slot counts as unsaved, so a partly saved slot
        // never yields a profile.
        if (gains == null || freqs == null || qs == null) {
            return null;
        }
        try {
            float[] g = GSON.fromJson(gains, float[].class);
            int[] f = GSON.fromJson(freqs, int[].class);
            float[] q = GSON.fromJson(qs, float[].class);
            // Gson returns null for a stored JSON "null", so that case is treated as unsaved as
            // well.
            if (g == null || f == null || q == null) {
                return null;
            }
            return new EqProfile(g, f, q, 0);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static SharedPreferences prefs(Context context) {
        // The application context is used so the preferences never hold an activity. The same file
        // is opened whichever context is passed.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences eqPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(EQ_PREFS, Context.MODE_PRIVATE);
    }
}
