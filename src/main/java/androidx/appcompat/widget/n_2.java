package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * The project's own action menu presenter (appcompat's ActionMenuPresenter is package-private): c
 * is its menu, e its callback, y the item id of the open submenu (0 when none).
 */
public class n_2 {
    public MenuBuilder c;
    public MenuPresenter.Callback e;
    /**
     * Callers must treat 0 as no submenu open.
     */
    public int y;
    /** The menu view (a View), the open overflow popup, the open action button submenu popup and the
     * pending open-overflow runnable (g_2 kind 1), each null when none. */
    public Object h;
    public i_2 t;
    public androidx.appcompat.view.menu.MenuPopupHelper u;
    public Object v;
}
