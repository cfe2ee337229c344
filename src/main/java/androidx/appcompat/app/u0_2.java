package androidx.appcompat.app;

import android.view.Window;

import androidx.appcompat.widget.DecorToolbar;

/**
 * The project's own toolbar action bar (appcompat's ToolbarActionBar is package-private): a_5 is
 * the decor toolbar it drives, b the window callback it reports the menu panel to.
 */
public class u0_2 {
    public final DecorToolbar a_5;
    public final Window.Callback b;

    /**
     * Both are stored as given; nothing here checks them for null.
     */
    public u0_2(DecorToolbar decorToolbar, Window.Callback callback) {
        this.a_5 = decorToolbar;
        this.b = callback;
    }
}
