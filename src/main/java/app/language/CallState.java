package app.language;

/**
 * The state of an AI call or a call translation session. The screens switch on the ordinal:
 * 0 shows the idle screen, 1 the loading dialog, 2 the running session, 3 hides the loading
 * dialog, and 5 (STOPPED) ends the session; keep the order.
 */
public enum CallState {
    /**
     * Adding or reordering constants shifts the ordinals the screens switch on.
     */
    IDLE,
    CONNECTING,
    RUNNING,
    CONNECTED,
    ERROR,
    STOPPED
}
