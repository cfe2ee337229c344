/*
 * Bundles the views of the phone-number change screen, stored once through the constructor and
 * never reassigned.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_modifyphone, the change-phone-number screen
 */
public final class ModifyPhoneBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final TextView tvAreaCode;
    public final TextView tvChangePhone;
    /**
     * Despite the tv prefix this is an EditText, so it takes typed input and its text is read with
     * getText.
     */
    public final EditText tvCode;
    public final TextView tvGetVcode;
    /**
     * Also an EditText, despite its prefix.
     */
    public final EditText tvUserId;

    public ModifyPhoneBinding(ConstraintLayout root, ImageView ivBack, TextView tvAreaCode, TextView tvChangePhone, EditText tvCode, TextView tvGetVcode, EditText tvUserId) {
        this.root = root;
        this.ivBack = ivBack;
        this.tvAreaCode = tvAreaCode;
        this.tvChangePhone = tvChangePhone;
        this.tvCode = tvCode;
        this.tvGetVcode = tvGetVcode;
        this.tvUserId = tvUserId;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
