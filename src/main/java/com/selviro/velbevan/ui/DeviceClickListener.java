/*
 * Each instance serves one button, and its int picks the action. On the USB screen, button 0
 * closes the screen, 1 opens the rename dialog, 2 opens EQ settings with eq_mode 1, 3 opens the
 * game EQ screen, 4 opens the EQ square, and any other value opens EQ settings with eq_mode 2.
 * Every EQ launch passes the vendor and product ids and the HID interface index. The ids come from
 * the attached UsbDevice when there is one, and from the activity's stored ids otherwise. These
 * launches all go through the activity's permissionLauncher.
 */
package com.selviro.velbevan.ui;

import android.content.Intent;
import android.view.View;

import core.AppContext;
import app.callback.CallbackDispatcher;
import com.velbevan.audio.R;
import app.devicedialog.EditTextDialogFragment;
import device.headset.VoiceModeType;

import databinding.ActivityDeviceBinding;

/**
 * Click handler for DeviceActivity. Mode 0 toggles the options panel; any other mode switches ANC
 * to the transparency tab. Both act only for a supported product. Built for DeviceUsbActivity it
 * handles that screen's buttons instead (see onUsbClick).
 */
public final class DeviceClickListener implements View.OnClickListener {
    /**
     * Set to the same int as buttonId by both constructors; only the DeviceActivity path reads it.
     */
    public final int mode;
    /**
     * Null when the listener is built for DeviceUsbActivity.
     */
    public final DeviceActivity activity;
    /**
     * Read only by onUsbClick to pick the USB screen's action.
     */
    public final int buttonId;
    /**
     * Non-null only for the USB screen, and onClick branches on it first.
     */
    public final DeviceUsbActivity usbActivity;

    /**
     * Constructor for DeviceActivity: mode and buttonId both get i, and usbActivity stays null.
     */
    public DeviceClickListener(DeviceActivity deviceActivity, int i) {
        this.mode = i;
        this.activity = deviceActivity;
        this.buttonId = i;
        this.usbActivity = null;
    }

    /**
     * Constructor for DeviceUsbActivity: activity stays null, so only the onUsbClick path can run.
     */
    public DeviceClickListener(DeviceUsbActivity activity, int buttonId) {
        this.mode = buttonId;
        this.activity = null;
        this.buttonId = buttonId;
        this.usbActivity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // This branch comes first because activity is null here, and the switch below dereferences
        // it.
        if (usbActivity != null) {
            onUsbClick(usbActivity);
            return;
        }
        int i = this.mode;
        DeviceActivity deviceActivity = this.activity;
        switch (i) {
            // Flips the panel between VISIBLE (0) and GONE (8). A visible panel becomes gone, and
            // a panel in any other state, including INVISIBLE (4), becomes visible.
            case 0:
                int i2 = DeviceActivity.DEFAULT_MODE;
                if (deviceActivity.isSupportedProduct()) {
                    ((ActivityDeviceBinding) deviceActivity.binding).optionsPanel.setVisibility(((ActivityDeviceBinding) deviceActivity.binding).optionsPanel.getVisibility() == 0 ? 8 : 0);
                    return;
                }
                return;
            default:
                int i3 = DeviceActivity.DEFAULT_MODE;
                // Acts only when the right tab is enabled and not yet selected, so clicking the
                // selected tab does not send PASS again. The mode is sent before the tab is marked
                // selected.
                if (deviceActivity.isSupportedProduct() && ((ActivityDeviceBinding) deviceActivity.binding).llSingleRight.isEnabled() && !((ActivityDeviceBinding) deviceActivity.binding).llSingleRight.isSelected()) {
                    deviceActivity.viewModel.source.setAncMode(VoiceModeType.PASS);
                    deviceActivity.setAncTabSelected(((ActivityDeviceBinding) deviceActivity.binding).llSingleRight);
                    return;
                }
                return;
        }
    }

