package androidx.appcompat.widget;

import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * The overflow menu popup of the project's action menu presenter n_2 (appcompat's OverflowPopup is
 * package-private): f is the anchor view, b() tells whether it shows, d(x, y, ...) shows it.
 */
public class i_2 {
    public final MenuPopupHelper helper;
    /**
     * Set this before calling d, which anchors the popup to whatever f holds at that moment.
     */
    public View f;

    public i_2(MenuPopupHelper helper) {
        this.helper = helper;
    }

    public boolean b() {
        return helper.isShowing();
    }

    /** Shows the popup at f, offset by x and y when useOffsets is set. */
    public void d(int x, int y, boolean useOffsets, boolean showTitle) {
        helper.setAnchorView(f);
        // Without offsets, the helper places the popup at its own default position.
        if (useOffsets) {
            helper.show(x, y);
        } else {
            helper.show();
        }
    }
}
