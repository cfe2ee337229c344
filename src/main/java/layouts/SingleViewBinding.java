package layouts;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hand-written binding of a row layout with one view the code reads: the root and that child.
 * The id tells which layout it was built from (4 the info row, 11 the brand row).
 */
public final class SingleViewBinding {
    public final int id;
    public final View child;
    public final ViewGroup root;

    /**
     * Nothing checks that child belongs to root or that id matches the layout it came from.
     */
    public SingleViewBinding(int id, View child, ViewGroup root) {
        this.id = id;
        this.child = child;
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
