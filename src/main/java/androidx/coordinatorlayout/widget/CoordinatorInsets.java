package androidx.coordinatorlayout.widget;

import androidx.core.view.WindowInsetsCompat;

/**
 * The project's access to CoordinatorLayout's package-private setWindowInsets, which keeps the
 * last insets and whether the status bar background is drawn.
 */
public final class CoordinatorInsets {
    private CoordinatorInsets() {
    }

    /**
     * Sits in CoordinatorLayout's package only to reach its package-private setter, and returns
     * whatever that setter returns.
     */
    public static WindowInsetsCompat store(CoordinatorLayout layout, WindowInsetsCompat insets) {
        return layout.setWindowInsets(insets);
    }
}
