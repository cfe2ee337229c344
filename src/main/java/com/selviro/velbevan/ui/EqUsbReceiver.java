/*
 * Listens for USB broadcasts on the EQ screen, with mode choosing the role: 0 handles detach, 1
 * handles attach, and any other mode handles the answer to the screen's own permission request.
 * All three share flags on the activity, mainly mUsbDevice, mEqWritten, mWaitingForReboot and
 * mLeaving, so the order of events matters. A detach right after an EQ write starts a wait for the
 * device to return; the attach then reconnects or asks for permission, and the permission answer
 * either reconnects or ends the wait. A detach at any other time leaves the screen.
 */
package com.selviro.velbevan.ui;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.selviro.lib.util.ActivityUtil;

import databinding.EqUsbViewBinding;
import app.devicelist.DeviceListFragment;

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
          // Devices are matched by vendor and product ID only; while mUsbDevice is null, every
          // detach is ignored.
          if (device != null && activity.mUsbDevice != null && device.getVendorId() == activity.mUsbDevice.getVendorId()
              && device.getProductId() == activity.mUsbDevice.getProductId()) {
            Log.d("EqUsbSettingActivity",
                "usbDetachReceiver matched target, ignoreFirstDetachAfterEqApply=" + activity.mEqWritten
                + ", waitingEqRebootReconnect=" + activity.mWaitingForReboot
                + ", pendingPushAfterReconnect=" + activity.mPendingPushAfterReconnect
                + ", ignoreUsbCallbacksAfterExit=" + activity.mLeaving);
            // mEqWritten is cleared here, so only the first detach after a write counts as a
            // reboot and a second one takes the offline path.
            if (activity.mEqWritten) {
              // the device reboots after an EQ apply, so wait for it to come back
              Log.d("EqUsbSettingActivity",
                  "handleUsbTargetDetached treat as reboot detach (first detach after apply)");
              activity.mEqWritten = false;
              activity.mWaitingForReboot = true;
              activity.mRebootCheckRetryCount = 0;
              activity.mUsbPermissionRequestInFlight = false;
              activity.mUsbDevice = null;
              activity.stopPolling();
              activity.showReconnectDialog();
              activity.scheduleRebootReconnectCheck();
            } else {
              Log.d("EqUsbSettingActivity", "handleUsbTargetDetached treat as real offline, jump Home");
              activity.mUsbDevice = null;
              // mLeaving makes the attach and permission handlers ignore any broadcast still
              // delivered before the activity is gone.
              activity.mLeaving = true;
              activity.mEqWritten = false;
              activity.mWaitingForReboot = false;
              activity.mRebootCheckRetryCount = 0;
              activity.mUsbPermissionRequestInFlight = false;
              activity.mPendingPushAfterReconnect = false;
              activity.pendingPresetIndex = -1;
              activity.pendingBandIndex = -1;
              // Each receiver is unregistered only when its flag says it is registered, and the
              // flag is then cleared; unregisterReceiver throws IllegalArgumentException for an
              // unregistered receiver, which the empty catch absorbs.
              if (activity.mDetachReceiverRegistered) {
                try {
                  activity.unregisterReceiver(activity.mDetachReceiver);
                } catch (Exception e) {}
                activity.mDetachReceiverRegistered = false;
              }
              if (activity.mAttachReceiverRegistered) {
                try {
                  activity.unregisterReceiver(activity.mAttachReceiver);
                } catch (Exception e) {}
                activity.mAttachReceiverRegistered = false;
              }
              if (activity.mPermReceiverRegistered) {
                try {
                  activity.unregisterReceiver(activity.mPermReceiver);
                } catch (Exception e) {}
                activity.mPermReceiverRegistered = false;
              }
              activity.stopPolling();
              activity.dismissReconnectDialog();
              DeviceListFragment.suppressAutoPrompt();
              ActivityUtil.jump(activity, HomeActivity.class);
              activity.finish();
            }
          }
        }
        break;
      case 1:
        if (!activity.mLeaving && "android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(intent.getAction())) {
          UsbDevice device = (UsbDevice) intent.getParcelableExtra("device");
          if (EqUsbSettingActivity.isSameDevice(activity, device)) {
            StringBuilder builder = new StringBuilder("usbAttachReceiver target attached, hasPermission=");
            UsbManager usbManager = activity.mUsbManager;
            Log.d("EqUsbSettingActivity",
                builder.append(usbManager != null && device != null && usbManager.hasPermission(device)).toString());
            activity.mUsbDevice = device;
            // The manager is fetched under the "usb" service name, the value of
            // Context.USB_SERVICE, when it was not set before.
            if (activity.mUsbManager == null) {
              activity.mUsbManager = (UsbManager) activity.getSystemService("usb");
            }
            UsbManager manager = activity.mUsbManager;
            // With permission already granted, the HID link is rebuilt at once; otherwise the
            // reconnect dialog is closed and a permission request is made, whose broadcast answer
            // with the EQ_SETTING action is handled by the permission mode below.
            if (manager != null && manager.hasPermission(device)) {
              EqUsbSettingActivity.reconnectHidAfterReenumeration(activity);
            } else {
              activity.dismissReconnectDialog();
              activity.requestUsbPermission(device);
            }
          }
        }
        break;
      default:
        if (!activity.mLeaving && "com.selviro.velbevan.USB_PERMISSION.EQ_SETTING".equals(intent.getAction())) {
          UsbDevice device = (UsbDevice) intent.getParcelableExtra("device");
          // "device" and "permission" are the UsbManager extra keys for the device and the grant;
          // a missing flag counts as refused.
          boolean granted = intent.getBooleanExtra("permission", false);
          // The in-flight flag is cleared for every answer, granted or refused, and for any
          // device.
          activity.mUsbPermissionRequestInFlight = false;
          Log.d("EqUsbSettingActivity",
              "usbPermissionReceiver result, granted=" + granted + ", targetMatch="
              + EqUsbSettingActivity.isSameDevice(activity, device));
          if (granted && EqUsbSettingActivity.isSameDevice(activity, device)) {
            activity.mUsbDevice = device;
            EqUsbSettingActivity.reconnectHidAfterReenumeration(activity);
          } else if (activity.mWaitingForReboot) {
            activity.mWaitingForReboot = false;
            activity.mRebootCheckRetryCount = 0;
            ((EqUsbViewBinding) activity.binding).root.removeCallbacks(activity.mRebootCheckRunnable);
            activity.dismissReconnectDialog();
          }
        }
        break;
    }
  }
}
