/*
 * Handles switch changes on the device screen, with one instance per switch chosen by index. It
 * maps the checked flag to SwitchState ON or OFF and sends it through the activity's view model
 * source. Every branch acts only while the button is pressed, so checks changed from code while
 * the switch is not pressed send nothing.
 */
package com.selviro.velbevan.ui;

import android.widget.CompoundButton;

import com.velbevan.audio.R;

import model.ConnectionType;
import device.headset.SwitchState;

/**
 * <p>
 * Checked-change handler for the switches on the device screen; {@code index} selects the switch.
 */
public final class DeviceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 is low latency, 1 is audio decoding, 2 is option state, and any other value is
     * anti-leakage.
     */
    public final int index;

    public final DeviceActivity activity;

    public DeviceCheckedListener(DeviceActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SwitchState switchState = SwitchState.ON;
        SwitchState switchState2 = SwitchState.OFF;
        DeviceActivity activity = this.activity;
        switch (this.index) {
            case 0: {
                if (compoundButton.isPressed()) {
                    activity.viewModel.source.setLowLatency(z ? switchState : switchState2);
                }
                break;
            }
            case 1: {
                if (compoundButton.isPressed()) {
                    // Audio decoding on a dual connection needs both battery levels to be
                    // non-zero. When a change is sent, battery info is also opened and a success
                    // dialog is shown.
                    if (activity.deviceModel.getConnectionType() == ConnectionType.SINGLE) {
                        activity.viewModel.source.setAudioDecoding(z ? switchState : switchState2);
                        activity.openBatteryInfo();
                        activity.showResultDialog(true, activity.getString(R.string.zln_device_info), null);
                        break;
                    } else {
                        if (activity.rightBattery != 0 && activity.leftBattery != 0) {
                            activity.viewModel.source.setAudioDecoding(z ? switchState : switchState2);
                            activity.openBatteryInfo();
                            activity.showResultDialog(true, activity.getString(R.string.zln_device_info), null);
                            break;
                        } else {
                            // Revert the switch when either earbud has not reported yet.
                            activity.binding.audioDecodingSwitch.setChecked(!z);
                            activity.showResultDialog(false, activity.getString(R.string.zln_device_audio_decoding), null);
                            break;
                        }
                    }
                }
                // This break is reached only when the switch was not pressed, because every
                // pressed path breaks inside.
                break;
            }
            case 2: {
                if (compoundButton.isPressed()) {
                    activity.viewModel.source.setOptionState(z ? switchState : switchState2);
                }
                break;
            }
            default: {
                if (compoundButton.isPressed()) {
                    activity.viewModel.source.setAntiLeakage(z ? switchState : switchState2);
                }
                break;
            }
        }
    }
}
