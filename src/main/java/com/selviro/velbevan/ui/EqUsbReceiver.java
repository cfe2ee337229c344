package com.selviro.velbevan.ui;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.selviro.lib.util.ActivityUtil;

import databinding.EqUsbViewBinding;
import usb.UsbAudioManager;

/**
 * One receiver class covers three USB broadcasts, chosen by mode: 0 is detach, 1 is attach, and
 * any other value is the permission result.
 */
public final class EqUsbReceiver extends android.content.BroadcastReceiver {
  public final int mode;

  public final com.selviro.velbevan.ui.EqUsbSettingActivity activity;

  public EqUsbReceiver(com.selviro.velbevan.ui.EqUsbSettingActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onReceive(android.content.Context context, android.content.Intent intent) {
    switch (mode){
      case 0:
        if ("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(intent.getAction())) {
          UsbDevice device = (UsbDevice) intent.getParcelableExtra("device");
          // Devices are matched only by vendor and product ID. Detaching any other USB device is
          // ignored.
          if (device != null && activity.targetDevice != null && device.getVendorId() == activity.targetDevice.getVendorId()
              && device.getProductId() == activity.targetDevice.getProductId()) {
            Log.d("EqUsbSettingActivity",
                "usbDetachReceiver matched target, ignoreFirstDetachAfterEqApply=" + activity.ignoreFirstDetachAfterEqApply
                + ", waitingEqRebootReconnect=" + activity.waitingEqRebootReconnect
                + ", pendingPushAfterReconnect=" + activity.pendingPushAfterReconnect
                + ", ignoreUsbCallbacksAfterExit=" + activity.ignoreUsbCallbacksAfterExit);
            // Only the first detach after an EQ apply counts as a reboot. The flag is cleared at
            // once, so a second detach is treated as a real disconnect.
            if (activity.ignoreFirstDetachAfterEqApply) {
              // the device reboots after an EQ apply, so wait for it to come back
              Log.d("EqUsbSettingActivity",
                  "handleUsbTargetDetached treat as reboot detach (first detach after apply)");
              activity.ignoreFirstDetachAfterEqApply = false;
              activity.waitingEqRebootReconnect = true;
              activity.reconnectRetryCount = 0;
              activity.requestingPermission = false;
              // Clears the target so the reattached device is picked up again by the attach or
              // reconnect path.
              activity.targetDevice = null;
              activity.stopPolling();
              activity.showReconnectingTip();
              activity.startReconnectCheck();
            } else {
              Log.d("EqUsbSettingActivity", "handleUsbTargetDetached treat as real offline, jump Home");
              activity.targetDevice = null;
              // Set before any teardown, so attach and permission broadcasts that are still queued
              // are ignored.
              activity.ignoreUsbCallbacksAfterExit = true;
              activity.ignoreFirstDetachAfterEqApply = false;
              activity.waitingEqRebootReconnect = false;
              activity.reconnectRetryCount = 0;
              activity.requestingPermission = false;
              activity.pendingPushAfterReconnect = false;
              activity.pendingPresetIndex = -1;
              activity.pendingBandIndex = -1;
              if (activity.usbDetachReceiverRegistered) {
                // Unregistering is guarded by the flag and a try block, so repeated teardown does
                // not throw.
                try {
                  activity.unregisterReceiver(activity.usbDetachReceiver);
                } catch (Exception e) {}
                activity.usbDetachReceiverRegistered = false;
              }
              if (activity.usbAttachReceiverRegistered) {
                try {
                  activity.unregisterReceiver(activity.usbAttachReceiver);
                } catch (Exception e) {}
                activity.usbAttachReceiverRegistered = false;
              }
              if (activity.usbPermissionReceiverRegistered) {
                try {
                  activity.unregisterReceiver(activity.usbPermissionReceiver);
                } catch (Exception e) {}
                activity.usbPermissionReceiverRegistered = false;
              }
              activity.stopPolling();
              activity.dismissDialogs();
              UsbAudioManager.disconnect();
              ActivityUtil.jump(activity, HomeActivity.class);
              activity.finish();
            }
          }
        }
        break;
      case 1:
        // Attach events are ignored once the screen has exited after a real disconnect.
        if (!activity.ignoreUsbCallbacksAfterExit && "android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(intent.getAction())) {
          UsbDevice device = (UsbDevice) intent.getParcelableExtra("device");
          if (EqUsbSettingActivity.isTargetDevice(activity, device)) {
            StringBuilder builder = new StringBuilder("usbAttachReceiver target attached, hasPermission=");
            UsbManager usbManager = activity.usbManager;
            Log.d("EqUsbSettingActivity",
                builder.append(usbManager != null && device != null && usbManager.hasPermission(device)).toString());
            activity.targetDevice = device;
            // The USB manager is created lazily, because an attach event can arrive before it
            // exists.
            if (activity.usbManager == null) {
              activity.usbManager = (UsbManager) activity.getSystemService("usb");
            }
            UsbManager manager = activity.usbManager;
            if (manager != null && manager.hasPermission(device)) {
              EqUsbSettingActivity.onTargetDeviceReady(activity);
            } else {
              // Without permission, open dialogs are closed before the system permission prompt
              // appears.
              activity.dismissDialogs();
              activity.requestUsbPermission(device);
            }
          }
        }
        break;
      default:
        // Handles the reply to this screen's own permission request. The action string must match
        // the one used when requesting.
        if (!activity.ignoreUsbCallbacksAfterExit && "com.selviro.velbevan.USB_PERMISSION.EQ_SETTING".equals(intent.getAction())) {
          UsbDevice device = (UsbDevice) intent.getParcelableExtra("device");
          boolean granted = intent.getBooleanExtra("permission", false);
          // Cleared whatever the outcome, so a new request can be made.
          activity.requestingPermission = false;
          Log.d("EqUsbSettingActivity",
              "usbPermissionReceiver result, granted=" + granted + ", targetMatch="
              + EqUsbSettingActivity.isTargetDevice(activity, device));
          if (granted && EqUsbSettingActivity.isTargetDevice(activity, device)) {
            activity.targetDevice = device;
            EqUsbSettingActivity.onTargetDeviceReady(activity);
          } else if (activity.waitingEqRebootReconnect) {
            activity.waitingEqRebootReconnect = false;
            activity.reconnectRetryCount = 0;
            ((EqUsbViewBinding) activity.binding).root.removeCallbacks(activity.reconnectRunnable);
            activity.dismissDialogs();
          }
        }
        break;
    }
  }
}
