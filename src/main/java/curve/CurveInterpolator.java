package curve;

/**
 * Linear interpolation for curve drawing.
 */
public final class CurveInterpolator {
    private CurveInterpolator() {
    }

    /** Returns start + (end - from) * fraction; with from == start this is the point at fraction of the way from start to end. */
    public static float interpolate(float end, float from, float fraction, float start) {
        // Example: end 10, from 2, fraction 0.5, start 2 gives (10 - 2) * 0.5 + 2 = 6.
        return (end - from) * fraction + start;
    }
}
