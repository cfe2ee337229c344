/*
 * Delayed task that re-enables a group of DeviceActivity controls chosen by mode. Mode 0 calls
 * setControlsEnabled(true), mode 1 enables the three ANC tab views, and any other mode enables the
 * previous, play and next buttons.
 */
package com.selviro.velbevan.ui;

import databinding.ActivityDeviceBinding;

public final class DeviceDelayedRunnable implements Runnable {
    public final int mode;
    public final DeviceActivity activity;

    public DeviceDelayedRunnable(DeviceActivity deviceActivity, int i) {
        this.mode = i;
        this.activity = deviceActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        DeviceActivity deviceActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = DeviceActivity.DEFAULT_MODE;
                deviceActivity.setControlsEnabled(true);
                return;
            case 1:
                int i3 = DeviceActivity.DEFAULT_MODE;
                androidx.viewbinding.ViewBinding vb = deviceActivity.binding;
                // The task runs some time after it was posted, so the binding is checked, and a
                // null binding ends the run with nothing re-enabled.
                if (vb == null) {
                    return;
                }
                ((ActivityDeviceBinding) vb).llOrderLeft.setEnabled(true);
                ((ActivityDeviceBinding) deviceActivity.binding).llRandomCenter.setEnabled(true);
                ((ActivityDeviceBinding) deviceActivity.binding).llSingleRight.setEnabled(true);
                return;
            default:
                int i4 = DeviceActivity.DEFAULT_MODE;
                androidx.viewbinding.ViewBinding vb2 = deviceActivity.binding;
                if (vb2 == null) {
                    return;
                }
                ((ActivityDeviceBinding) vb2).previousButton.setEnabled(true);
                ((ActivityDeviceBinding) deviceActivity.binding).playButton.setEnabled(true);
                ((ActivityDeviceBinding) deviceActivity.binding).nextButton.setEnabled(true);
                return;
        }
    }
}
