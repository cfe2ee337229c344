package helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a row layout with the inflater of the parent's context, as the list adapters do before
 * building their hand-written bindings.
 */
public final class LayoutHelper {

    private LayoutHelper() {
    }

    /**
     * Uses only parent's context; with attachToRoot true the returned view is root, not the
     * inflated layout.
     */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
