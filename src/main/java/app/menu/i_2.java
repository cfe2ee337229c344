package app.menu;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's own cascading menu popup (appcompat's CascadingMenuPopup is package-private): g
 * is the handler that runs the delayed submenu work, i_3 the open menus (i.h_2), outermost first,
 * z set while an inner menu is closed on purpose.
 */
public class i_2 {
    public final Handler g;
    /**
     * Starts empty and holds raw entries, outermost first, so the last entry is the innermost open
     * menu.
     */
    public final List i_3 = new ArrayList();
    public boolean z;

    public i_2(Handler handler) {
        this.g = handler;
    }
}
