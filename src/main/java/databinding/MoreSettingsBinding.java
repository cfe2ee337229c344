/*
 * Collects the views of a device's further-settings screen as public final fields, filled once by
 * the constructor. The rows are LinearLayouts, one of them a ShapeLinearLayout, alongside a single
 * Switch and a title.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Binding of activity_more_settings, the device's further settings
 */
public final class MoreSettingsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    public final LinearLayout llDualDevice;
    public final LinearLayout llFactoryDataReset;
    /**
     * The only row typed as ShapeLinearLayout. Changing its tag in the layout means changing this
     * field and the constructor parameter as well.
     */
    public final ShapeLinearLayout llInstructions;
    public final LinearLayout llModifyDeviceName;
    public final LinearLayout llOta;
    public final LinearLayout llPromptTone;
    /**
     * Setting its checked state from code fires any attached OnCheckedChangeListener, so set the
     * initial value before adding one.
     */
    public final Switch swDualDevice;
    public final TextView tvTitle;

    /**
     * The five LinearLayout parameters, with the ShapeLinearLayout among them, follow field order,
     * so a swap of two LinearLayouts would compile unnoticed.
     */
    public MoreSettingsBinding(ConstraintLayout root, ImageView ivArrow, LinearLayout llDualDevice, LinearLayout llFactoryDataReset, ShapeLinearLayout llInstructions, LinearLayout llModifyDeviceName, LinearLayout llOta, LinearLayout llPromptTone, Switch swDualDevice, TextView tvTitle) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.llDualDevice = llDualDevice;
        this.llFactoryDataReset = llFactoryDataReset;
        this.llInstructions = llInstructions;
        this.llModifyDeviceName = llModifyDeviceName;
        this.llOta = llOta;
        this.llPromptTone = llPromptTone;
        this.swDualDevice = swDualDevice;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
