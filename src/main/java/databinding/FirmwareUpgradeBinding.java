/*
 * Holds the firmware upgrade screen's views, including a Material LinearProgressIndicator, in
 * public final fields set once by the constructor; getRoot returns the root layout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding of activity_firmware_upgrade, the firmware upgrade
 */
public final class FirmwareUpgradeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    /**
     * Material LinearProgressIndicator; with its default max of 100, setProgress(40) fills 40
     * percent of the bar.
     */
    public final LinearProgressIndicator progressIndicator;
    public final TextView tvCurrentVersion;
    public final TextView tvPrecautions;
    public final TextView tvUpgradeContent;
    public final TextView tvUpgradeContentTitle;
    public final TextView tvUpgradeNow;
    public final TextView tvUpgradeTip;
    public final TextView tvUpgradeable;

    /**
     * Seven TextViews follow the progress indicator, and arguments are stored by position, so
     * callers must match this parameter order exactly.
     */
    public FirmwareUpgradeBinding(ConstraintLayout root, ImageView ivArrow, LinearProgressIndicator progressIndicator, TextView tvCurrentVersion, TextView tvPrecautions, TextView tvUpgradeContent, TextView tvUpgradeContentTitle, TextView tvUpgradeNow, TextView tvUpgradeTip, TextView tvUpgradeable) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.progressIndicator = progressIndicator;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvPrecautions = tvPrecautions;
        this.tvUpgradeContent = tvUpgradeContent;
        this.tvUpgradeContentTitle = tvUpgradeContentTitle;
        this.tvUpgradeNow = tvUpgradeNow;
        this.tvUpgradeTip = tvUpgradeTip;
        this.tvUpgradeable = tvUpgradeable;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
