package app.state;

import app.pattern.Point;
import app.pattern.ScanLayout;

import java.util.Objects;

/**
 * Value class containing exactly 3 components.
 */
public final class TripleValue {

    /** First value. */
    public final Point first;

    /** Second value. */
    public final Point second;

    /** Third value. */
    public final ScanLayout third;

    /**
     * Creates a new instance of TripleValue with the specified values.
     *
     * @param first the first value. May be {@code null}.
     * @param second the second value. May be {@code null}.
     * @param third the third value. May be {@code null}.
     */
    public TripleValue(Point first, Point second, ScanLayout third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Two triples are equal when all three parts are equal by Objects.equals, so null parts
     * compare equal only to null.
     */
    @Override
    public final boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof TripleValue)) {
            return false;
        }
        TripleValue triplet = (TripleValue) obj;
        return Objects.equals(first, triplet.first) && Objects.equals(second, triplet.second) && Objects.equals(third, triplet.third);
    }

    @Override
    public final int hashCode() {
        // XOR makes the hash ignore the order of the parts, so swapping first and second gives the
        // same hash. Equal triples still always hash alike.
        return Objects.hashCode(first) ^ Objects.hashCode(second) ^ Objects.hashCode(third);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[ ");
        sb.append(first);
        sb.append(" , ");
        sb.append(second);
        sb.append(" : ");
        // The third part prints only its value field, so two layouts with the same value print the
        // same.
        sb.append(third == null ? "null" : (Object) Integer.valueOf(third.version));
        sb.append(" ]");
        return sb.toString();
    }
}
