package app.state;

import java.util.ArrayList;

/**
 * Holds a copy of a list together with a number.
 * Only the list takes part in equality.
 */
public final class IndexedList {

    /** Copied list of items. */
    public final ArrayList items;

    /** Number stored with the list. */
    public final int count;

    /**
     * Creates a new instance of IndexedList.
     * Use copy of {@code items} to prevent modification to original data.
     *
     * @param items List of items.
     * @param count Number stored with the list.
     */
    public IndexedList(ArrayList items, int count) {
        // Shallow copy: later changes to the caller's list don't show here, but the elements are
        // shared. A null list throws NullPointerException.
        this.items = new ArrayList<>(items);
        this.count = count;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof IndexedList)) {
            return false;
        }
        IndexedList that = (IndexedList) object;
        // count is ignored, so lists with the same items but different counts are equal. hashCode
        // below matches this.
        return this.items.equals(that.items);
    }

    @Override
    public final int hashCode() {
        return items.hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + items + " }";
    }

}
