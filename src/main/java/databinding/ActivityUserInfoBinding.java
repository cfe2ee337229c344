/*
 * Holds the AI account screen's views, taken in by the constructor and kept in public final fields
 * for the screen code; it has no behaviour beyond getRoot.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Binding of ai_activity_user_info: the AI account details screen.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout clDeviceActivation;
    /**
     * ivAvatar is Material's ShapeableImageView, which can draw the image inside a shaped outline.
     */
    public final ShapeableImageView ivAvatar;
    public final ImageView ivBack;
    public final LinearLayout llAvatar;
    /**
     * The five rows from llDeleteAccount to llPhone use the shape library's ShapeLinearLayout,
     * while llAvatar is a plain LinearLayout.
     */
    public final ShapeLinearLayout llDeleteAccount;
    public final ShapeLinearLayout llEmail;
    public final ShapeLinearLayout llNickname;
    public final ShapeLinearLayout llPassword;
    public final ShapeLinearLayout llPhone;
    public final TextView tvEmail;
    public final TextView tvLogout;
    public final TextView tvNickname;
    public final TextView tvNicknameTitle;
    public final TextView tvPhone;

    /**
     * Takes fifteen views in field order; nothing is looked up or checked here.
     */
    public ActivityUserInfoBinding(ConstraintLayout root, ConstraintLayout clDeviceActivation, ShapeableImageView ivAvatar, ImageView ivBack, LinearLayout llAvatar, ShapeLinearLayout llDeleteAccount, ShapeLinearLayout llEmail, ShapeLinearLayout llNickname, ShapeLinearLayout llPassword, ShapeLinearLayout llPhone, TextView tvEmail, TextView tvLogout, TextView tvNickname, TextView tvNicknameTitle, TextView tvPhone) {
        this.root = root;
        this.clDeviceActivation = clDeviceActivation;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.llAvatar = llAvatar;
        this.llDeleteAccount = llDeleteAccount;
        this.llEmail = llEmail;
        this.llNickname = llNickname;
        this.llPassword = llPassword;
        this.llPhone = llPhone;
        this.tvEmail = tvEmail;
        this.tvLogout = tvLogout;
        this.tvNickname = tvNickname;
        this.tvNicknameTitle = tvNicknameTitle;
        this.tvPhone = tvPhone;
    }

    /**
     * Returns root typed as ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
