package app.core2;

/**
 * Small helpers of the capture session code: string concatenation and the capture session states,
 * which are kept as ints one above their ordinal (1 UNINITIALIZED ... 8 RELEASED).
 */
public final class u_2 {
    private static final String[] STATES = {"UNINITIALIZED", "INITIALIZED", "GET_SURFACE", "OPENING", "OPENED",
            "CLOSED", "RELEASING", "RELEASED"};

    private u_2() {
    }

    public static String c(String first, String second) {
        return first + second;
    }

    /** The ordinal of a state. */
    public static int h(int state) {
        return state - 1;
    }

    /** The name of a state, "null" for 0. */
    public static String j(int state) {
        return state == 0 ? "null" : STATES[state - 1];
    }
}
