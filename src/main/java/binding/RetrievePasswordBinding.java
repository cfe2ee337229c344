/*
 * Builds a ViewBinding for the password reset screen. inflate creates the layout, fetches each
 * required view through find, and passes the views to the constructor. The public fields then give
 * screen code typed access to the inputs, buttons and preview checkboxes, and getRoot returns the
 * layout root for the host to show.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.velbevan.audio.R;
import views.ViewFinder;

/**
 * Binding of activity_retrieve_password, the password reset screen (phone number or e-mail)
 */
public final class RetrievePasswordBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CheckBox cbPasswordPreview;
    public final CheckBox cbVpasswordPreview;
    public final ImageView ivArrow;
    public final ImageView ivUserIdClear;
    public final TextView tvAreaCode;
    public final TextView tvGetVcode;
    public final ImageView tvNumber;
    public final EditText tvPassword;
    public final TextView tvRetrievePassword;
    public final EditText tvUserId;
    public final EditText tvVcode;
    public final EditText tvVpassword;
    public final View viewUserIdLine;

    /**
     * Stores the views as given without any checks; only inflate guarantees that they are present
     * and non-null.
     */
    public RetrievePasswordBinding(ConstraintLayout root, CheckBox cbPasswordPreview, CheckBox cbVpasswordPreview, ImageView ivArrow, ImageView ivUserIdClear, TextView tvAreaCode, TextView tvGetVcode, ImageView tvNumber, EditText tvPassword, TextView tvRetrievePassword, EditText tvUserId, EditText tvVcode, EditText tvVpassword, View viewUserIdLine) {
        this.root = root;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbVpasswordPreview = cbVpasswordPreview;
        this.ivArrow = ivArrow;
        this.ivUserIdClear = ivUserIdClear;
        this.tvAreaCode = tvAreaCode;
        this.tvGetVcode = tvGetVcode;
        this.tvNumber = tvNumber;
        this.tvPassword = tvPassword;
        this.tvRetrievePassword = tvRetrievePassword;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
        this.tvVpassword = tvVpassword;
        this.viewUserIdLine = viewUserIdLine;
    }

    /**
     * Inflates activity_retrieve_password unattached and looks up its views in id order; the first one missing
     * is named in the exception.
     */
    public static RetrievePasswordBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, nothing is attached here; the returned view
        // is the layout's own root, which is cast to ConstraintLayout when the binding is built.
        View view = inflater.inflate(R.layout.activity_retrieve_password, null, false);
        CheckBox cbPasswordPreview = find(view, R.id.cb_password_preview);
        CheckBox cbVpasswordPreview = find(view, R.id.cb_vpassword_preview);
        ImageView ivArrow = find(view, R.id.iv_arrow);
        ImageView ivUserIdClear = find(view, R.id.iv_user_id_clear);
        TextView tvAreaCode = find(view, R.id.tv_area_code);
        TextView tvGetVcode = find(view, R.id.tv_get_vcode);
        ImageView tvNumber = find(view, R.id.tv_number);
        EditText tvPassword = find(view, R.id.tv_password);
        TextView tvRetrievePassword = find(view, R.id.tv_retrieve_password);
        // tv_title is required like the others, so a layout without it fails here, but no field
        // keeps it.
        find(view, R.id.tv_title);
        EditText tvUserId = find(view, R.id.tv_user_id);
        EditText tvVcode = find(view, R.id.tv_vcode);
        EditText tvVpassword = find(view, R.id.tv_vpassword);
        View viewUserIdLine = find(view, R.id.view_user_id_line);
        // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
        return new RetrievePasswordBinding((ConstraintLayout) view, cbPasswordPreview, cbVpasswordPreview, ivArrow, ivUserIdClear, tvAreaCode, tvGetVcode, tvNumber, tvPassword, tvRetrievePassword, tvUserId, tvVcode, tvVpassword, viewUserIdLine);
    }

    /**
     * The view's type comes from the caller's assignment, so a view of the wrong class shows up as
     * a ClassCastException in inflate rather than here.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the id into its resource name, so the message names the view,
            // for example tv_vcode; no view after the first missing one is looked up.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
