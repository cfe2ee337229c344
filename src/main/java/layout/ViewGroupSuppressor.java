package layout;

import android.view.ViewGroup;

/** Layout suppression of a ViewGroup (public from API 29, present but hidden before). */
public final class ViewGroupSuppressor {

    private ViewGroupSuppressor() {
    }

    public static void suppressLayout(ViewGroup group, boolean suppress) {
        // Calls the group's suppressLayout directly; true holds back layout passes until false is
        // passed.
        group.suppressLayout(suppress);
    }
}
