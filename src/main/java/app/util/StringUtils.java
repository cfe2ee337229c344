package app.util;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.manager.r_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * String checks and clean-up shared by the screens and the speech callbacks, the permission sets
 * asked for before a Bluetooth scan, and the application context the app hands over at start.
 */
public final class StringUtils {

    /** Bluetooth scan on Android 12 and up: the nearby-devices permissions plus location. */
    public static final String[] SCAN_PERMISSIONS = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /** Bluetooth scan before Android 12: location only. */
    public static final String[] LEGACY_SCAN_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Same entries as LEGACY_SCAN_PERMISSIONS, kept as a separate array for location-only
     * requests.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /** The AI part's usage reporter; FeatureAi sets whether it reports, its key and context. */
    public static final r_2 analytics = new r_2();

    private static Context appContext;

    private StringUtils() {
    }

    public static void init(Context context) {
        // The application context is kept so no activity is held in this static field. The given
        // context is used only when it has none.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        // Fails loudly, naming the missing init call, instead of letting a null context be used.
        if (appContext == null) {
            throw new IllegalStateException("StringUtils.init(context) was not called");
        }
        return appContext;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        // Uses Character.isWhitespace, which is not the same set of characters that trim removes.
        // Text that isBlank calls blank may therefore not become "" after normalize.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isBlankText(CharSequence text) {
        return isBlank(text);
    }

    /** Whether the whole input matches the regular expression; null input never matches. */
    public static boolean matches(CharSequence input, String regex) {
        // Empty input never matches, even a regex that accepts "". The regex is compiled on every
        // call, and an invalid one throws PatternSyntaxException.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    public static boolean isMatch(CharSequence input, String regex) {
        return matches(input, regex);
    }

    public static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }

    /** Recognised or translated text as shown: null becomes "", surrounding whitespace is cut. */
    public static String normalize(String text) {
        // trim removes only characters up to U+0020 at both ends. Other Unicode spaces, such as
        // U+2003, stay.
        return text == null ? "" : text.trim();
    }

    public static String clean(String text) {
        return normalize(text);
    }

    public static String trimText(String text) {
        return normalize(text);
    }

    public static String toText(String text) {
        return normalize(text);
    }

    public static String convertText(String text) {
        return normalize(text);
    }

    public static String format(String text) {
        return normalize(text);
    }

    /**
     * Saves the bitmap as JPEG under the app's files folder, named after the message id, and
     * returns its path (null when it could not be written).
     */
    public static String saveBitmap(String name, Bitmap bitmap, Context context) {
        File dir = new File(context.getFilesDir(), "images");
        // If the folder cannot be created, this returns null without trying to write.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The same name always maps to the same file, so saving again under it overwrites the
        // earlier image.
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100, the highest JPEG quality, which also gives the largest files.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            // A write failure gives null, like a missing folder.
            return null;
        }
    }
}
