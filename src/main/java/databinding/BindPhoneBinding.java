/*
 * Holds the nine views of the phone binding screen as public final fields, stored by the
 * constructor without lookup or null check. getRoot returns the root typed as ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of ai_activity_bind_phone: the screen that binds a phone number to the account.
 */
public final class BindPhoneBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final LinearLayout llPhoneCode;
    public final TextView tvChange;
    public final TextView tvGetVcode;
    public final TextView tvNotBind;
    public final TextView tvPhoneCode;
    /**
     * Despite the tv prefix, tvUserId and tvVcode are EditText, so their text is user input to
     * read rather than a label. The other tv fields are plain TextView.
     */
    public final EditText tvUserId;
    public final EditText tvVcode;

    /**
     * Four TextView parameters run in a row, and only their order maps each one to its field.
     */
    public BindPhoneBinding(ConstraintLayout root, ImageView ivBack, LinearLayout llPhoneCode, TextView tvChange, TextView tvGetVcode, TextView tvNotBind, TextView tvPhoneCode, EditText tvUserId, EditText tvVcode) {
        this.root = root;
        this.ivBack = ivBack;
        this.llPhoneCode = llPhoneCode;
        this.tvChange = tvChange;
        this.tvGetVcode = tvGetVcode;
        this.tvNotBind = tvNotBind;
        this.tvPhoneCode = tvPhoneCode;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
