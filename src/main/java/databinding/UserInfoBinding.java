/*
 * Holds the views of the account screen as public final fields, stored once by the constructor
 * without null or type checks. getRoot returns the ConstraintLayout root typed as View.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_user_info, the account screen
 */
public final class UserInfoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    /**
     * A ShapeableImageView, so the avatar's outline comes from its Material shape appearance.
     */
    public final ShapeableImageView ivUserAvatar;
    public final LinearLayout llAvatar;
    public final LinearLayout llCancelAccount;
    public final LinearLayout llLogout;
    public final LinearLayout llMail;
    public final LinearLayout llNickname;
    public final LinearLayout llPassword;
    public final LinearLayout llPhoneNumber;
    public final TextView tvMail;
    public final TextView tvNickname;
    public final TextView tvPhoneNumber;

    /**
     * Seven LinearLayouts follow the avatar, then three TextViews. A swap inside either group
     * compiles but binds a row to the wrong field, so keep arguments, fields and assignments in
     * the same order.
     */
    public UserInfoBinding(ConstraintLayout root, ImageView ivArrow, ShapeableImageView ivUserAvatar, LinearLayout llAvatar, LinearLayout llCancelAccount, LinearLayout llLogout, LinearLayout llMail, LinearLayout llNickname, LinearLayout llPassword, LinearLayout llPhoneNumber, TextView tvMail, TextView tvNickname, TextView tvPhoneNumber) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.ivUserAvatar = ivUserAvatar;
        this.llAvatar = llAvatar;
        this.llCancelAccount = llCancelAccount;
        this.llLogout = llLogout;
        this.llMail = llMail;
        this.llNickname = llNickname;
        this.llPassword = llPassword;
        this.llPhoneNumber = llPhoneNumber;
        this.tvMail = tvMail;
        this.tvNickname = tvNickname;
        this.tvPhoneNumber = tvPhoneNumber;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
