/*
 * Holds the views of the phone change screen, passed in already found. Besides the number and code
 * inputs, these include a phone code row and its text. getRoot returns the ConstraintLayout root.
 */
package lb;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of ai_activity_edit_phone: the screen that changes the account phone number.
 */
public final class EditPhoneBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    public final LinearLayout llPhoneCode;
    public final TextView tvChange;
    public final TextView tvGetVcode;
    public final TextView tvPhoneCode;
    public final EditText etUserId;
    public final EditText etVcode;

    /**
     * Arguments follow the field order. The three TextViews in a row and the two EditTexts at the
     * end must not be swapped, because such a swap still compiles.
     */
    public EditPhoneBinding(ConstraintLayout root, ImageView ivArrow, LinearLayout llPhoneCode, TextView tvChange, TextView tvGetVcode, TextView tvPhoneCode, EditText etUserId, EditText etVcode) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.llPhoneCode = llPhoneCode;
        this.tvChange = tvChange;
        this.tvGetVcode = tvGetVcode;
        this.tvPhoneCode = tvPhoneCode;
        this.etUserId = etUserId;
        this.etVcode = etVcode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
