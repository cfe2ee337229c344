/*
 * Static helpers with no state of their own. openMap sends a geo view intent to a chosen map app
 * and falls back to any app that handles it. formatDistance renders metres as short text. The
 * three license*Key methods build preference keys from a device id's hash. getPathFromUri turns a
 * picked Uri into a readable file path, copying the content into the app cache when no direct path
 * works.
 */
package app.camera;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Small static helpers the screens share: opening a map app at a position, the distance text of
 * the find screens, the Prefs keys of a device's licence, and the file path behind a picked Uri.
 */
public final class MapNavigator {

    private MapNavigator() {
    }

    /**
     * Opens the given map app at the position (longitude first, as the callers pass it). When the
     * app is not installed the geo intent goes to any app that handles it.
     */
    public static void openMap(Context context, String packageName, double longitude, double latitude) {
        if (context == null) {
            return;
        }
        // The geo URI wants latitude first, so the caller's order is swapped here. Locale.US keeps
        // a dot as the decimal mark: latitude 48.5 and longitude 2.25 give
        // "geo:48.500000,2.250000?q=48.500000,2.250000".
        Uri uri = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f", latitude, longitude, latitude, longitude));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Needed because the context may be an application or service context rather than an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(packageName);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Clearing the package reuses the same intent and lets the system pick any app that
            // handles geo URIs.
            intent.setPackage(null);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // no map app at all
            }
        }
    }

    /** Metres below 1000 as "N m", otherwise kilometres with one decimal. */
    public static String formatDistance(double metres) {
        // The check is on the raw value, so 250.4 gives "250m" and 1234 gives "1.2km".
        if (metres < 1000) {
            return String.format(Locale.US, "%dm", Math.round(metres));
        }
        return String.format(Locale.US, "%.1fkm", metres / 1000.0);
    }

    public static String licenseDataKey(String deviceId) {
        // The key ends in the id's hashCode in decimal, which may be negative, as in
        // "license_data-42". Ids with equal hashCode share the same keys, and a null id throws.
        return "license_data" + deviceId.hashCode();
    }

    public static String licenseTypeKey(String deviceId) {
        return "license_type" + deviceId.hashCode();
    }

    public static String licenseTimeKey(String deviceId) {
        return "license_time" + deviceId.hashCode();
    }

    /**
     * The file path behind a Uri: a file Uri gives its path, a media Uri its DATA column where the
     * provider still has one, anything else is copied into the cache folder. Null when nothing can
     * be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // DATA is used only when it names a file this process can read; otherwise the code
                // goes on to copy the content.
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0) {
                    String data = cursor.getString(dataIndex);
                    if (!TextUtils.isEmpty(data) && new File(data).canRead()) {
                        return data;
                    }
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    name = cursor.getString(nameIndex);
                    if (name != null) {
                        // File.getName keeps only the last path segment, so a display name like
                        // "a/b.jpg" becomes "b.jpg" and the copy lands directly in the cache
                        // folder.
                        name = new File(name).getName();
                    }
                }
            }
        } catch (RuntimeException e) {
            // fall back to copying
        }
        // "." and ".." would name the cache folder or its parent, so they, like a blank name, get
        // a time-based name instead.
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            name = "picked_" + System.currentTimeMillis();
        }
        File out = new File(context.getCacheDir(), name);
        // FileOutputStream replaces any earlier cache file of the same name. Any exception while
        // opening or copying yields null.
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
