/*
 * Exposes the discovery page's views through public final fields set by one constructor; getRoot
 * returns the root layout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_discovery: the menu rows and the white-noise grid.
 */
public final class DiscoveryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout newProductRelease;
    public final LinearLayout popupWallpaper;
    public final LinearLayout whiteNoiseHeader;
    /**
     * Also reachable as rvMenuList; both fields point at the same object, so an adapter or layout
     * manager set through one is seen through the other.
     */
    public final RecyclerView whiteNoiseList;
    /** The white-noise grid (same view as whiteNoiseList). */
    public final RecyclerView rvMenuList;

    /**
     * Takes four child views but fills five fields, because no separate argument exists for
     * rvMenuList.
     */
    public DiscoveryBinding(ConstraintLayout root, LinearLayout newProductRelease, LinearLayout popupWallpaper, LinearLayout whiteNoiseHeader, RecyclerView whiteNoiseList) {
        this.root = root;
        this.newProductRelease = newProductRelease;
        this.popupWallpaper = popupWallpaper;
        this.whiteNoiseHeader = whiteNoiseHeader;
        this.whiteNoiseList = whiteNoiseList;
        this.rvMenuList = whiteNoiseList;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
