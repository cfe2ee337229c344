/*
 * Wraps the feedback detail screen's root and its three views in public final fields set by the
 * constructor; getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_feedback_detail, one feedback and its answer
 */
public final class FeedbackDetailViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    public final TextView tvAnswerContent;
    public final TextView tvFeedbackContent;

    /**
     * The two TextViews are adjacent parameters of one type, with the answer before the feedback;
     * swapping them binds each field to the other's view.
     */
    public FeedbackDetailViewBinding(ConstraintLayout root, ImageView ivArrow, TextView tvAnswerContent, TextView tvFeedbackContent) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.tvAnswerContent = tvAnswerContent;
        this.tvFeedbackContent = tvFeedbackContent;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
