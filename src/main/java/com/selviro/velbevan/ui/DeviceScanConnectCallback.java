/*
 * Receives the outcome of a device connection started from the scan screen. In both cases the scan
 * dialog is closed first. Success then opens the next screen and ends the scan activity with
 * result code 1. Failure only shows a toast and leaves the user on the scan screen.
 */
package com.selviro.velbevan.ui;

import android.content.Intent;

import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.ToastUtil;
import com.velbevan.audio.R;
import app.device.UpgradeResultListener;

public final class DeviceScanConnectCallback implements UpgradeResultListener {

    public final DeviceScanActivity activity;

    public DeviceScanConnectCallback(final DeviceScanActivity context) {
        activity = context;
    }

    @Override
    public void onSuccess() {
        if (!activity.isDestroyed()) {
            activity.scanStore.dismiss();
        }
        // "is_first_open" defaults to true when unset, so only a stored false goes straight to
        // DeviceActivity; otherwise BrandActivity opens with the title extra "2".
        if (!SpUtil.getInstance().getBoolean("is_first_open", true)) {
            Intent intent = new Intent(activity, DeviceActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, BrandActivity.class);
            intent.putExtra("title", "2");
            activity.startActivity(intent);
        }
        activity.setResult(1);
        activity.finish();
    }

    @Override
    public void onFail() {
        if (!activity.isDestroyed()) {
            activity.scanStore.dismiss();
        }
        ToastUtil.showToast(activity, activity.getString(R.string.zln_device_connect_fail));
    }

}
