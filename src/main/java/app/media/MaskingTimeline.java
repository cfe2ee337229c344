package app.media;

/**
 * The timeline a masking media source shows while its real one is not known: replacedPeriodUid
 * is the real period uid that stands in for the placeholder one.
 */
public final class MaskingTimeline {
    /**
     * Matched by identity: a fresh Object equals only itself, so no real period uid can match it.
     */
    public static final Object PLACEHOLDER_PERIOD_UID = new Object();

    /**
     * Starts null until a real uid is assigned.
     */
    public Object replacedPeriodUid;
}
