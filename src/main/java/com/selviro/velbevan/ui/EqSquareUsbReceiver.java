/*
 * Receives USB broadcasts for EqSquareActivity, and the mode picks which one: 0 handles detach, 1
 * handles attach, and any other value handles the answer to the screen's own permission request.
 * Each mode ignores broadcasts once isPermissionGuarded is set. Detach and attach act only on a
 * device that matchesDevice accepts, and a permission answer connects only when granted and
 * matched. The modes share the activity's usbDevice, usbManager, permission flags and updatedAt,
 * so a detach that leaves the screen also silences later attach and permission broadcasts.
 */
package com.selviro.velbevan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;

import com.selviro.lib.util.ActivityUtil;

import app.devicelist.DeviceListFragment;
import app.devicedialog.LoadingDialogFragment;

public final class EqSquareUsbReceiver extends BroadcastReceiver {
    public final int mode;
    public final EqSquareActivity activity;

    public EqSquareUsbReceiver(EqSquareActivity eqSquareActivity, int i) {
        this.mode = i;
        this.activity = eqSquareActivity;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int i = this.mode;
        EqSquareActivity eqSquareActivity = this.activity;
        switch (i) {
            case 0:
                if (!eqSquareActivity.isPermissionGuarded && "android.hardware.usb.action.USB_DEVICE_DETACHED".equals(intent.getAction())
                        && EqSquareActivity.matchesDevice(eqSquareActivity, (UsbDevice) intent.getParcelableExtra("device"))) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // An updatedAt of 0 or less means nothing was recorded, so the leave path
                    // runs. For example, with lastTime 5000 and now 5600 the gap is 600, so only
                    // the device is closed; with now 6200 the gap is 1200 and the screen is left.
                    long lastTime = eqSquareActivity.updatedAt;
                    // Within a second of the last recorded USB event only the device is closed
                    if (lastTime > 0L && elapsedRealtime - lastTime < 1000L) {
                        eqSquareActivity.usbDevice = null;
                        eqSquareActivity.closeUsbConnection();
                    } else {
                        // Leaving sets isPermissionGuarded, which stops all three modes, then clears both
                        // permission flags and suppresses DeviceListFragment's auto prompt before
                        // going to HomeActivity.
                        eqSquareActivity.usbDevice = null;
                        eqSquareActivity.closeUsbConnection();
                        eqSquareActivity.isPermissionGuarded = true;
                        eqSquareActivity.isPermissionRequestActive = false;
                        eqSquareActivity.isPermissionInFlight = false;
                        DeviceListFragment.suppressAutoPrompt();
                        ActivityUtil.jump(eqSquareActivity, HomeActivity.class);
                        eqSquareActivity.finish();
                    }
                }
                return;
            case 1:
                if (!eqSquareActivity.isPermissionGuarded && "android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(intent.getAction())) {
                    UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra("device");
                    if (EqSquareActivity.matchesDevice(eqSquareActivity, usbDevice)) {
                        // usbDevice is set before the permission check, so both the direct connect
                        // and the later permission answer see it.
                        eqSquareActivity.usbDevice = usbDevice;
                        if (eqSquareActivity.usbManager == null) {
                            // The manager is fetched here when the activity has none yet, since
                            // hasPermission below needs it.
                            eqSquareActivity.usbManager = (UsbManager) eqSquareActivity.getSystemService("usb");
                        }
                        // The loading dialog is dismissed only while the activity is alive.
                        // dismissAllowingStateLoss is used so this works after state is saved, and
                        // any exception is swallowed so the connect step still runs.
                        if (!eqSquareActivity.isFinishing() && !eqSquareActivity.isDestroyed()) {
                            LoadingDialogFragment loadingDialog = eqSquareActivity.eqStore;
                            if (loadingDialog.isAdded()) {
                                try {
                                    loadingDialog.dismissAllowingStateLoss();
                                } catch (Exception e) {
                                }
                            }
                        }
                        UsbManager usbManager = eqSquareActivity.usbManager;
                        // With permission already held it connects at once; otherwise it requests
                        // permission, and the answer comes back through the permission mode.
                        if (usbManager != null && usbManager.hasPermission(usbDevice)) {
                            EqSquareActivity.connectDevice(eqSquareActivity, usbDevice);
                        } else {
                            eqSquareActivity.requestUsbPermission(usbDevice);
                        }
                    }
                }
                return;
            default:
                if (!eqSquareActivity.isPermissionGuarded && "com.selviro.velbevan.USB_PERMISSION.EQ_SQUARE".equals(intent.getAction())) {
                    UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra("device");
                    boolean granted = intent.getBooleanExtra("permission", false);
                    // Both flags are cleared before the grant is checked, so a denied or unmatched
                    // answer also ends the pending request.
                    eqSquareActivity.isPermissionInFlight = false;
                    eqSquareActivity.isPermissionRequestActive = false;
                    // A denied answer or a different device connects nothing.
                    if (granted && EqSquareActivity.matchesDevice(eqSquareActivity, usbDevice)) {
                        eqSquareActivity.usbDevice = usbDevice;
                        EqSquareActivity.connectDevice(eqSquareActivity, usbDevice);
                    }
                }
                return;
        }
    }
}
