package app.token;

import java.util.UUID;

/**
 * One-time values for signed links.
 */
public final class TokenUtils {

    private TokenUtils() {
    }

    /** A fresh random nonce: 32 lower-case hex digits, different on every call. */
    public static String create() {
        // A UUID string has 36 characters with 4 hyphens; removing them leaves 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
