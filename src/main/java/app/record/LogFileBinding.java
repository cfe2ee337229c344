package app.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of two row layouts with a root and three texts, passed in layout order. The layout
 * id says which layout it holds:
 * <ul>
 * <li>0 ai_item_simul_interp: primaryText tv_src, secondaryText tv_time, extraText tv_trans</li>
 * <li>1 item_log_file: primaryText tv_file, secondaryText tv_new, extraText tv_time</li>
 * </ul>
 */
public final class LogFileBinding implements ViewBinding {
    public final int layoutType;
    public final LinearLayout root;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView extraText;

    /**
     * Texts come in layout order, so their meaning depends on layoutType. For example, tv_time is
     * secondaryText in 0 but extraText in 1.
     */
    public LogFileBinding(LinearLayout root, TextView primaryText, TextView secondaryText, TextView extraText, int layoutType) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.extraText = extraText;
        this.layoutType = layoutType;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
