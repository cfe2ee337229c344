package battery;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selviro.velbevan.data.BatteryInfo;

/**
 * Keeps the battery levels last shown for the current earphone, so screens opened later (the
 * device preview, the wallpaper screen) can show them before the earphone reports again, and the
 * product id of the USB device shown on the device list.
 */
public final class BatteryDisplayHelper {

    public static final BatteryDisplayHelper INSTANCE = new BatteryDisplayHelper();

    private static final String PREFS = "battery_display";
    private static final String KEY_BATTERY = "battery_info";

    private static final Gson GSON = new Gson();

    /** Product id of the USB device last shown, 0 when none. */
    public int connectPid;

    /** Whether the first-run guide (BrandActivity) may show; it closes itself while this is false. */
    public boolean enabled = true;

    private BatteryDisplayHelper() {
    }

    /** Records the battery levels a screen shows. */
    public static void show(Context context, BatteryInfo batteryInfo) {
        showBatteryInfo(context, batteryInfo);
    }

    public static void showBatteryInfo(Context context, BatteryInfo batteryInfo) {
        if (context == null || batteryInfo == null) {
            return;
        }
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
        try {
            return GSON.fromJson(json, BatteryInfo.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static BatteryInfo fetchBatteryInfo(Context context) {
        return getBatteryInfo(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
