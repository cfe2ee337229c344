package app.device2;

import java.util.Objects;

/**
 * Three values carried together: an EQ profile (gains, frequencies, Q values) read from the USB
 * EQ store, or the open id, nickname and avatar URL of a third-party login. kind tells which
 * producer made it and takes no part in equality.
 */
public final class EqProfile {

    public final Object first;

    public final Object second;

    public final Object third;

    public final int kind;

    public EqProfile(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EqProfile)) {
            return false;
        }
        EqProfile other = (EqProfile) obj;
        // kind is left out of equals and hashCode, so two triples with equal values from different
        // producers compare equal. Keep both methods in step.
        return Objects.equals(first, other.first) && Objects.equals(second, other.second)
                && Objects.equals(third, other.third);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, third);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ", " + third + ")";
    }
}
