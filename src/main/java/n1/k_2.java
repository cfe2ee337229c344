package n1;

import android.view.accessibility.AccessibilityNodeProvider;

/**
 * The project's own framework node provider (androidx.core's is package-private): it stands for
 * the compat provider a.
 */
public class k_2 extends AccessibilityNodeProvider {
    /**
     * The compat provider this one stands for, fixed at construction.
     */
    public final Object a;

    public k_2(Object compat) {
        this.a = compat;
    }
}
