/*
 * Handles the two caring-mode switches, chosen by the action code given at construction. Action 0
 * sends the equalizer on/off state. Any other code toggles the volume limit and enables or
 * disables its seek bar. Both branches act only while the button is pressed, so setChecked calls
 * from code, such as the observer's, do not echo back to the device.
 */
package com.selviro.velbevan.ui;

import android.widget.CompoundButton;

import com.galvozo.devicemanager.models.VolumeLimitSetting;

import databinding.CaringModeBinding;
import device.headset.SwitchState;

public final class CaringModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final CaringModeActivity activity;

    public CaringModeCheckListener(CaringModeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (action) {
            case 0:
                if (buttonView.isPressed()) {
                    activity.viewModel.primarySource.setEqualizer(
                            isChecked ? SwitchState.ON : SwitchState.OFF
                    );
                }
                return;
            default:
                if (buttonView.isPressed()) {
                    int defaultIndex = CaringModeActivity.CARING_DEFAULT_INDEX;
                    ((CaringModeBinding) activity.binding).sbVolumeLimit.setEnabled(isChecked);
                    // The toggle reuses the current VolumeLimitSetting. If none has arrived yet,
                    // the seek bar is still enabled or disabled but nothing is sent.
                    VolumeLimitSetting setting = (VolumeLimitSetting) activity.viewModel.getVolumeLimit().getValue();
                    if (setting != null) {
                        setting.setLimit(isChecked);
                        activity.viewModel.primarySource.setVolumeLimit(setting);
                    }
                }
        }
    }
}
