/*
 * Holds typed references to the sign-up screen's views. inflate builds activity_register without a
 * parent, looks each view up through the local find helper, and passes the results to the
 * constructor, whose parameter order must match; getRoot returns the root view. An absent id, a
 * view of the wrong type, or a root that is not a ConstraintLayout makes inflate throw instead of
 * returning a binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.selviro.velbevan.ui.customview.AgreementCheckBox;
import androidx.viewbinding.ViewBinding;
import com.velbevan.audio.R;
import views.ViewFinder;

/**
 * Binding of activity_register, the sign-up screen (phone number or e-mail)
 */
public final class RegisterBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CheckBox cbPasswordPreview;
    public final AgreementCheckBox cbUserAgreeCheck;
    public final CheckBox cbVpasswordPreview;
    public final ImageView ivArrow;
    public final ImageView ivUserIdClear;
    public final TextView tvAreaCode;
    public final EditText tvCode;
    public final TextView tvGetVcode;
    public final ImageView tvNumber;
    public final EditText tvPassword;
    public final TextView tvRegister;
    public final TextView tvSwitchUser;
    public final EditText tvUserId;
    public final EditText tvVcode;
    public final View viewUserIdLine;

    /**
     * Stores the views as given with no null checks; only inflate ensures all of them were found.
     */
    public RegisterBinding(ConstraintLayout root, CheckBox cbPasswordPreview, AgreementCheckBox cbUserAgreeCheck, CheckBox cbVpasswordPreview, ImageView ivArrow, ImageView ivUserIdClear, TextView tvAreaCode, EditText tvCode, TextView tvGetVcode, ImageView tvNumber, EditText tvPassword, TextView tvRegister, TextView tvSwitchUser, EditText tvUserId, EditText tvVcode, View viewUserIdLine) {
        this.root = root;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbUserAgreeCheck = cbUserAgreeCheck;
        this.cbVpasswordPreview = cbVpasswordPreview;
        this.ivArrow = ivArrow;
        this.ivUserIdClear = ivUserIdClear;
        this.tvAreaCode = tvAreaCode;
        this.tvCode = tvCode;
        this.tvGetVcode = tvGetVcode;
        this.tvNumber = tvNumber;
        this.tvPassword = tvPassword;
        this.tvRegister = tvRegister;
        this.tvSwitchUser = tvSwitchUser;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
        this.viewUserIdLine = viewUserIdLine;
    }

    /**
     * Inflates activity_register unattached and looks up its views in id order; the first one missing
     * is named in the exception.
     */
    public static RegisterBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_register, null, false);
        CheckBox cbPasswordPreview = find(view, R.id.cb_password_preview);
        AgreementCheckBox cbUserAgreeCheck = find(view, R.id.cb_user_agree_check);
        CheckBox cbVpasswordPreview = find(view, R.id.cb_vpassword_preview);
        ImageView ivArrow = find(view, R.id.iv_arrow);
        ImageView ivUserIdClear = find(view, R.id.iv_user_id_clear);
        TextView tvAreaCode = find(view, R.id.tv_area_code);
        EditText tvCode = find(view, R.id.tv_code);
        TextView tvGetVcode = find(view, R.id.tv_get_vcode);
        // tv_number is assigned to an ImageView, so the view under that id must be an ImageView or
        // a subclass, or this assignment throws ClassCastException.
        ImageView tvNumber = find(view, R.id.tv_number);
        EditText tvPassword = find(view, R.id.tv_password);
        TextView tvRegister = find(view, R.id.tv_register);
        TextView tvSwitchUser = find(view, R.id.tv_switch_user);
        // tv_title is looked up only to require that it exists; with no assignment there is no
        // type cast, so any kind of view passes, and it is not kept in the binding.
        find(view, R.id.tv_title);
        EditText tvUserId = find(view, R.id.tv_user_id);
        EditText tvVcode = find(view, R.id.tv_vcode);
        View viewUserIdLine = find(view, R.id.view_user_id_line);
        // The cast demands a ConstraintLayout root; it runs last, after every child lookup has
        // already succeeded.
        return new RegisterBinding((ConstraintLayout) view, cbPasswordPreview, cbUserAgreeCheck, cbVpasswordPreview, ivArrow, ivUserIdClear, tvAreaCode, tvCode, tvGetVcode, tvNumber, tvPassword, tvRegister, tvSwitchUser, tvUserId, tvVcode, viewUserIdLine);
    }

    /**
     * A null from ViewFinder becomes a NullPointerException naming the id's resource name, so the
     * missing view is identifiable. V is inferred from the caller's target variable, and that is
     * where the unchecked cast actually happens.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Returns the inflated root the constructor received.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
