/*
 * Reports the outcome of connecting to a newly scanned device back to the list page. Success
 * closes the connecting dialog, stops the LE scan, clears the cached scan results and the preview,
 * and rebinds the view model callbacks. After 200 ms it then posts a task carrying the item on the
 * main thread. Failure closes the dialog and shows a toast. Both paths do nothing once the
 * fragment is detached.
 */
package app.devicelist;

import android.os.Handler;
import android.os.Looper;

import app.bluetooth.BluetoothManager;

import com.selviro.lib.util.ToastUtil;
import com.selviro.velbevan.data.DeviceListItem;
import com.velbevan.audio.R;

import app.core.VoiceTask;

import app.device.DeviceScanModelImpl;
import app.device.UpgradeResultListener;

/**
 * 设备连接回调：
 * - 成功：关闭连接中弹窗 → 停止扫描 → 清空暂存设备与预览 → 刷新设备，并延迟处理该设备；
 * - 失败：关闭连接中弹窗并 Toast 提示。
 */
public final class ConnectCallback implements UpgradeResultListener {

    public final DeviceListFragment fragment;
    public final DeviceListItem item;

    public ConnectCallback(DeviceListFragment fragment,
                    DeviceListItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onSuccess() {
        DeviceListFragment host = fragment;
        // A result that arrives after detachment would make the later requireContext and getString
        // calls fail, so it stops here.
        if (!host.isAdded()) return;
        // The scanned-device observer returns early while this is set, so no new-device preview
        // opens.
        host.hasMatchedDevice = true;
        // 关闭连接中弹窗
        DeviceListFragment.dismissConnectingDialog(host);

        // 停止扫描
        DeviceScanModelImpl sm = host.permissionViewModel.scanSession;
        sm.scanFilter.stopLeScan();
        BluetoothManager.listeners.remove(sm);
        host.devices.clear();
        host.dismissPreview();
        host.deviceViewModel.bindCallbacks();

        final DeviceListItem scannedItem = item;
        new Handler(Looper.getMainLooper()).postDelayed(
                new VoiceTask(this, 23, scannedItem), 200L);
    }

    @Override
    public final void onFail() {
        DeviceListFragment host = fragment;
        if (host.isAdded()) {
            DeviceListFragment.dismissConnectingDialog(host);
            ToastUtil.showToast(
                    host.requireContext(),
                    host.getString(R.string.zln_device_connect_fail));
        }
    }
}
