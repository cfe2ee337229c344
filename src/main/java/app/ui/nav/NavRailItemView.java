/*
 * Navigation rail item view that supplies the rail's item layout and icon-margin resources to
 * NavigationBarItemView and adjusts its measured height.
 */
package app.ui.nav;

import android.view.View;

import com.google.android.material.navigation.NavigationBarItemView;
import com.velbevan.audio.R;

public final class NavRailItemView extends NavigationBarItemView {
    @Override
    public final int getItemLayoutResId() {
        return R.layout.mtrl_navigation_rail_item;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no height limit, grow to at least the size carried by the spec
        if (View.MeasureSpec.getMode(heightMeasureSpec) == 0) {
            int measuredHeight = getMeasuredHeight();
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            // For example, a measured height of 56 px with a spec size of 80 becomes 80.
            int max = Math.max(measuredHeight, size);
            setMeasuredDimension(getMeasuredWidthAndState(), max);
        }
    }

    @Override
    public final int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    protected NavRailItemView() {
        super(null);
    }
}
