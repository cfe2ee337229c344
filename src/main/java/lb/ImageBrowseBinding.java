package lb;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binding of ai_activity_image_browse: one image shown full screen with back and save.
 */
public final class ImageBrowseBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivSave;
    public final PhotoView photoView;

    public ImageBrowseBinding(ConstraintLayout root, ImageView ivBack, ImageView ivSave, PhotoView photoView) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.photoView = photoView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
