package md;

import java.util.Objects;

/** Small static helpers: s checks that a log tag is set. */
public final class s_2 {
    private s_2() {
    }

    public static void s(String tag) {
        Objects.requireNonNull(tag);
    }
}
