package holders;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_white_noise (WhiteNoiseDialog): the root and the sound grid. kind is the
 * layout's number among the small dialog bindings (12 for this dialog).
 */
public final class ActionCallback implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final int kind;
    public View textView;

    /**
     * textView stays null in this layout.
     */
    public ActionCallback(ConstraintLayout root, RecyclerView recyclerView, int kind) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    // item_call_tarns_msg_float (kind 4): the root and its tv_msg text.
    public ActionCallback(ConstraintLayout root, View textView, int kind) {
        this.root = root;
        // This layout has no grid, so recyclerView is null here and callers must look at kind
        // before using it.
        this.recyclerView = null;
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
