/*
 * Confirm callback for the Bluetooth prompt that sends the user to the system Bluetooth settings
 * screen; cancelling does nothing.
 */
package app.devicelist;

import android.content.Intent;

import app.devicedialog.ConfirmListener;

/**
 * 蓝牙提示弹窗的确认回调：跳转系统蓝牙设置页。
 */
public final class BluetoothSettingsListener implements ConfirmListener {
    public final DeviceListFragment f;

    public BluetoothSettingsListener(DeviceListFragment f) {
        this.f = f;
    }

    @Override
    public final void onConfirm() {
        // 用户点"去设置"：跳转系统蓝牙设置页
        Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
        // The activity is started from the host fragment, which must still be attached when the
        // user confirms.
        f.startActivity(intent);
    }

    @Override
    public final void onCancel() {}
}
