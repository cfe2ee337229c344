/*
 * Holds references to the call screen's views, passed in already found and kept in public final
 * fields for the screen code to use.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of activity_ai_chat_call: the AI voice call screen.
 */
public final class AIChatCallBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivCallAvatar;
    public final LottieAnimationView lavCallAnimation;
    public final RecyclerView rvConv;
    public final TextView tvCallTip;
    public final TextView tvSubtitle;
    public final View viewClose;
    public final View viewRecordOrMute;

    /**
     * Stores each argument as given with no null check; finding the views is left to the caller.
     */
    public AIChatCallBinding(ConstraintLayout root, ImageView ivBack, ImageView ivCallAvatar, LottieAnimationView lavCallAnimation, RecyclerView rvConv, TextView tvCallTip, TextView tvSubtitle, View viewClose, View viewRecordOrMute) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivCallAvatar = ivCallAvatar;
        this.lavCallAnimation = lavCallAnimation;
        this.rvConv = rvConv;
        this.tvCallTip = tvCallTip;
        this.tvSubtitle = tvSubtitle;
        this.viewClose = viewClose;
        this.viewRecordOrMute = viewRecordOrMute;
    }

    /**
     * Returns the root typed as ConstraintLayout, narrower than the View in ViewBinding, so
     * callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
