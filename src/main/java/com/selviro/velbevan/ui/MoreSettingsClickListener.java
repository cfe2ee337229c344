/*
 * Click handler for MoreSettingsActivity, chosen by mode. Mode 0 closes the screen, 1 opens the
 * rename dialog, 2 asks to reset the device, 3 opens the prompt tone dialog, 4 opens the
 * instructions page, and any other value jumps to firmware upgrade. Rename and reset need a cached
 * battery reading. For a product with connection type DOUBLE or ALL, both sides must also report 1
 * to 100. The prompt tone path waits through promptTonePending, which MoreSettingsCallback
 * consumes, instead of repeatOnBattery.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import com.selviro.lib.util.ActivityUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.response.ProductInfo;
import com.velbevan.audio.R;

import app.bluetooth.DeviceManager;
import app.callback.CallbackDispatcher;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.EditTextDialogFragment;
import model.ConnectionType;
import model.DeviceModel;
import app.audio.util.AudioUtil;
import app.user.viewmodel.DeviceViewModel;

public final class MoreSettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final MoreSettingsActivity activity;

    public MoreSettingsClickListener(MoreSettingsActivity moreSettingsActivity, int i) {
        this.mode = i;
        this.activity = moreSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConnectionType connectionType = ConnectionType.ALL;
        ConnectionType connectionType2 = ConnectionType.DOUBLE;
        int i = this.mode;
        // A fresh local on each click; it starts true and only the battery range check turns it
        // false.
        boolean z = true;
        MoreSettingsActivity moreSettingsActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = MoreSettingsActivity.NO_VALUE;
                moreSettingsActivity.finish();
                return;
            case 1:
                // With no cached battery reading nothing opens yet. A battery query is sent and the
                // click is handled again once a reading arrives.
                BatteryInfo batteryInfo = (BatteryInfo) moreSettingsActivity.promptToneViewModel.getBatteryInfo().getValue();
                if (batteryInfo == null) {
                    repeatOnBattery(view);
                    moreSettingsActivity.promptToneViewModel.source.loadBattery();
                    return;
                }
                DeviceModel currentDevice = DeviceManager.INSTANCE.getCurrentProduct();
                // A product with another connection type, or no current product, skips the range
                // check and goes straight to the dialog.
                if (currentDevice != null && (currentDevice.getConnectionType() == connectionType2 || currentDevice.getConnectionType() == connectionType)) {
                    int leftBattery = batteryInfo.getLeftBattery();
                    int rightBattery = batteryInfo.getRightBattery();
                    // 0 counts as invalid and 100 as valid. For example, left 80 and right 0
                    // fails, so the rename dialog is not shown.
                    if (leftBattery <= 0 || leftBattery > 100 || rightBattery <= 0 || rightBattery > 100) {
                        z = false;
                    }
                    if (!z) {
                        moreSettingsActivity.showResultDialog(false, moreSettingsActivity.getString(R.string.zln_factory_data_name), null);
                        return;
                    }
                }
                EditTextDialogFragment editTextDialogFragment = moreSettingsActivity.loadingDialog;
                // An already added dialog makes the click a no-op.
                if (editTextDialogFragment.isAdded()) {
                    return;
                }
                editTextDialogFragment.title = moreSettingsActivity.getString(R.string.ml_device_name);
                editTextDialogFragment.hint = moreSettingsActivity.getString(R.string.ml_device_name_amend);
                editTextDialogFragment.callback = new CallbackDispatcher(29, moreSettingsActivity);
                editTextDialogFragment.show(moreSettingsActivity.getSupportFragmentManager(), moreSettingsActivity.tag);
                return;
            case 2:
                BatteryInfo batteryInfo2 = (BatteryInfo) moreSettingsActivity.promptToneViewModel.getBatteryInfo().getValue();
                // Same wait as rename: query the battery and replay this click once a reading
                // arrives.
                if (batteryInfo2 == null) {
                    repeatOnBattery(view);
                    moreSettingsActivity.promptToneViewModel.source.loadBattery();
                    return;
                }
                DeviceModel currentDevice2 = DeviceManager.INSTANCE.getCurrentProduct();
                if (currentDevice2 != null && (currentDevice2.getConnectionType() == connectionType2 || currentDevice2.getConnectionType() == connectionType)) {
                    int leftBattery2 = batteryInfo2.getLeftBattery();
                    int rightBattery2 = batteryInfo2.getRightBattery();
                    if (leftBattery2 <= 0 || leftBattery2 > 100 || rightBattery2 <= 0 || rightBattery2 > 100) {
                        z = false;
                    }
                    if (!z) {
                        // Reset uses its own message for an out-of-range battery.
                        moreSettingsActivity.showResultDialog(false, moreSettingsActivity.getString(R.string.zln_factory_data_reset), null);
                        return;
                    }
                }
                CommonDialogFragment commonDialogFragment = moreSettingsActivity.resultDialog;
                // An already added confirm dialog makes the click a no-op.
                if (commonDialogFragment.isAdded()) {
                    return;
                }
                commonDialogFragment.title = moreSettingsActivity.getString(R.string.ml_reset_device);
                commonDialogFragment.message = moreSettingsActivity.getString(R.string.ml_reset_device_sure);
                commonDialogFragment.showCancelButton = true;
                commonDialogFragment.showHeader = true;
                commonDialogFragment.callback = new CallbackHandler(7, moreSettingsActivity);
                commonDialogFragment.show(moreSettingsActivity.getSupportFragmentManager(), moreSettingsActivity.tag);
                return;
            case 3:
                BatteryInfo batteryInfo3 = (BatteryInfo) moreSettingsActivity.promptToneViewModel.getBatteryInfo().getValue();
                if (batteryInfo3 == null) {
                    // Unlike rename and reset, the click is not replayed; the battery observer
                    // mode of MoreSettingsCallback opens the dialog when the reading arrives.
                    moreSettingsActivity.promptTonePending = true;
                    moreSettingsActivity.promptToneViewModel.source.loadBattery();
                    return;
                }
                moreSettingsActivity.showPromptToneDialog(batteryInfo3);
                return;
            case 4:
                DeviceViewModel deviceViewModel = moreSettingsActivity.deviceViewModel;
                // The LiveData is created on first use so getValue can be called. A newly created
                // one holds null, so this click then does nothing.
                if (deviceViewModel.sideInfo == null) {
                    deviceViewModel.sideInfo = new androidx.lifecycle.MutableLiveData();
                }
                ProductInfo productInfo = (ProductInfo) deviceViewModel.sideInfo.getValue();
                if (productInfo == null) {
                    // Without product info there is no page to open, and the click does nothing.
                    return;
                }
                AudioUtil.openWebPage(moreSettingsActivity, moreSettingsActivity.getString(R.string.instructions), productInfo.getInstructionsPage());
                return;
            default:
                int i7 = MoreSettingsActivity.NO_VALUE;
                moreSettingsActivity.getClass();
                ActivityUtil.jump(moreSettingsActivity, FirmwareUpgradeActivity.class);
                return;
        }
    }

    /**
     * Non-null while a click waits for a battery reading, which limits each listener to one
     * waiting observer.
     */
    private androidx.lifecycle.Observer pendingBatteryObserver;

    private void repeatOnBattery(View view) {
        // Further clicks while waiting add no second observer.
        if (pendingBatteryObserver != null) {
            return;
        }
        MoreSettingsActivity moreSettingsActivity = this.activity;
        pendingBatteryObserver = new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object value) {
                // A null battery value keeps the observer waiting.
                if (value == null) {
                    return;
                }
                // The observer is removed and the field cleared before the replay, so the replayed
                // click, which now finds a cached reading, runs once and a later wait can register
                // again.
                moreSettingsActivity.promptToneViewModel.getBatteryInfo().removeObserver(this);
                pendingBatteryObserver = null;
                MoreSettingsClickListener.this.onClick(view);
            }
        };
        // Observing with the activity as lifecycle owner ties delivery to the activity's
        // lifecycle.
        moreSettingsActivity.promptToneViewModel.getBatteryInfo().observe(moreSettingsActivity, pendingBatteryObserver);
    }
}
