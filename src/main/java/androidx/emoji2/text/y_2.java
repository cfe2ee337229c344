package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * A node of the emoji code point trie: children by code point, and the entry that ends here.
 */
public final class y_2 {
    public final SparseArray<y_2> children;
    public b0_2 data;

    public y_2(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    /** Adds the entry under its code points start..end, one node per code point. */
    public void a(b0_2 entry, int start, int end) {
        // start and end index the entry's code points, and end is inclusive: pass b() - 1 to add
        // the whole sequence.
        int codepoint = entry.a(start);
        y_2 node = children.get(codepoint);
        if (node == null) {
            node = new y_2(1);
            children.put(codepoint, node);
        }
        // Only the node of the last code point holds the entry. A later entry with the same
        // sequence replaces it.
        if (end > start) {
            node.a(entry, start + 1, end);
        } else {
            node.data = entry;
        }
    }
}
