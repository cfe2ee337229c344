package bindings;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hand-written binding of a row layout with two views the code reads. The id tells which layout
 * it was built from (12 the country-code row, 14 the white-noise row).
 */
public final class TwoViewBinding {
    public final ViewGroup root;
    public final View first;
    public final View second;
    /**
     * The meaning of first and second depends on id (12 or 14), so check id before casting them.
     */
    public final int id;

    public TwoViewBinding(ViewGroup root, View first, View second, int id) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.id = id;
    }

    public View getRoot() {
        return root;
    }
}
