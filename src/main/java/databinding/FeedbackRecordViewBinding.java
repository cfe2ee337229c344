/*
 * Holds the feedback record screen's views, set once by the constructor; getRoot returns the root
 * layout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_feedback_record, the list of earlier feedback
 */
public final class FeedbackRecordViewBinding implements ViewBinding {
    public final ImageView ivArrow;
    public final LinearLayout llEmpty;
    public final ConstraintLayout root;
    public final RecyclerView rvFeedbackList;

    /**
     * Unlike the other bindings here, root is the third parameter, not the first, so calls must
     * follow this order; arguments are only assigned and not checked.
     */
    public FeedbackRecordViewBinding(ImageView ivArrow, LinearLayout llEmpty, ConstraintLayout root, RecyclerView rvFeedbackList) {
        this.ivArrow = ivArrow;
        this.llEmpty = llEmpty;
        this.root = root;
        this.rvFeedbackList = rvFeedbackList;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
