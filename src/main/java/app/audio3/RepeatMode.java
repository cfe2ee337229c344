package app.audio3;

/**
 * Value type: two modes are equal when both repeatMode and isLoop match.
 */
public final class RepeatMode {

    /** Repeat mode. */
    public final int repeatMode;

    /** Is loop. */
    public final boolean isLoop;

    /**
     * Creates a new instance of RepeatMode with the specified values.
     *
     * @param repeatMode Repeat mode.
     * @param isLoop Is loop.
     */
    public RepeatMode(int repeatMode, boolean isLoop) {
        this.repeatMode = repeatMode;
        this.isLoop = isLoop;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof RepeatMode && repeatMode == ((RepeatMode)obj).repeatMode && isLoop == ((RepeatMode)obj).isLoop);
    }

    @Override
    public final int hashCode() {
        // Example: repeatMode 2 with isLoop true gives 2 * 31 + 1 = 63.
        return Integer.hashCode(repeatMode)*31 + (isLoop ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "RepeatMode(repeatMode=" + repeatMode + ", isLoop=" + isLoop + ")";
    }

}
