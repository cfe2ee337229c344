package segments;

import androidx.work.NetworkType;

/** Names of the stored enum ordinals, for error messages. */
public final class EnumNames {

    private EnumNames() {
    }

    /** WorkManager network type stored as 1..n (0 is null). */
    public static String networkTypeName(int networkType) {
        NetworkType[] values = NetworkType.values();
        if (networkType >= 1 && networkType <= values.length) {
            // Stored values are shifted by one because 0 means null; for example, stored 1 names
            // the first constant.
            return values[networkType - 1].name();
        }
        // Any value out of range, 0 included, reads as null.
        return "null";
    }
}
