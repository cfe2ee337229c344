/*
 * Keeps the feedback form's views in public final fields set once by the constructor, so form code
 * can read the two EditTexts, pick issue types from the TextViews and manage three image slots.
 * Each slot N has an add icon, an add label, an image and a delete icon with the same N, and slots
 * 2 and 3 also have a ConstraintLayout field of their own. getRoot returns the root layout.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_feedback, the feedback screen: type, text, up to three images and a contact
 */
public final class FeedbackViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Same type as root; the constructor's three ConstraintLayout arguments must come in the order
     * root, clImage2, clImage3.
     */
    public final ConstraintLayout clImage2;
    public final ConstraintLayout clImage3;
    public final EditText etContact;
    public final EditText etFeedback;
    public final ImageView ivAdd1;
    public final ImageView ivAdd2;
    public final ImageView ivAdd3;
    public final ImageView ivArrow;
    public final ImageView ivDelete1;
    public final ImageView ivDelete2;
    public final ImageView ivDelete3;
    public final ImageView ivImage1;
    public final ImageView ivImage2;
    public final ImageView ivImage3;
    public final ImageView ivRecord;
    public final TextView tvAccountIssue;
    public final TextView tvAdd1;
    public final TextView tvAdd2;
    public final TextView tvAdd3;
    public final TextView tvAppIssue;
    public final TextView tvHeadphoneIssue;
    public final TextView tvRelatedAdvice;
    /**
     * The only ShapeTextView field; a plain TextView cannot be passed here.
     */
    public final ShapeTextView tvSubmit;

    /**
     * Assigns each argument to its field by position, with no checks; with eleven ImageViews and
     * seven TextViews, a swapped pair compiles and binds the wrong view.
     */
    public FeedbackViewBinding(ConstraintLayout root, ConstraintLayout clImage2, ConstraintLayout clImage3, EditText etContact, EditText etFeedback, ImageView ivAdd1, ImageView ivAdd2, ImageView ivAdd3, ImageView ivArrow, ImageView ivDelete1, ImageView ivDelete2, ImageView ivDelete3, ImageView ivImage1, ImageView ivImage2, ImageView ivImage3, ImageView ivRecord, TextView tvAccountIssue, TextView tvAdd1, TextView tvAdd2, TextView tvAdd3, TextView tvAppIssue, TextView tvHeadphoneIssue, TextView tvRelatedAdvice, ShapeTextView tvSubmit) {
        this.root = root;
        this.clImage2 = clImage2;
        this.clImage3 = clImage3;
        this.etContact = etContact;
        this.etFeedback = etFeedback;
        this.ivAdd1 = ivAdd1;
        this.ivAdd2 = ivAdd2;
        this.ivAdd3 = ivAdd3;
        this.ivArrow = ivArrow;
        this.ivDelete1 = ivDelete1;
        this.ivDelete2 = ivDelete2;
        this.ivDelete3 = ivDelete3;
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.ivImage3 = ivImage3;
        this.ivRecord = ivRecord;
        this.tvAccountIssue = tvAccountIssue;
        this.tvAdd1 = tvAdd1;
        this.tvAdd2 = tvAdd2;
        this.tvAdd3 = tvAdd3;
        this.tvAppIssue = tvAppIssue;
        this.tvHeadphoneIssue = tvHeadphoneIssue;
        this.tvRelatedAdvice = tvRelatedAdvice;
        this.tvSubmit = tvSubmit;
    }

    /**
     * Typed as View, although the field is a ConstraintLayout.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
