package statusbar;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Color;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar look of the screens (transparent bar drawn over the content, dark or light icons),
 * plus the small value helpers the same callers use: masking an account id for display, text and
 * Bluetooth address checks, and restoring saved audio-effect presets.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Transparent status bar with the content laid out beneath it. */
    public static void transparentStatusBar(Window window) {
        // A null window is ignored.
        if (window == null) {
            return;
        }
        // Cleared because a translucent status flag would override the status bar color set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The status bar color only takes effect while the window draws the system bar
        // backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // The existing flags, such as a light status bar, are kept. Fullscreen layout puts the
        // content under the bar, and stable keeps the insets unchanged.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * These aliases all do exactly what transparentStatusBar does.
     */
    public static void setTransparent(Window window) {
        transparentStatusBar(window);
    }

    public static void setTransparentStatusBar(Window window) {
        transparentStatusBar(window);
    }

    public static void makeTransparent(Window window) {
        transparentStatusBar(window);
    }

    public static void transparent(Window window) {
        transparentStatusBar(window);
    }

    public static void setImmersive(Window window) {
        transparentStatusBar(window);
    }

    /**
     * Like the other aliases, this changes only the status bar.
     */
    public static void setupNavigationBar(Window window) {
        transparentStatusBar(window);
    }

    /** Dark status bar icons and text (for a light background) when light is true, else light. */
    public static void setStatusBarLightMode(Window window, boolean light) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        // Read, modify, write, so that the other system UI flags stay as they are.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightMode(Window window, boolean light) {
        setStatusBarLightMode(window, light);
    }

    public static void setLightStatusBar(Window window, boolean light) {
        setStatusBarLightMode(window, light);
    }

    public static void setLightStatus(Window window, boolean light) {
        setStatusBarLightMode(window, light);
    }

    public static void setStatusBarLight(Window window, boolean light) {
        setStatusBarLightMode(window, light);
    }

    public static void setStatusBarMode(Window window, boolean light) {
        setStatusBarLightMode(window, light);
    }

    /**
     * dark = true gives dark icons, the same as light = true in the other methods.
     */
    public static void setDarkFont(Window window, boolean dark) {
        setStatusBarLightMode(window, dark);
    }

    /**
     * An account id (phone number or e-mail) as shown in a prompt: a phone number keeps its first
     * three and last four digits, an e-mail its first character and its domain.
     */
    public static String mask(String id) {
        // Null or empty gives an empty string.
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        int at = id.indexOf('@');
        // An '@' in first position does not count as an e-mail; everything from the '@' on is
        // kept.
        if (at > 0) {
            return id.charAt(0) + "***" + id.substring(at);
        }
        if (id.length() >= 7) {
            // For example, 1234567 gives 123****4567; the mask is added rather than put in place
            // of digits.
            return id.substring(0, 3) + "****" + id.substring(id.length() - 4);
        }
        // Ids shorter than seven characters are shown unmasked.
        return id;
    }

    public static String getDisplayName(String id) {
        return mask(id);
    }

    public static boolean hasText(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean hasValue(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isValidAddress(String address) {
        // The platform check only accepts the colon-separated form with uppercase hex letters.
        return address != null && BluetoothAdapter.checkBluetoothAddress(address);
    }

    /** Restores a preset saved as Equalizer.Settings#toString(); nothing when none was saved. */
    public static void applyEqualizer(Equalizer equalizer, String preset) {
        if (equalizer == null || TextUtils.isEmpty(preset)) {
            return;
        }
        // A malformed preset string makes the Settings constructor throw IllegalArgumentException,
        // and it is not caught here.
        equalizer.setProperties(new Equalizer.Settings(preset));
    }

    public static void applyBassBoost(BassBoost bassBoost, String preset) {
        if (bassBoost == null || TextUtils.isEmpty(preset)) {
            return;
        }
        // Follows the same rules as applyEqualizer.
        bassBoost.setProperties(new BassBoost.Settings(preset));
    }

    public static void applyVirtualizer(Virtualizer virtualizer, String preset) {
        if (virtualizer == null || TextUtils.isEmpty(preset)) {
            return;
        }
        // Follows the same rules as applyEqualizer.
        virtualizer.setProperties(new Virtualizer.Settings(preset));
    }
}
