/*
 * Holds the views of the password change screen, passed in already found, as final fields. They
 * include two password fields, two preview check boxes, the user id and code inputs, a phone code
 * row and three text views. getRoot returns the root typed as ConstraintLayout.
 */
package lb;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of ai_activity_edit_password: the screen that changes the account password.
 */
public final class EditPasswordBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CheckBox cbPasswordPreview;
    public final CheckBox cbPasswordPreviewAgain;
    public final LinearLayout llPhoneCode;
    public final TextView tvGetVcode;
    public final EditText etPassword;
    public final EditText etPasswordAgain;
    public final TextView tvPhoneCode;
    public final TextView tvRetrievePassword;
    public final EditText etUserId;
    public final EditText etVcode;

    /**
     * Arguments follow the field order. With two CheckBoxes, three TextViews and four EditTexts
     * among them, swapping two arguments of the same type still compiles yet binds the wrong view.
     */
    public EditPasswordBinding(ConstraintLayout root, CheckBox cbPasswordPreview, CheckBox cbPasswordPreviewAgain, LinearLayout llPhoneCode, TextView tvGetVcode, EditText etPassword, EditText etPasswordAgain, TextView tvPhoneCode, TextView tvRetrievePassword, EditText etUserId, EditText etVcode) {
        this.root = root;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbPasswordPreviewAgain = cbPasswordPreviewAgain;
        this.llPhoneCode = llPhoneCode;
        this.tvGetVcode = tvGetVcode;
        this.etPassword = etPassword;
        this.etPasswordAgain = etPasswordAgain;
        this.tvPhoneCode = tvPhoneCode;
        this.tvRetrievePassword = tvRetrievePassword;
        this.etUserId = etUserId;
        this.etVcode = etVcode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
