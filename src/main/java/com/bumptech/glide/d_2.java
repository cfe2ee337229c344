package com.bumptech.glide;

import android.os.Build;
import android.text.TextUtils;

import androidx.emoji2.text.EmojiCompat;

import app.camera.ListenerUnregister;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One class for several small static helpers and the emoji font load callback type:
 * <ul>
 * <li>ROM detection for the device dump of CustomEqProfile: the brand lists {@link #b} .. {@link #u}
 * (the first entry of each list is the reported ROM name), {@link #k} matching the lower-cased
 * Build.BRAND / Build.MANUFACTURER against a list, {@link #i} reading a system property, and the
 * cached ROM record {@link #v};</li>
 * <li>{@link #g(long)}: the text of a date (UTC milliseconds) for the date picker's error
 * message;</li>
 * <li>{@link #x}: the Traditional Chinese texts of ActivityUtils.errorHeaders;</li>
 * <li>{@link #a_5}: the renderer delegate AudioUtil.initRenderer stores once;</li>
 * <li>as an instance, the callback an emoji font load reports to ({@link #l}).</li>
 * </ul>
 */
public abstract class d_2 extends EmojiCompat.MetadataRepoLoaderCallback {

    /** Brand lists; list order is the order CustomEqProfile checks them in. */
    public static final String[] b = {"huawei"};
    public static final String[] c = {"vivo"};
    public static final String[] d = {"xiaomi"};
    public static final String[] e = {"oppo"};
    public static final String[] f = {"leeco", "letv"};
    public static final String[] g = {"360", "qiku"};
    public static final String[] h = {"zte"};
    public static final String[] i = {"oneplus"};
    public static final String[] j = {"nubia"};
    public static final String[] k = {"coolpad", "yulong"};
    public static final String[] l = {"lg", "lge"};
    public static final String[] m = {"google"};
    public static final String[] n = {"samsung"};
    public static final String[] o = {"meizu"};
    public static final String[] p = {"lenovo"};
    public static final String[] q = {"smartisan", "deltainno"};
    public static final String[] r = {"htc"};
    public static final String[] s = {"sony"};
    public static final String[] t = {"gionee", "amigo"};
    public static final String[] u = {"motorola"};

    /** The detected ROM (name and version), filled in once by CustomEqProfile. */
    public static ListenerUnregister v;

    /** Traditional Chinese error texts: error code, unknown error. */
    public static final String[] x = {"錯誤碼", "發生未知錯誤"};

    /** The renderer delegate, stored on the first successful renderer initialization. */
    public static Object a_5;

    /** The maps renderer's creator for the context; throws when Play services are missing. */
    public static app.audio.util.RendererServicesHost s(android.content.Context context)
            throws com.google.android.gms.common.GooglePlayServicesNotAvailableException {
        return new app.audio.util.RendererServicesHost(
                com.google.android.gms.maps.internal.zzca.zza(context, null));
    }

    /** True when the brand or the manufacturer equals one of the names. */
    public static boolean k(String brand, String manufacturer, String... names) {
        for (String name : names) {
            if (name.equals(brand) || name.equals(manufacturer)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The system property {@code key} (read through android.os.SystemProperties by reflection);
     * when the key is empty or the property is empty or unreadable, the lower-cased Build.DISPLAY,
     * and "unknown" when that is empty too.
     */
    public static String i(String key) {
        String value = "";
        if (!TextUtils.isEmpty(key)) {
            try {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method get = systemProperties.getMethod("get", String.class, String.class);
                Object result = get.invoke(null, key, "");
                if (result != null) {
                    value = (String) result;
                }
            } catch (Throwable ignored) {
                value = "";
            }
        }
        if (TextUtils.isEmpty(value) || value.equals("unknown")) {
            try {
                String display = Build.DISPLAY;
                if (!TextUtils.isEmpty(display)) {
                    value = display.toLowerCase();
                }
            } catch (Throwable ignored) {
            }
        }
        if (TextUtils.isEmpty(value)) {
            return "unknown";
        }
        return value;
    }

    /**
     * The date {@code timeInMillis} (UTC) as abbreviated month and day in the default locale,
     * with the year added when it is not the current year.
     */
    public static String g(long timeInMillis) {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        Calendar now = Calendar.getInstance(utc);
        Calendar date = Calendar.getInstance(utc);
        date.setTimeInMillis(timeInMillis);
        String skeleton = now.get(Calendar.YEAR) == date.get(Calendar.YEAR) ? "MMMd" : "yMMMd";
        Locale locale = Locale.getDefault();
        String pattern = android.text.format.DateFormat.getBestDateTimePattern(locale, skeleton);
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(utc);
        return format.format(new Date(timeInMillis));
    }

    /** Reports a failed font load. */
    public void l(Throwable throwable) {
        onFailed(throwable);
    }
}
