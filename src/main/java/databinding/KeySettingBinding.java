/*
 * Binds the earphone key-function screen. inflate builds activity_key_setting, resolves each
 * required view through find in a fixed order, and hands them to the constructor, which stores
 * them in public final fields. The fields cover a left/right side tab with a tip view for each
 * side, layouts and images for the case and the two earbuds, and one row and one label for each
 * gesture, from one to five clicks plus a long press. find throws on the first missing id, so a
 * binding from inflate has every field set, and getRoot returns the inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.velbevan.audio.R;
import views.ViewFinder;

/**
 * Binding of activity_key_setting, the earphone key functions
 */
public final class KeySettingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    public final TextView tvTitle;
    /**
     * A ShapeLinearLayout; if the view under sl_side_tab is another class, the assignment in
     * inflate fails with ClassCastException.
     */
    public final ShapeLinearLayout slSideTab;
    public final ShapeTextView tvLeft;
    public final ShapeTextView tvRight;
    public final ShapeView svLeftTip;
    public final ShapeView svRightTip;
    public final ConstraintLayout clCase;
    public final ConstraintLayout clLeft;
    public final ConstraintLayout clRight;
    /**
     * There are only four gesture icons (ivClick, ivDoubleClick, ivThreeClick, ivLongPress) for
     * six gesture rows; the four- and five-click rows have no icon field.
     */
    public final ImageView ivClick;
    public final ImageView ivDeviceCase;
    public final ImageView ivDeviceLeft;
    public final ImageView ivDeviceRight;
    public final ImageView ivDoubleClick;
    public final ImageView ivLongPress;
    public final ImageView ivThreeClick;
    /**
     * Six gesture rows, declared in the same order as the six labels below, from llOneClick and
     * singleClickText through llLongPress and longPressText.
     */
    public final LinearLayout llOneClick;
    public final LinearLayout llDoubleClick;
    public final LinearLayout llThreeClick;
    public final LinearLayout llFourClick;
    public final LinearLayout llFiveClick;
    public final LinearLayout llLongPress;
    /**
     * Labels use single/double/triple/four/five naming while rows use one/double/three/four/five,
     * so search for both forms when tracing a gesture.
     */
    public final TextView singleClickText;
    public final TextView doubleClickText;
    public final TextView tripleClickText;
    public final TextView fourClickText;
    public final TextView fiveClickText;
    public final TextView longPressText;

    /**
     * Thirty arguments assigned by position with no checks. Many share a type (eight ImageViews,
     * seven TextViews, six LinearLayouts, four ConstraintLayouts including root), so a swapped
     * pair compiles and binds the wrong view.
     */
    public KeySettingBinding(ConstraintLayout root, ImageView ivArrow, TextView tvTitle, ShapeLinearLayout slSideTab, ShapeTextView tvLeft, ShapeTextView tvRight, ShapeView svLeftTip, ShapeView svRightTip, ConstraintLayout clCase, ConstraintLayout clLeft, ConstraintLayout clRight, ImageView ivClick, ImageView ivDeviceCase, ImageView ivDeviceLeft, ImageView ivDeviceRight, ImageView ivDoubleClick, ImageView ivLongPress, ImageView ivThreeClick, LinearLayout llOneClick, LinearLayout llDoubleClick, LinearLayout llThreeClick, LinearLayout llFourClick, LinearLayout llFiveClick, LinearLayout llLongPress, TextView singleClickText, TextView doubleClickText, TextView tripleClickText, TextView fourClickText, TextView fiveClickText, TextView longPressText) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
        this.slSideTab = slSideTab;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.svLeftTip = svLeftTip;
        this.svRightTip = svRightTip;
        this.clCase = clCase;
        this.clLeft = clLeft;
        this.clRight = clRight;
        this.ivClick = ivClick;
        this.ivDeviceCase = ivDeviceCase;
        this.ivDeviceLeft = ivDeviceLeft;
        this.ivDeviceRight = ivDeviceRight;
        this.ivDoubleClick = ivDoubleClick;
        this.ivLongPress = ivLongPress;
        this.ivThreeClick = ivThreeClick;
        this.llOneClick = llOneClick;
        this.llDoubleClick = llDoubleClick;
        this.llThreeClick = llThreeClick;
        this.llFourClick = llFourClick;
        this.llFiveClick = llFiveClick;
        this.llLongPress = llLongPress;
        this.singleClickText = singleClickText;
        this.doubleClickText = doubleClickText;
        this.tripleClickText = tripleClickText;
        this.fourClickText = fourClickText;
        this.fiveClickText = fiveClickText;
        this.longPressText = longPressText;
    }

    /**
     * Inflates activity_key_setting unattached and looks up its views in id order; the first one missing
     * is named in the exception.
     */
    public static KeySettingBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false gives back the layout's own root, detached, with
        // no layout params derived from a parent.
        View view = inflater.inflate(R.layout.activity_key_setting, null, false);
        // Each lookup throws before the next one runs, so a layout missing both iv_arrow and
        // tv_title reports only iv_arrow.
        ImageView ivArrow = find(view, R.id.iv_arrow);
        TextView tvTitle = find(view, R.id.tv_title);
        ShapeLinearLayout slSideTab = find(view, R.id.sl_side_tab);
        // tvLeft and tvRight are ShapeTextViews while tvTitle is a plain TextView; the declared
        // type of each local is what find casts to.
        ShapeTextView tvLeft = find(view, R.id.tv_left);
        ShapeTextView tvRight = find(view, R.id.tv_right);
        ShapeView svLeftTip = find(view, R.id.sv_left_tip);
        ShapeView svRightTip = find(view, R.id.sv_right_tip);
        ConstraintLayout clCase = find(view, R.id.cl_case);
        ConstraintLayout clLeft = find(view, R.id.cl_left);
        ConstraintLayout clRight = find(view, R.id.cl_right);
        ImageView ivClick = find(view, R.id.iv_click);
        ImageView ivDeviceCase = find(view, R.id.iv_device_case);
        ImageView ivDeviceLeft = find(view, R.id.iv_device_left);
        ImageView ivDeviceRight = find(view, R.id.iv_device_right);
        ImageView ivDoubleClick = find(view, R.id.iv_double_click);
        ImageView ivLongPress = find(view, R.id.iv_long_press);
        ImageView ivThreeClick = find(view, R.id.iv_three_click);
        LinearLayout llOneClick = find(view, R.id.ll_one_click);
        LinearLayout llDoubleClick = find(view, R.id.ll_double_click);
        LinearLayout llThreeClick = find(view, R.id.ll_three_click);
        LinearLayout llFourClick = find(view, R.id.ll_four_click);
        LinearLayout llFiveClick = find(view, R.id.ll_five_click);
        LinearLayout llLongPress = find(view, R.id.ll_long_press);
        TextView singleClickText = find(view, R.id.single_click_text);
        TextView doubleClickText = find(view, R.id.double_click_text);
        TextView tripleClickText = find(view, R.id.triple_click_text);
        TextView fourClickText = find(view, R.id.four_click_text);
        TextView fiveClickText = find(view, R.id.five_click_text);
        TextView longPressText = find(view, R.id.long_press_text);
        // The root cast requires the top element of activity_key_setting to be a ConstraintLayout;
        // this is checked only after all twenty-nine lookups succeed.
        return new KeySettingBinding((ConstraintLayout) view, ivArrow, tvTitle, slSideTab, tvLeft, tvRight, svLeftTip, svRightTip, clCase, clLeft, clRight, ivClick, ivDeviceCase, ivDeviceLeft, ivDeviceRight, ivDoubleClick, ivLongPress, ivThreeClick, llOneClick, llDoubleClick, llThreeClick, llFourClick, llFiveClick, llLongPress, singleClickText, doubleClickText, tripleClickText, fourClickText, fiveClickText, longPressText);
    }

    /**
     * Generic helper whose unchecked cast takes effect at each assignment. When ViewFinder returns
     * null, it throws NullPointerException with the resource's full name from getResourceName, in
     * package:type/entry form, such as a name ending in id/long_press_text.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Returns the stored root, typed as View for ViewBinding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
