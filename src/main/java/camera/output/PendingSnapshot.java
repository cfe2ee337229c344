/*
 * Immutable record of a requested snapshot: JPEG quality, rotation in degrees and the completer
 * that settles its future. The constructor checks nothing, but the completer must be non-null
 * because equals and hashCode call its methods. Two records are equal only when both ints match
 * and the completers are equal.
 */
package camera.output;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class PendingSnapshot {

    public final int jpegQuality;
    public final int rotationDegrees;
    public final CallbackToFutureAdapter.Completer completer;

    public PendingSnapshot(int jpegQuality, int rotationDegrees, CallbackToFutureAdapter.Completer completer) {
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
        this.completer = completer;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof PendingSnapshot) {
            PendingSnapshot pendingSnapshot = (PendingSnapshot) other;
            if (this.jpegQuality == pendingSnapshot.jpegQuality && this.rotationDegrees == pendingSnapshot.rotationDegrees && this.completer.equals(pendingSnapshot.completer)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Uses the same xor and multiply-by-1000003 fold over quality, rotation, then the
        // completer's hash.
        return ((((this.jpegQuality ^ 1000003) * 1000003) ^ this.rotationDegrees) * 1000003) ^ this.completer.hashCode();
    }

    public final String toString() {
        return "PendingSnapshot{jpegQuality=" + this.jpegQuality + ", rotationDegrees=" + this.rotationDegrees + ", completer=" + this.completer + "}";
    }
}
