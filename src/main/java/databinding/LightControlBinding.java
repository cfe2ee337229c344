/*
 * Binds the earphone light screen. inflate looks up six views of activity_light_control through
 * find and passes them to a constructor with ten view slots besides root. Four of those views
 * therefore sit behind two fields each, and a change made through either field affects the same
 * view because both hold one reference. getRoot returns the inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.velbevan.audio.R;
import views.ViewFinder;

/**
 * Binding of activity_light_control, the earphone light
 */
public final class LightControlBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    /**
     * When built by inflate, swLightSwitch and lightSwitch hold the same Switch. A Switch keeps a
     * single OnCheckedChangeListener, so a listener set through one field replaces one set through
     * the other.
     */
    public final Switch swLightSwitch;
    public final Switch lightSwitch;
    public final LinearLayout modeLayout;
    public final TextView tvAlways;
    public final TextView tvLightBreathe;
    public final TextView tvLightFlashing;
    /**
     * When built by inflate, modeOne, modeTwo and modeThree are tvAlways, tvLightBreathe and
     * tvLightFlashing, in that order.
     */
    public final TextView modeOne;
    public final TextView modeTwo;
    public final TextView modeThree;

    /**
     * Takes ten views after root, although inflate supplies only six distinct ones; the
     * constructor itself does not require duplicates, so a direct call may pass separate views.
     */
    public LightControlBinding(ConstraintLayout root, ImageView ivArrow, Switch swLightSwitch, Switch lightSwitch, LinearLayout modeLayout, TextView tvAlways, TextView tvLightBreathe, TextView tvLightFlashing, TextView modeOne, TextView modeTwo, TextView modeThree) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.swLightSwitch = swLightSwitch;
        this.lightSwitch = lightSwitch;
        this.modeLayout = modeLayout;
        this.tvAlways = tvAlways;
        this.tvLightBreathe = tvLightBreathe;
        this.tvLightFlashing = tvLightFlashing;
        this.modeOne = modeOne;
        this.modeTwo = modeTwo;
        this.modeThree = modeThree;
    }

    /**
     * Inflates activity_light_control unattached and looks up its views in id order; the first one missing
     * is named in the exception.
     */
    public static LightControlBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the detached layout root, which is cast to
        // ConstraintLayout when the binding is built.
        View view = inflater.inflate(R.layout.activity_light_control, null, false);
        ImageView ivArrow = find(view, R.id.iv_arrow);
        Switch swLightSwitch = find(view, R.id.sw_light_switch);
        LinearLayout modeLayout = find(view, R.id.mode_layout);
        TextView tvAlways = find(view, R.id.tv_always);
        TextView tvLightBreathe = find(view, R.id.tv_light_breathe);
        TextView tvLightFlashing = find(view, R.id.tv_light_flashing);
        // The light switch and the three modes go by two names each (the screen's and its observer's).
        return new LightControlBinding((ConstraintLayout) view, ivArrow, swLightSwitch, swLightSwitch, modeLayout, tvAlways, tvLightBreathe, tvLightFlashing, tvAlways, tvLightBreathe, tvLightFlashing);
    }

    /**
     * Throws NullPointerException naming the missing resource through getResourceName; the generic
     * return value is cast at each assignment.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
