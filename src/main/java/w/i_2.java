package w;

/** A capture node; c is the request it is taking a picture for. */
public final class i_2 {
    /**
     * Untyped, so readers must cast. It is null until assigned.
     */
    public Object c;
}
