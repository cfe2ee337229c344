/*
 * Observer and option listener for MoreSettingsActivity, with the mode deciding what an observed
 * value means. Mode 0 takes a Boolean and jumps to HomeActivity when it is false. Mode 1 mirrors a
 * SwitchState on the dual-device switch, mode 2 stores an Integer in volumeLevel, and any other
 * mode takes a BatteryInfo and opens the prompt tone dialog that a click left pending. onSelected
 * maps a chosen label to a prompt tone volume and sends it to the device.
 */
package com.selviro.velbevan.ui;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.selviro.lib.util.ActivityUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.velbevan.audio.R;

import app.bluetooth.DeviceManager;
import databinding.MoreSettingsBinding;
import app.devicedialog.OptionSelectListener;
import model.DeviceModel;
import device.headset.SwitchState;

public final class MoreSettingsCallback implements Observer, OptionSelectListener {
    public final int mode;
    public final MoreSettingsActivity activity;

    public MoreSettingsCallback(MoreSettingsActivity moreSettingsActivity, int i) {
        this.mode = i;
        this.activity = moreSettingsActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.mode;
        MoreSettingsActivity moreSettingsActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = MoreSettingsActivity.NO_VALUE;
                // Only false triggers the jump, and the activity is not finished here; true does
                // nothing.
                if (!((Boolean) obj).booleanValue()) {
                    ActivityUtil.jump(moreSettingsActivity, HomeActivity.class);
                    return;
                }
                return;
            case 1:
                SwitchState switchState = (SwitchState) obj;
                int i3 = MoreSettingsActivity.NO_VALUE;
                moreSettingsActivity.getClass();
                // Ordinal 0 unchecks the switch and ordinal 1 checks it; any other ordinal leaves
                // it as it is.
                int ordinal = switchState.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        ((MoreSettingsBinding) moreSettingsActivity.binding).swDualDevice.setChecked(true);
                    }
                } else {
                    ((MoreSettingsBinding) moreSettingsActivity.binding).swDualDevice.setChecked(false);
                }
                return;
            case 2:
                int i5 = MoreSettingsActivity.NO_VALUE;
                moreSettingsActivity.getClass();
                Integer num = (Integer) obj;
                Log.d(moreSettingsActivity.tag, "updatePromptToneVolumeUI: " + num);
                // Only stores the value for later use; no view is updated here.
                moreSettingsActivity.volumeLevel = num.intValue();
                return;
            default:
                BatteryInfo batteryInfo = (BatteryInfo) obj;
                // promptTonePending is set by the prompt tone click when no battery reading was
                // cached. It is cleared before the dialog opens, so later battery updates do not
                // reopen it, and a null reading keeps it pending.
                if (moreSettingsActivity.promptTonePending && batteryInfo != null) {
                    moreSettingsActivity.promptTonePending = false;
                    moreSettingsActivity.showPromptToneDialog(batteryInfo);
                    return;
                }
                return;
        }
    }

    @Override // app.devicedialog.OptionSelectListener
    public final void onSelected(int i, String str) {
        int i2 = MoreSettingsActivity.NO_VALUE;
        MoreSettingsActivity moreSettingsActivity = this.activity;
        moreSettingsActivity.getClass();
        DeviceModel currentDevice = DeviceManager.INSTANCE.getCurrentProduct();
        // Labels are compared with localized strings. For example, the normal label with product
        // id 61445 gives 66, and with another or no product gives 70. Low gives 30, high gives
        // 100, and an unmatched label gives 66.
        if (str.equals(moreSettingsActivity.getString(R.string.zln_low))) {
            moreSettingsActivity.volumeLevel = 30;
        } else if (str.equals(moreSettingsActivity.getString(R.string.zln_normal))) {
            if (currentDevice != null && currentDevice.getProductId() == 61445) {
                moreSettingsActivity.volumeLevel = 66;
            } else {
                moreSettingsActivity.volumeLevel = 70;
            }
        } else if (str.equals(moreSettingsActivity.getString(R.string.zln_high))) {
            moreSettingsActivity.volumeLevel = 100;
        } else {
            moreSettingsActivity.volumeLevel = 66;
        }
        // Sent after volumeLevel is updated, so the stored field and the value sent agree.
        moreSettingsActivity.deviceViewModel.secondarySource.setPromptToneVolume(moreSettingsActivity.volumeLevel);
    }
}
