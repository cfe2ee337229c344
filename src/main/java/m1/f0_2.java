package m1;

import android.view.View;
import android.view.WindowInsetsController;

/**
 * The project's own soft keyboard controller for API 30 and up (androidx.core's is private there):
 * it holds the window insets controller, or the view whose window gives it.
 */
public class f0_2 {
    public final WindowInsetsController a;
    public final View b;

    public f0_2(WindowInsetsController controller) {
        this.a = controller;
        this.b = null;
    }

    public f0_2(View view) {
        this.a = null;
        this.b = view;
    }
}
