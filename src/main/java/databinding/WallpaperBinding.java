/*
 * Holds the views of the wallpaper chooser, all set once by the constructor: ConstraintLayout
 * root, an upload CardView and two RecyclerViews.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_wallpaper, choosing a wallpaper for the case screen
 */
public final class WallpaperBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CardView cvUpload;
    public final RecyclerView rvCategories;
    public final RecyclerView rvWallpapers;

    /**
     * rvCategories and rvWallpapers share a type and sit side by side, so swapping them at the
     * call compiles but puts each list in the other's field.
     */
    public WallpaperBinding(ConstraintLayout root, CardView cvUpload, RecyclerView rvCategories, RecyclerView rvWallpapers) {
        this.root = root;
        this.cvUpload = cvUpload;
        this.rvCategories = rvCategories;
        this.rvWallpapers = rvWallpapers;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
