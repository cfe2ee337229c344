/*
 * Holds a content URI and a descendants flag as a value whose equality and hash use both, so the
 * same URI with the two flags counts as two triggers.
 */
package triggers;

import android.net.Uri;

/** A content URI whose changes start a piece of work, and whether its descendants count too. */
public final class ContentTrigger {

    public final boolean triggeredForDescendants;

    public final Uri uri;

    public ContentTrigger(boolean triggeredForDescendants, Uri uri) {
        this.triggeredForDescendants = triggeredForDescendants;
        this.uri = uri;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentTrigger)) {
            return false;
        }
        ContentTrigger that = (ContentTrigger) other;
        return triggeredForDescendants == that.triggeredForDescendants && uri.equals(that.uri);
    }

    @Override
    public int hashCode() {
        // With the same URI, a trigger for descendants hashes exactly one above one without.
        return uri.hashCode() * 31 + (triggeredForDescendants ? 1 : 0);
    }
}
