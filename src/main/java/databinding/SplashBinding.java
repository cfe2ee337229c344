/*
 * Holds the views of the launch screen, each set once: a ConstraintLayout root, a splash image and
 * a VideoView.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_splash, the launch screen
 */
public final class SplashBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivSplash;
    /**
     * A VideoView, so playback starts only after a source is set and start is called.
     */
    public final VideoView videoView;

    public SplashBinding(ConstraintLayout root, ImageView ivSplash, VideoView videoView) {
        this.root = root;
        this.ivSplash = ivSplash;
        this.videoView = videoView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
