/*
 * Groups the home screen's ViewPager2 and its BottomNavigationView under one root layout; the
 * constructor sets all three fields and getRoot returns the root.
 */
package databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_home, the home screen: pages above a bottom navigation bar
 */
public final class HomeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final BottomNavigationView bottomNavigationView;
    public final ViewPager2 viewPager;

    /**
     * Stores the three views as passed; nothing here keeps the pager and the navigation bar in
     * step.
     */
    public HomeBinding(ConstraintLayout root, BottomNavigationView bottomNavigationView, ViewPager2 viewPager) {
        this.root = root;
        this.bottomNavigationView = bottomNavigationView;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
