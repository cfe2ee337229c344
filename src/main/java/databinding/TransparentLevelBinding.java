/*
 * Holds the views of the transparency level screen, set once through the constructor: root, back
 * arrow, a SeekBar and one level label.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Binding of activity_transparent_level, the transparency level
 */
public final class TransparentLevelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    /**
     * Its progress is an int within the SeekBar's min and max. How that maps to a transparency
     * level is decided by the code that reads it.
     */
    public final SeekBar sbTransparentLevel;
    public final TextView tvLevel4;

    public TransparentLevelBinding(ConstraintLayout root, ImageView ivArrow, SeekBar sbTransparentLevel, TextView tvLevel4) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.sbTransparentLevel = sbTransparentLevel;
        this.tvLevel4 = tvLevel4;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
