/*
 * Identifies a work spec by its id plus a generation number; two values are equal only when both
 * parts match, and the id may not be null.
 */
package app.camera;

import app.core3.LogUtil2;
import kotlin.jvm.internal.Intrinsics;

public final class WorkGenerationalId {

    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String workSpecId, int generation) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WorkGenerationalId)) return false;
        WorkGenerationalId o = (WorkGenerationalId) other;
        return Intrinsics.areEqual(this.workSpecId, o.workSpecId) &&
                this.generation == o.generation;
    }

    @Override
    public final int hashCode() {
        // Follows the 31-multiplier pattern, so id "a" with generation 2 hashes to
        // "a".hashCode()*31+2.
        return Integer.hashCode(this.generation) + (this.workSpecId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return LogUtil2.appendIntChar(new StringBuilder("WorkGenerationalId(workSpecId=").append(this.workSpecId).append(", generation="), this.generation, ')');
    }
}
