/*
 * Pairs the crash screen's root layout with the single TextView for the report text; the
 * constructor sets both and getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_crash, the crash report screen
 */
public final class CrashBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView tvContent;

    public CrashBinding(ConstraintLayout root, TextView tvContent) {
        this.root = root;
        this.tvContent = tvContent;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