    /** The clicks of DeviceUsbActivity. */
    private void onUsbClick(DeviceUsbActivity activity) {
        // Arrow cases do not fall through, so each click runs exactly one branch.
        switch (buttonId) {
            case 0 -> activity.finish();
            case 1 -> {
                EditTextDialogFragment dialogFragment = activity.loadingDialog;
                // When the dialog is already added the click is ignored, so the fragment is never
                // shown twice. Otherwise title, hint, cancelability and callback are set on each
                // show.
                if (!dialogFragment.isAdded()) {
                    dialogFragment.title = activity.getString(R.string.zln_device_name);
                    dialogFragment.hint = activity.getString(R.string.ml_device_name_amend);
                    dialogFragment.setCancelable(true);
                    dialogFragment.callback = new CallbackDispatcher(21, activity);
                    dialogFragment.show(activity.getSupportFragmentManager(), "DeviceUsbActivity");
                }
            }
            case 2 -> {
                // 进入预设
                Intent intent = new Intent(activity, EqUsbSettingActivity.class);
                intent.putExtra("eq_mode", 1);
                // Prefers the live device's ids and falls back to the stored vendorId and
                // productId when usbDevice is null.
                int vid = activity.usbDevice != null ? activity.usbDevice.getVendorId() : activity.vendorId;
                int pid = activity.usbDevice != null ? activity.usbDevice.getProductId() : activity.productId;
                intent.putExtra("extra_usb_vid", vid);
                intent.putExtra("extra_usb_pid", pid);
                // The HID interface state travels under the EQ index key.
                intent.putExtra("extra_usb_eq_index", activity.hidInterfaceState);

                // 传递当前匹配状态
                intent.putExtra("extra_usb_eq_from_preset", activity.isPresetMatched);   // 是否来自预设
                intent.putExtra("extra_usb_eq_from_custom", activity.isCustomMatched);    // 是否来自自定义
                intent.putExtra("extra_usb_eq_preset_index", activity.presetIndex);       // 预设索引
                intent.putExtra("extra_usb_eq_custom_slot", activity.customIndex);        // 存入位置
                // Launched through the activity's permissionLauncher rather than startActivity.
                activity.permissionLauncher.launch(intent);
            }

            case 3 -> {
                // 进入游戏模式
                Intent intent = new Intent(activity, EqGameActivity.class);
                int vid = activity.usbDevice != null ? activity.usbDevice.getVendorId() : activity.vendorId;
                int pid = activity.usbDevice != null ? activity.usbDevice.getProductId() : activity.productId;
                intent.putExtra("extra_usb_vid", vid);
                intent.putExtra("extra_usb_pid", pid);
                intent.putExtra("extra_usb_eq_index", activity.hidInterfaceState);
                activity.permissionLauncher.launch(intent);
            }

            case 4 -> {
                // 进入广场
                if (AppContext.analytics.isLoggedIn()) {
                    Intent intent = new Intent(activity, EqSquareActivity.class);
                    intent.putExtra("extra_eq_square_type_c", true);
                    int vid = activity.usbDevice != null ? activity.usbDevice.getVendorId() : activity.vendorId;
                    int pid = activity.usbDevice != null ? activity.usbDevice.getProductId() : activity.productId;
                    intent.putExtra("extra_usb_vid", vid);
                    intent.putExtra("extra_usb_pid", pid);
                    intent.putExtra("extra_usb_eq_index", activity.hidInterfaceState);
                    // 传递当前是否为自定义模式
                    intent.putExtra("extra_usb_current_eq_is_custom", activity.isCustomMatched);

                    // 传递当前音效数值
                    if (activity.currentEqProfile != null) {
                        intent.putExtra("extra_usb_current_gains", (float[]) activity.currentEqProfile.first);
                        intent.putExtra("extra_usb_current_freqs", (int[]) activity.currentEqProfile.second);
                        intent.putExtra("extra_usb_current_qs", (float[]) activity.currentEqProfile.third);
                    }
                    activity.permissionLauncher.launch(intent);
                } else {
                    activity.showErrorDialog(false, activity.getString(R.string.ml_log_account), null);
                }
            }
            // Matches case 2 extra for extra, except eq_mode is 2 instead of 1.
            default -> {
                // 进入新建
                Intent intent = new Intent(activity, EqUsbSettingActivity.class);
                intent.putExtra("eq_mode", 2);
                int vid = activity.usbDevice != null ? activity.usbDevice.getVendorId() : activity.vendorId;
                int pid = activity.usbDevice != null ? activity.usbDevice.getProductId() : activity.productId;
                intent.putExtra("extra_usb_vid", vid);
                intent.putExtra("extra_usb_pid", pid);
                intent.putExtra("extra_usb_eq_index", activity.hidInterfaceState);

                // 传递当前匹配状态
                intent.putExtra("extra_usb_eq_from_preset", activity.isPresetMatched);   // 是否来自预设
                intent.putExtra("extra_usb_eq_from_custom", activity.isCustomMatched);    // 是否来自自定义
                intent.putExtra("extra_usb_eq_preset_index", activity.presetIndex);       // 预设索引
                intent.putExtra("extra_usb_eq_custom_slot", activity.customIndex);        // 存入位置
                activity.permissionLauncher.launch(intent);
            }
        }
    }
}
