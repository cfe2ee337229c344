/*
 * Receives USB broadcasts for the USB device screen, with the constructor argument choosing one of
 * two roles. In role 0 it closes the activity when the device it tracks is detached. In any other
 * role it handles the permission reply, either showing a no-permission message or refreshing the
 * device state. Devices are matched by vendor and product ID only, so another unit of the same
 * model also counts as a match.
 */
package com.selviro.velbevan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;

import com.velbevan.audio.R;

import databinding.ActivityUsbDeviceBinding;

public final class DeviceUsbReceiver extends BroadcastReceiver {

    // 0 reacts to the device being detached, any other value to the permission result
    public final int actionType;

    /**
     * Supplies the usbDevice that broadcasts are matched against and the binding that the
     * permission message is written to.
     */
    public final DeviceUsbActivity activity;

    public DeviceUsbReceiver(DeviceUsbActivity deviceUsbActivity, int i) {
        this.actionType = i;
        this.activity = deviceUsbActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        UsbDevice usbDevice;
        int i;
        DeviceUsbActivity deviceUsbActivity = this.activity;
        switch (this.actionType) {
            case 0:
                // Each condition short-circuits, so a missing device extra or no tracked device
                // leaves the activity open.
                if ("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(intent.getAction()) && (usbDevice = (UsbDevice) intent.getParcelableExtra("device")) != null && deviceUsbActivity.usbDevice != null && usbDevice.getVendorId() == deviceUsbActivity.usbDevice.getVendorId() && usbDevice.getProductId() == deviceUsbActivity.usbDevice.getProductId()) {
                    deviceUsbActivity.finish();
                    return;
                }
                return;
            default:
                if ("com.selviro.velbevan.USB_PERMISSION".equals(intent.getAction())) {
                    UsbDevice usbDevice2 = (UsbDevice) intent.getParcelableExtra("device");
                    // A denied request and a reply without a device are treated alike, and the
                    // message is shown without checking which device the reply was for.
                    if (!intent.getBooleanExtra("permission", false) || usbDevice2 == null) {
                        i = DeviceUsbActivity.DEFAULT_INDEX;
                        ((ActivityUsbDeviceBinding) deviceUsbActivity.binding).tvEqAdjust.setText(deviceUsbActivity.getString(R.string.zln_usb_no_permission));
                        return;
                    } else if (deviceUsbActivity.usbDevice != null && usbDevice2.getVendorId() == deviceUsbActivity.usbDevice.getVendorId() && usbDevice2.getProductId() == deviceUsbActivity.usbDevice.getProductId()) {
                        deviceUsbActivity.refreshDeviceState();
                    }
                }
                return;
        }
    }
}
