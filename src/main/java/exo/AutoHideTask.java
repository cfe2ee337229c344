package exo;

/**
 * A playback failure. type 0 is a source (IO) failure, 1 a decoder or output failure and 2 an
 * unexpected runtime failure; exception is the cause.
 */
public final class AutoHideTask extends Exception {
    public final int type;
    public final Throwable exception;

    public AutoHideTask(int type, Throwable exception) {
        // Passing exception to super makes getCause return the same throwable as the field.
        super(exception);
        this.type = type;
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "AutoHideTask(type=" + type + ", exception=" + exception + ")";
    }
}
