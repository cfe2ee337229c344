package app.core2;

/** A still-capture pipeline of a camera session. */
public final class g0_2 {
}
