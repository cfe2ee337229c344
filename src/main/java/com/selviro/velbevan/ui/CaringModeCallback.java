/*
 * Links the caring-mode screen's controls to the device. As a range seek bar listener, it turns
 * the end of a drag into a volume limit that it sends through the activity's view model. As a
 * LiveData observer, it mirrors a switch state onto the voice broadcast switch. Both paths go
 * through the activity's viewModel and binding.
 */
package com.selviro.velbevan.ui;

import androidx.lifecycle.Observer;

import com.galvozo.devicemanager.models.VolumeLimitSetting;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.selviro.lib.util.LogUtil;

import databinding.CaringModeBinding;
import device.headset.SwitchState;

public final class CaringModeCallback implements Observer, OnRangeChangedListener {
    public final CaringModeActivity activity;

    public CaringModeCallback(CaringModeActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the end of a drag sends anything. Changes during the drag and the start of a touch are
     * ignored on purpose.
     */
    @Override
    public void onRangeChanged(RangeSeekBar seekBar, float leftValue, float rightValue, boolean isFromUser) {
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {
    }

    /** The limit is sent once the drag ends. */
    @Override
    public void onStopTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {
        float v = seekBar.getLeftSeekBar().getProgress();
        int index = CaringModeActivity.CARING_DEFAULT_INDEX;
        final CaringModeActivity it = activity;
        LogUtil.info(it.tag, "onStopTrackingTouch " + v);
        VolumeLimitSetting setting = (VolumeLimitSetting) it.viewModel.getVolumeLimit().getValue();
        // If no volume limit has been reported yet, there is nothing to update, so the drag result
        // is dropped.
        if (setting == null) {
            return;
        }
        // Multiplies the left thumb's progress by 16 divided by the bar's step count. With 16
        // steps, a progress of 8 gives a limit of 8. The setting object is changed in place and
        // then sent whole.
        setting.setLimitValue((int) (16 / seekBar.getSteps() * v));
        it.viewModel.primarySource.setVolumeLimit(setting);
    }

    @Override
    public void onChanged(Object result) {
        int i = CaringModeActivity.CARING_DEFAULT_INDEX;
        SwitchState state = (SwitchState) result;
        CaringModeBinding binding = (CaringModeBinding) activity.binding;
        // The switch is checked only for ON. Any other state, including a null value, leaves it
        // unchecked.
        binding.swOpenVoiceBroadcast.setChecked(state == SwitchState.ON);
    }
}
