package androidx.appcompat.widget;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.ShowableListMenu;

/**
 * The popup callback the project's action menu presenter a gives its item views (appcompat's own
 * is private): the popup is that of the presenter's open action button submenu, if any.
 */
public final class j_2 extends ActionMenuItemView.PopupCallback {
    public final n_2 a;

    public j_2(n_2 presenter) {
        this.a = presenter;
    }

    @Override
    public ShowableListMenu getPopup() {
        // Null while the presenter has no open action button submenu.
        return a.u != null ? a.u.getPopup() : null;
    }
}
