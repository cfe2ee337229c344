/*
 * Holds the five views of the hearing care screen: the back arrow, the sbVolumeLimit RangeSeekBar
 * and two Switch toggles. The constructor only stores them, and getRoot returns the root as a
 * plain View.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Binding of activity_caring_mode, the hearing care settings
 */
public final class CaringModeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    /**
     * sbVolumeLimit comes from the jaygoo RangeSeekBar library, not android.widget.SeekBar.
     * Listener and value calls on it follow that library's API.
     */
    public final RangeSeekBar sbVolumeLimit;
    public final Switch swMaximumSoundLimit;
    public final Switch swOpenVoiceBroadcast;

    public CaringModeBinding(ConstraintLayout root, ImageView ivArrow, RangeSeekBar sbVolumeLimit, Switch swMaximumSoundLimit, Switch swOpenVoiceBroadcast) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.sbVolumeLimit = sbVolumeLimit;
        this.swMaximumSoundLimit = swMaximumSoundLimit;
        this.swOpenVoiceBroadcast = swOpenVoiceBroadcast;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
