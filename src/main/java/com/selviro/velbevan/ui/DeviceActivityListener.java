/*
 * Observes an integer level for DeviceActivity and answers a confirm dialog. Each level change
 * goes to the source through applyLevel while the activity's ready flag is set, or through
 * updateLevel while its updating flag is set, and the flag used is cleared. The ANC UI is
 * refreshed on every change. Confirming opens the location settings, and cancelling does nothing.
 */
package com.selviro.velbevan.ui;

import androidx.lifecycle.Observer;

import com.selviro.lib.util.LocationUtil;

import app.devicedialog.ConfirmListener;

public final class DeviceActivityListener implements Observer, ConfirmListener {
    public final DeviceActivity activity;

    public DeviceActivityListener(DeviceActivity deviceActivity) {
        this.activity = deviceActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        // ready is checked before updating, so when both are set only ready is cleared and
        // updating waits for the next change.
        if (this.activity.ready) {
            this.activity.ready = false;
            this.activity.viewModel.source.applyLevel(num.intValue());
        } else if (this.activity.updating) {
            this.activity.updating = false;
            this.activity.viewModel.source.updateLevel(num.intValue());
        }
        DeviceActivity.updateAncUi(this.activity, num);
    }

    @Override // app.devicedialog.ConfirmListener
    public final void onConfirm() {
        LocationUtil.jumpLocationSetting(this.activity);
    }

    @Override // app.devicedialog.ConfirmListener
    public final void onCancel() {
    }
}
