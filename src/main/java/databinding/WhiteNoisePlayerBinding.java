/*
 * Holds the views of the white noise player screen as public final fields, stored once by the
 * constructor without checks. getRoot returns the ConstraintLayout typed as View.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_white_noise_player, the looping white noise player: background art, title,
 * previous/play-pause/next and the sleep timer.
 */
public final class WhiteNoisePlayerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivBackground;
    public final ImageView ivNext;
    public final ImageView ivPlayPause;
    public final ImageView ivPrevious;
    public final LinearLayout llTimer;
    public final TextView tvTimer;
    public final TextView tvTitle;

    /**
     * Five ImageViews lead the arguments in the order back, background, next, play/pause,
     * previous. A swap among them compiles but wires the wrong control.
     */
    public WhiteNoisePlayerBinding(ConstraintLayout root, ImageView ivBack, ImageView ivBackground, ImageView ivNext,
            ImageView ivPlayPause, ImageView ivPrevious, LinearLayout llTimer, TextView tvTimer, TextView tvTitle) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivNext = ivNext;
        this.ivPlayPause = ivPlayPause;
        this.ivPrevious = ivPrevious;
        this.llTimer = llTimer;
        this.tvTimer = tvTimer;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
