package lb;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding of ai_activity_feedback: the AI feedback form.
 */
public final class FeedbackBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ShapeEditText editContact;
    public final EditText editDescription;
    public final ImageView ivBack;
    public final ImageView ivDelete;
    public final ShapeImageView ivImage;
    public final TextView tvDescCount;
    public final ShapeTextView tvSubmit;

    public FeedbackBinding(ConstraintLayout root, ShapeEditText editContact, EditText editDescription, ImageView ivBack, ImageView ivDelete, ShapeImageView ivImage, TextView tvDescCount, ShapeTextView tvSubmit) {
        this.root = root;
        this.editContact = editContact;
        this.editDescription = editDescription;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.ivImage = ivImage;
        this.tvDescCount = tvDescCount;
        this.tvSubmit = tvSubmit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
