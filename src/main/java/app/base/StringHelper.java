package app.base;

/**
 * String building helpers for the permission messages.
 */
public final class StringHelper {
    private StringHelper() {
    }

    /** Appends a and b to builder and returns the whole text. */
    public static String appendAll(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        // The returned text includes whatever the builder held before a and b.
        return builder.toString();
    }

    /** a, b and c joined without separator. */
    public static String join(String a, String b, String c) {
        // A null argument shows up as the text "null".
        return a + b + c;
    }

    /** Appends a, b, c and d to builder. */
    public static void append(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }
}
