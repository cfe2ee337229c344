/*
 * Holds the five views of the noise cancelling level screen: root, an image, the SeekBar and two
 * text views. The constructor only stores them, and getRoot returns the root as a plain View.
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
 * Binding of activity_anc_level, the noise cancelling level
 */
public final class AncLevelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final SeekBar seekBar;
    /**
     * textView4 and textView5 keep these names as they stand. The binding gives them no role
     * beyond holding the reference.
     */
    public final TextView textView4;
    public final TextView textView5;

    public AncLevelBinding(ConstraintLayout root, ImageView imageView, SeekBar seekBar, TextView textView4, TextView textView5) {
        this.root = root;
        this.imageView = imageView;
        this.seekBar = seekBar;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
