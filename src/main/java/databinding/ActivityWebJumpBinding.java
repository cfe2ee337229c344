/*
 * Gives callers typed access to the continue-visit area, back arrow and URL text of the jump
 * screen. inflate builds the layout without a parent, looks each id up through find in a fixed
 * order and hands the found views to the constructor; getRoot returns the root it was given. find
 * throws on the first missing id, so inflate returns only when every required view exists,
 * including one it does not keep.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.velbevan.audio.R;
import views.ViewFinder;

/**
 * Binding of activity_web_jump, the notice shown before leaving for an outside web page
 */
public final class ActivityWebJumpBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout clContinueVisit;
    public final ImageView ivArrow;
    public final TextView tvWebUrl;

    public ActivityWebJumpBinding(ConstraintLayout root, ConstraintLayout clContinueVisit, ImageView ivArrow, TextView tvWebUrl) {
        this.root = root;
        this.clContinueVisit = clContinueVisit;
        this.ivArrow = ivArrow;
        this.tvWebUrl = tvWebUrl;
    }

    /**
     * Inflates activity_web_jump unattached and looks up its views in id order; the first one missing
     * is named in the exception.
     */
    public static ActivityWebJumpBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_web_jump, null, false);
        ConstraintLayout clContinueVisit = find(view, R.id.cl_continue_visit);
        ImageView ivArrow = find(view, R.id.iv_arrow);
        // tv_title is required but not stored. Its lookup only makes inflate throw if the layout
        // lacks it, and the binding has no title field.
        find(view, R.id.tv_title);
        TextView tvWebUrl = find(view, R.id.tv_web_url);
        return new ActivityWebJumpBinding((ConstraintLayout) view, clContinueVisit, ivArrow, tvWebUrl);
    }

    private static <V extends View> V find(View root, int id) {
        V view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
