/*
 * Holds a thrown exception as a value; equals and hashCode come from the exception alone, so two
 * results match only when their exceptions are equal, and exception must not be null.
 */
package results;

import java.io.Serializable;

/** The failed outcome of a call, holding its exception (ActivityUtils.createFailure / throwFailure). */
public final class FailureResult implements Serializable {

    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FailureResult && exception.equals(((FailureResult) other).exception);
    }

    @Override
    public int hashCode() {
        return exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
