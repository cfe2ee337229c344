package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_white_noise_play, the white noise screen played through the shared player:
 * cover, title, play/pause, timer and the sound list button.
 */
public final class WhiteNoisePlayBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivBg;
    public final ImageView ivMusicList;
    public final ImageView ivPlayOrPause;
    public final ImageView ivTiming;
    /** tv_duration, the label under the timer button that shows the time left */
    public final TextView tvTiming;
    public final TextView tvPlayOrPause;
    public final TextView tvTitle;

    /**
     * The arguments follow the field order, with root first. Five ImageViews and three TextViews
     * are passed by position, so swapping two of one type compiles but binds the wrong view.
     */
    public WhiteNoisePlayBinding(ConstraintLayout root, ImageView ivBack, ImageView ivBg, ImageView ivMusicList,
            ImageView ivPlayOrPause, ImageView ivTiming, TextView tvTiming, TextView tvPlayOrPause, TextView tvTitle) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivMusicList = ivMusicList;
        this.ivPlayOrPause = ivPlayOrPause;
        this.ivTiming = ivTiming;
        // Timer labels come in pairs: ivTiming is the button and tvTiming shows the time left.
        // Only the text view's content changes.
        this.tvTiming = tvTiming;
        this.tvPlayOrPause = tvPlayOrPause;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        // The returned root is the view installed as the activity's content.
        return root;
    }
}
