package i;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import app.net2.TypedWrapper;

/**
 * The project's own menu tasks, chosen by id.
 * Id 0: the delayed work of hovering an item of a cascading menu (owner wraps an app.menu.i_2):
 * the next menu, if open, is closed at once, and an enabled item with a submenu opens it while
 * keeping the menus open (flag 4, FLAG_KEEP_OPEN_ON_SUBMENU_OPENED).
 */
public final class g_2 implements Runnable {
    public final TypedWrapper owner;
    public final h_2 next;
    public final MenuItem item;
    public final MenuBuilder menu;
    public final int id;

    public g_2(TypedWrapper owner, h_2 next, MenuItem item, MenuBuilder menu, int id) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.id = id;
    }

    @Override
    public void run() {
        // owner.value must be an app.menu.i_2, or this cast throws ClassCastException.
        app.menu.i_2 popup = (app.menu.i_2) owner.value;
        if (next != null) {
            // z is true only while next's menu closes; close(false) leaves the other menus open.
            popup.z = true;
            next.b.close(false);
            popup.z = false;
        }
        // A disabled item or one without a submenu does nothing beyond the close.
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, 4);
        }
    }
}
