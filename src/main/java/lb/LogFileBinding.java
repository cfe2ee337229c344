package lb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_log_file: the list of local log files.
 */
public final class LogFileBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final RecyclerView recyclerView;
    public final TextView tvPath;

    public LogFileBinding(LinearLayout root, ImageView ivBack, ImageView ivClear, RecyclerView recyclerView, TextView tvPath) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.recyclerView = recyclerView;
        this.tvPath = tvPath;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
