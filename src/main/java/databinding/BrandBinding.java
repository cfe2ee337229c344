/*
 * Holds the eight views of the guide screen as public final fields, among them the ViewPager2 and
 * the titleHelp ConstraintLayout. The constructor only stores them, and getRoot returns the root
 * as a plain View.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_brand, the first-use guide: pages with dots, or the help text
 */
public final class BrandBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    public final LinearLayout llBottom;
    public final LinearLayout llIndicators;
    public final ConstraintLayout titleHelp;
    /**
     * tvNextStep and tvNextStep1 are two distinct TextView fields. Nothing here decides which one
     * a caller updates.
     */
    public final TextView tvNextStep;
    public final TextView tvNextStep1;
    public final ViewPager2 viewPager;

    public BrandBinding(ConstraintLayout root, ImageView ivArrow, LinearLayout llBottom, LinearLayout llIndicators, ConstraintLayout titleHelp, TextView tvNextStep, TextView tvNextStep1, ViewPager2 viewPager) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.llBottom = llBottom;
        this.llIndicators = llIndicators;
        this.titleHelp = titleHelp;
        this.tvNextStep = tvNextStep;
        this.tvNextStep1 = tvNextStep1;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
