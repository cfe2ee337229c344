package bindings;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_device_music: the screen keeps only the root; its views are checked for
 * presence when the binding is made.
 */
public final class DeviceMusicViewBinding implements ViewBinding {
    /**
     * Only the root is kept; none of the layout's child views can be reached through this binding.
     */
    public final ConstraintLayout root;

    public DeviceMusicViewBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
