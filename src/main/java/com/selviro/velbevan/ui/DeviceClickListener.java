package com.selviro.velbevan.ui;

import android.view.View;

import databinding.ActivityDeviceBinding;

/**
 * Click handler for DeviceActivity. Mode 0 toggles the options panel; any other mode switches ANC
 * to the transparency tab. Both act only for a supported product.
 */
public final class DeviceClickListener implements View.OnClickListener {
    public final int mode;
    public final DeviceActivity activity;

    public DeviceClickListener(DeviceActivity deviceActivity, int i) {
        this.mode = i;
        this.activity = deviceActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        DeviceActivity deviceActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = DeviceActivity.DEFAULT_VALUE;
                // 0 is View.VISIBLE and 8 is View.GONE, so each click flips the panel between
                // shown and removed from layout.
                if (deviceActivity.isSupportedProduct()) {
                    ((ActivityDeviceBinding) deviceActivity.binding).optionsPanel.setVisibility(((ActivityDeviceBinding) deviceActivity.binding).optionsPanel.getVisibility() == 0 ? 8 : 0);
                    return;
                }
                return;
            default:
                int i3 = DeviceActivity.DEFAULT_VALUE;
                // The mode is sent only when the tab is enabled and not already selected, so
                // repeat taps and taps while the tabs are disabled send nothing.
                if (deviceActivity.isSupportedProduct() && ((ActivityDeviceBinding) deviceActivity.binding).transparencyTab.isEnabled() && !((ActivityDeviceBinding) deviceActivity.binding).transparencyTab.isSelected()) {
                    deviceActivity.viewModel.controller.setAncMode((byte) 2);
                    deviceActivity.setAncTabSelected(((ActivityDeviceBinding) deviceActivity.binding).transparencyTab);
                    return;
                }
                return;
        }
    }
}
