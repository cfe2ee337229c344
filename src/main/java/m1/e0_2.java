package m1;

import android.view.View;

/**
 * The project's own soft keyboard controller below API 30 (androidx.core's is private there): it
 * holds the view it works through.
 */
public class e0_2 {
    public final View a;

    public e0_2(View view) {
        this.a = view;
    }
}
