package views;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Looks up the views of hand-written bindings: a view with the given id among the descendants of
 * a root (the root itself is not matched, as in generated view bindings). Also holds the small
 * platform checks and markers a few helpers share.
 */
public final class ViewFinder {

    /** Stored in a slot that has been closed: no segment lives there any more. */
    public static final Object closedMarker = new Object() {
        // Only identity matters. The name shows only when the marker is printed.
        @Override
        public String toString() {
            return "CLOSED";
        }
    };

    private ViewFinder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // A non-group view has no descendants, so nothing can match and null is returned.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        // Searching each child rather than the group keeps the root out of the match. The first
        // child, in child order, that holds the id wins.
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    /**
     * Alias with the same root-excluded search as findChildViewById. So are the four below.
     */
    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChild(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    /** App-ops (AppOpsManager) exist from Android 4.4 on. */
    public static boolean supportsAppOps() {
        // KITKAT is API level 19.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** App-ops can be asked by name (checkOpNoThrow with a String op) from Android 6 on. */
    public static boolean supportsInstalledAppsOp() {
        // M is API level 23.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Rethrows the errors no caller should swallow; anything else is left to the caller. */
    public static void throwIfFatal(Throwable t) {
        // Only these three kinds propagate. Exceptions and other errors return normally, for the
        // caller to handle.
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
