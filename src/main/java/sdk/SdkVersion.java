package sdk;

import android.os.Build;

/** The platform's API level, or null where it cannot be read (plain JVM). */
public final class SdkVersion {

    public static final Integer version = readVersion();

    private SdkVersion() {
    }

    private static Integer readVersion() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Throwable t) {
            return null;
        }
    }
}
