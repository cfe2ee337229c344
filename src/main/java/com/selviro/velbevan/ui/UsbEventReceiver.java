/*
 * Receives USB broadcasts for the EQ game screen, with the mode given at construction picking
 * which one it handles: 0 for detach, 1 for attach and any other value for the app's own
 * permission result. All three stop at once while the activity's permissionPending flag is set,
 * and each acts only on a device whose vendor and product ids match. Attach stores the device and
 * either connects or asks for permission, the permission result connects once granted, and detach
 * closes the connection and, outside the short window after the stored timestamp, leaves for the
 * home screen.
 */
package com.selviro.velbevan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;

import app.devicedialog.LoadingDialogFragment;
import app.devicelist.DeviceListFragment;
import com.selviro.lib.util.ActivityUtil;

final class UsbEventReceiver extends BroadcastReceiver {
    public final int mode;
    public final EqGameActivity activity;

    public UsbEventReceiver(EqGameActivity eqGameActivity, int i) {
        this.mode = i;
        this.activity = eqGameActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean z10;
        int i = this.mode;
        EqGameActivity eqGameActivity = this.activity;
        switch (i) {
            case 0:
                if (eqGameActivity.permissionPending || !"android.hardware.usb.action.USB_DEVICE_DETACHED".equals(intent.getAction())) {
                    return;
                }
                UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (usbDevice == null || eqGameActivity.usbDevice == null) {
                    return;
                }
                // Detach compares against the device currently held, not the configured vendor and
                // product ids that the other two modes use.
                if (usbDevice.getVendorId() != eqGameActivity.usbDevice.getVendorId() || usbDevice.getProductId() != eqGameActivity.usbDevice.getProductId()) {
                    return;
                }
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // A zero or negative timestamp counts as expired; with timestamp 5000 and now 5400
                // the gap is 400 ms, so only the connection is dropped and the screen stays.
                long j10 = eqGameActivity.timestamp;
                // a detach within a second of the stored timestamp only drops the connection
                if (j10 <= 0 || elapsedRealtime - j10 >= 1000) {
                    eqGameActivity.usbDevice = null;
                    eqGameActivity.closeConnection();
                    // Setting permissionPending makes this receiver ignore every later broadcast
                    // in all three modes, and clearing the two request flags leaves no permission
                    // request recorded as outstanding.
                    eqGameActivity.permissionPending = true;
                    eqGameActivity.permissionInFlight = false;
                    eqGameActivity.permissionRequested = false;
                    DeviceListFragment.suppressAutoPrompt();
                    ActivityUtil.jump(eqGameActivity, HomeActivity.class);
                    eqGameActivity.finish();
                    return;
                }
                eqGameActivity.usbDevice = null;
                eqGameActivity.closeConnection();
                return;
            case 1:
                if (eqGameActivity.permissionPending || !"android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(intent.getAction())) {
                    return;
                }
                UsbDevice usbDevice2 = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (usbDevice2 != null && usbDevice2.getVendorId() == eqGameActivity.vendorId && usbDevice2.getProductId() == eqGameActivity.productId) {
                    z10 = true;
                } else {
                    z10 = false;
                }
                if (z10) {
                    eqGameActivity.usbDevice = usbDevice2;
                    // The UsbManager is fetched lazily; if it is still null, the permission check
                    // below is skipped and permission is requested instead.
                    if (eqGameActivity.usbManager == null) {
                        eqGameActivity.usbManager = (UsbManager) eqGameActivity.getSystemService("usb");
                    }
                    // The loading dialog is dismissed only while the activity is alive, and state
                    // loss is allowed because a broadcast can arrive after the activity's state is
                    // saved.
                    if (!eqGameActivity.isFinishing() && !eqGameActivity.isDestroyed()) {
                        LoadingDialogFragment loadingDialog = eqGameActivity.eqSettings;
                        if (loadingDialog.isAdded()) {
                            try {
                                loadingDialog.dismissAllowingStateLoss();
                            } catch (Exception e) {
                                // dismissing a dialog that is already going away is harmless
                            }
                        }
                    }
                    UsbManager usbManager = eqGameActivity.usbManager;
                    if (usbManager != null && usbManager.hasPermission(usbDevice2)) {
                        EqGameActivity.connectDevice(eqGameActivity, usbDevice2);
                        return;
                    } else {
                        eqGameActivity.requestPermission(usbDevice2);
                        return;
                    }
                }
                return;
            default:
                if (eqGameActivity.permissionPending || !"com.selviro.velbevan.USB_PERMISSION.EQ_GAME".equals(intent.getAction())) {
                    return;
                }
                UsbDevice usbDevice3 = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                boolean booleanExtra = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                // Both request flags are cleared before the result is checked, so they are reset
                // whether permission was granted or denied.
                eqGameActivity.permissionRequested = false;
                eqGameActivity.permissionInFlight = false;
                // A denial, or a grant for a different device, leaves the rest of the activity's
                // state untouched.
                if (booleanExtra && usbDevice3 != null && usbDevice3.getVendorId() == eqGameActivity.vendorId && usbDevice3.getProductId() == eqGameActivity.productId) {
                    z10 = true;
                } else {
                    z10 = false;
                }
                if (z10) {
                    eqGameActivity.usbDevice = usbDevice3;
                    EqGameActivity.connectDevice(eqGameActivity, usbDevice3);
                    return;
                }
                return;
        }
    }
}
