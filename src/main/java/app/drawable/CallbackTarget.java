package app.drawable;

/**
 * The target a load result is reported to.
 */
public interface CallbackTarget {
}
