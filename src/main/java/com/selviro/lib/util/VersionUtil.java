package com.selviro.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Empty, not null, when the package is not found.
            return "";
        }
    }

    /**
     * A version is numbers joined by dots, such as 1.2.0.
     */
    public static boolean isValidVersion(String version) {
        return StringUtil.isMatch(version, "^\\d+(\\.\\d+)*$");
    }

    /**
     * Compares part by part; a missing part counts as 0. Positive when v1 is newer.
     */
    public static int compareVersions(String v1, String v2) {
        // Check with isValidVersion first: a null input or a non-numeric part throws here.
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Parts compare as numbers, so 1.10 is newer than 1.9, and 1.2 equals 1.2.0.
            long x = i < a.length ? Long.parseLong(a[i]) : 0;
            long y = i < b.length ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }
}
