package i;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * One open menu of the project's cascading menu popup (app.menu.i_2): b is its menu.
 */
public class h_2 {
    public final MenuBuilder b;

    /**
     * b is final, so an instance never switches to another menu.
     */
    public h_2(MenuBuilder menu) {
        this.b = menu;
    }
}
