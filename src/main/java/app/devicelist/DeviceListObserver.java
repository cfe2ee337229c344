/*
 * Reacts to LiveData changes on the device list page and to results from its dialogs, with kind
 * choosing the branch. Kind 0 takes the connected-state list: it sets which views are visible,
 * submits a sorted copy to the adapter, requests battery for connected devices that lack it, and
 * then either restarts scanning or stops it. Kind 1 takes the preview info of a connected device
 * and opens a preview sheet. Any other onChanged kind takes a scan result, keeps the devices whose
 * MAC is not in the connected-state list, caches them and previews the first. The fragment's
 * selectedMac, scanRequested, hasMatchedDevice, devices and previewDialog are shared by all
 * branches and by the callbacks created here.
 */
package app.devicelist;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import app.bluetooth.BluetoothManager;

import callback.IndexedCallback;

import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LocationUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.velbevan.data.PreviewDeviceInfo;
import com.selviro.velbevan.ui.DeviceFindActivity;
import com.selviro.velbevan.ui.HomeActivity;
import com.velbevan.audio.R;

import common.SimpleAction;

import databinding.DeviceListBinding;

import app.device.DeviceScanModelImpl;

import app.devicedialog.DevicePreviewBottomDialogFragment;
import app.speech.BackgroundTask;
import app.ui.AudioPlayer;
import app.util.StringUtils;
import app.user.viewmodel.ResultCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 设备列表页的数据观察与弹窗回调，按 kind 区分：
 * 0 为设备列表变化，1 为预览设备信息变化，其余为扫描到的新设备列表。
 */
public final class DeviceListObserver implements Observer, ResultCallback {
    /**
     * Fixed at construction: onChanged uses 0, 1 and a catch-all, while the result callbacks use 3
     * to 6.
     */
    public final int kind;
    public final DeviceListFragment f;
    /** Same fragment as f, under the name the adapter and the device select dialog read. */
    public final DeviceListFragment fragment;

    public DeviceListObserver(DeviceListFragment f, int kind) {
        this.kind = kind;
        this.f = f;
        this.fragment = f;
    }

    @Override
    public final void onChanged(Object v) {

        switch (this.kind) {
            case 0: {
                List<DeviceListItem> list = (List<DeviceListItem>) v;
                DeviceListFragment fragment = f;
                // Once matched with permission, only the single-device panel is shown and the rest
                // of this branch is skipped, including the scan decision below.
                if (fragment.matchedWithPermission) {
                    ((DeviceListBinding) fragment.binding).clDevice.setVisibility(View.VISIBLE);
                    ((DeviceListBinding) fragment.binding).rvDeviceList.setVisibility(View.GONE);
                    ((DeviceListBinding) fragment.binding).llAddDevice.setVisibility(View.GONE);
                    break;
                }
                if (list != null && !list.isEmpty()) {
                    ((DeviceListBinding) fragment.binding).llAddDevice.setVisibility(View.GONE);
                    ((DeviceListBinding) fragment.binding).tvMyDevice.setVisibility(View.VISIBLE);
                    ((DeviceListBinding) fragment.binding).rvDeviceList.setVisibility(View.VISIBLE);

                    fragment.updateAiMenuItem(list);
                    // 连接中的设备提到列表顶部
                    ArrayList<DeviceListItem> sorted = new ArrayList<>(list);
                    DeviceListFragment.sortConnectedFirst(sorted);
                    fragment.adapter.submitList(sorted);

                    // 仅为已连接且暂无电量的设备获取电量
                    for (DeviceListItem item : list) {
                        if (item.isConnected() && item.getBatteryInfo() == null) {
                            fragment.deviceViewModel.mainHandler.post(new BackgroundTask(5, fragment.deviceViewModel,
                                    new IndexedCallback(fragment, item, list, 15), item.getMac()));
                        }
                    }
                } else {
                    // 没有设备信息
                    ((DeviceListBinding) fragment.binding).llAddDevice.setVisibility(View.VISIBLE);
                    ((DeviceListBinding) fragment.binding).tvMyDevice.setVisibility(View.GONE);
                    ((DeviceListBinding) fragment.binding).rvDeviceList.setVisibility(View.GONE);

                    fragment.updateAiMenuItem(list);
                }

                // When allDisconnected reports true, the matched flag is cleared and a scan is
                // started. Otherwise the LE scan stops and the scan session is removed from the
                // Bluetooth listener list.
                if (DeviceListFragment.allDisconnected(list)) {
                    // 仅在未匹配权限的列表场景才重新扫描
                    if (!fragment.matchedWithPermission) {
                        fragment.hasMatchedDevice = false;
                        fragment.startScanIfReady();
                    }
                } else {
                    DeviceScanModelImpl scanModel = fragment.permissionViewModel.scanSession;
                    scanModel.scanFilter.stopLeScan();
                    BluetoothManager.listeners.remove(scanModel);
                }
                break;
            }

            case 1: {
                PreviewDeviceInfo previewInfo = (PreviewDeviceInfo) v;
                DeviceListFragment fragment = f;
                // A null preview resets the selection and the preview. A scan starts only while
                // scanRequested is false: two null values in a row start one scan, because the
                // first sets the flag.
                if (previewInfo == null) {
                    // 复位选中状态并关闭预览，设备全部断开时重新扫描
                    fragment.selectedMac = null;
                    fragment.dismissPreview();
                    fragment.hasMatchedDevice = false;
                    if (DeviceListFragment.allDisconnected((List) fragment.deviceViewModel.getConnectState().getValue()) && !fragment.scanRequested) {
                        fragment.scanRequested = true;
                        fragment.startScanIfReady();
                    }
                } else {
                    DeviceListItem deviceItem = previewInfo.getDeviceListItem();

                    // For a connected device, the sheet opens only if nothing is selected yet; the
                    // same device again, or any device while another is selected, is ignored.
                    if (deviceItem.isConnected()) {
                        if (null != deviceItem.getMac() && deviceItem.getMac().equals(fragment.selectedMac)) {
                            // 已连接且就是当前选中设备：忽略
                            return;
                        }
                        if (null != fragment.selectedMac) {
                            // 已有选中设备：忽略
                            return;
                        }
                    } else {
                        // 设备没连接
                        fragment.selectedMac = null;
                        fragment.dismissPreview();
                        fragment.hasMatchedDevice = false;
                        if (!fragment.scanRequested) {
                            fragment.scanRequested = true;
                            fragment.startScanIfReady();
                        }
                        return;
                    }

                    // Selecting this device clears scanRequested, so a later null or disconnected
                    // preview may start a scan again.
                    fragment.selectedMac = deviceItem.getMac();
                    fragment.scanRequested = false;

                    // 结束扫描
                    DeviceScanModelImpl scanModel = fragment.permissionViewModel.scanSession;
                    scanModel.scanFilter.stopLeScan();
                    BluetoothManager.listeners.remove(scanModel);

                    // 清空已保存的设备数据
                    fragment.devices.clear();
                    // 关闭已显示的预览
                    fragment.dismissPreview();

                    // 根据设置决定是否打开预览窗
                    if (SpUtil.getInstance().getBoolean("window_mode", true)) {
                        // Only reached when window_mode is true, which is the default when the
                        // setting is unset. With it off, the selection and scan stop still happen
                        // but no sheet appears.
                        DevicePreviewBottomDialogFragment dialog = new DevicePreviewBottomDialogFragment();
                        fragment.previewDialog = dialog;
                        // The sheet gets the preview info and no device item; the battery refresh
                        // runs now only if its name view already exists.
                        dialog.previewInfo = previewInfo;
                        dialog.deviceItem = null;
                        if (dialog.deviceNameView != null) {
                            dialog.updateBatteryUi();
                        }
                        // The sheet is given a kind 4 SimpleAction as its pending action and a
                        // kind 4 listener. On success, that listener dismisses the preview and
                        // connects to the device by MAC.
                        fragment.previewDialog.pendingAction = new SimpleAction(4);
                        fragment.previewDialog.sheetListener = new DeviceListObserver(fragment, 4);
                        fragment.previewDialog.show(fragment.getChildFragmentManager(), "DevicePreviewBottomDialog");
                    }
                }
                break;
            }

            default: {
                final List<DeviceListItem> deviceList = (List<DeviceListItem>) v;
                DeviceListFragment fragment = f;
                // This branch gives up, in order: when matched with permission, when the scan
                // result is empty, when allDisconnected is false for the connected-state list,
                // when a match is already marked, or when a preview sheet is showing.
                if (fragment.matchedWithPermission) {
                    return;
                }
                if (deviceList == null || deviceList.isEmpty()) {
                    return;
                }

                // 只有在设备都断开时才处理
                if (!DeviceListFragment.allDisconnected((List) fragment.deviceViewModel.getConnectState().getValue())) {
                    return;
                }

                // 已标记匹配时不弹窗
                if (fragment.hasMatchedDevice) {
                    return;
                }
                // 预览窗正在显示时不处理
                if (fragment.previewDialog != null && fragment.previewDialog.getDialog() != null && fragment.previewDialog.getDialog().isShowing()) {
                    return;
                }

                // Holds the MACs from the connected-state list, skipping null items and null MACs,
                // for constant-time lookups below.
                Set<String> modeSet = new HashSet<>();
                List<DeviceListItem> list = (List<DeviceListItem>) fragment.deviceViewModel.getConnectState().getValue();
                if (list != null) {
                    for (DeviceListItem d : list) {
                        if (d != null && d.getMac() != null) {
                            modeSet.add(d.getMac());
                        }
                    }
                }

                // 找出不在已有列表中的新设备
                List<DeviceListItem> diff = new ArrayList<>();
                // Example: known MACs {A, B} and scanned [B, C, an item without a MAC] give diff =
                // [C].
                for (DeviceListItem scan : deviceList) {
                    if (scan == null) {
                        continue;
                    }
                    String mac = scan.getMac();
                    if (mac == null) {
                        continue;
                    }
                    if (modeSet.contains(mac)) {
                        continue;
                    }
                    diff.add(scan);
                }

                // With no new device, the cache and the current sheet state stay as they are.
                if (diff.isEmpty()) {
                    return;
                }

                // 保存新设备
                final ArrayList<DeviceListItem> cached = fragment.devices;
                // The fragment's cache is replaced, not appended to, so it holds only the latest
                // new devices; ConnectCallback clears it again after a successful connect.
                cached.clear();
                cached.addAll(diff);
                if (SpUtil.getInstance().getBoolean("window_mode", true) && !cached.isEmpty()) {
                    // Any earlier preview is dismissed and the first new device is previewed; the
                    // other new devices stay in the cache.
                    fragment.dismissPreview();
                    DeviceListItem item = cached.get(0);
                    DevicePreviewBottomDialogFragment dialog = new DevicePreviewBottomDialogFragment();
                    fragment.previewDialog = dialog;
                    dialog.deviceItem = item;
                    dialog.previewInfo = null;
                    if (dialog.deviceNameView != null) {
                        dialog.bindDeviceItem();
                    }
                    // When run, the pending action sets hasMatchedDevice, so later scan results
                    // return at that check above. On success, the kind 5 listener shows the
                    // connecting dialog and connects.
                    fragment.previewDialog.pendingAction = new PreviewToggleRunnable(fragment, 0);
                    fragment.previewDialog.sheetListener = new DeviceListObserver(fragment, 5);
                    fragment.previewDialog.show(fragment.getChildFragmentManager(), "DevicePreviewBottomDialog");
                }
                break;
            }
        }
    }

    /**
     * Results reported back to the list: kind 3 is the adapter's hook for the current device
     * (success = connected, fail = disconnected), kinds 4 and 5 the preview sheets of a known and
     * of a newly scanned device (success carries the device to connect), kind 6 the device select
     * dialog (success carries the device to locate).
     */
    @Override
    public final void onSuccess(Object result) {
        DeviceListFragment fragment = f;
        switch (this.kind) {
            case 3: {
                // 当前设备已连接：显示 AI 菜单项
                if (fragment.getActivity() instanceof HomeActivity) {
                    ((HomeActivity) fragment.getActivity()).showAiMenuItem();
                }
                break;
            }
            case 4: {
                // 已知设备的预览：关闭预览后连接
                DeviceListItem item = (DeviceListItem) result;
                if (item == null) return;
                fragment.dismissPreview();
                fragment.connectDevice(item.getMac());
                break;
            }
            case 5: {
                // 新扫描到的设备：显示连接中弹窗并连接
                DeviceListItem item = (DeviceListItem) result;
                if (item == null) return;
                // The connecting dialog is shown only if it is not already added, since showing
                // the same DialogFragment instance twice would fail.
                if (!fragment.connectingDialog.isAdded()) {
                    fragment.connectingDialog.show(fragment.getChildFragmentManager(), DeviceListFragment.TAG);
                }
                // ConnectCallback is given the item so that, after connecting, it can close the
                // dialog and act on this device.
                fragment.permissionViewModel.connectDevice(item.getMac(), new ConnectCallback(fragment, item));
                break;
            }
            case 6: {
                // 选中设备后查找设备：需要定位服务与定位权限
                DeviceListItem item = (DeviceListItem) result;
                if (item == null) return;
                String mac = item.getMac();
                // The checks run in order: location service on, then location permissions, then a
                // valid Bluetooth MAC. An invalid MAC ends the flow silently.
                if (!LocationUtil.isLocationOpen(fragment.requireContext())) {
                    fragment.showLocationDisabledDialog();
                } else if (AudioPlayer.hasPermissions(fragment.requireContext(), StringUtils.LOCATION_PERMISSIONS)) {
                    if (BluetoothUtil.isBluetoothAddress(mac)) {
                        Intent intent = new Intent(fragment.requireContext(), DeviceFindActivity.class);
                        intent.putExtra("mac", mac);
                        fragment.startActivity(intent);
                    }
                } else {
                    // Missing permissions open an explanation dialog. Confirming it with kind 1
                    // requests the location permissions, with the MAC passed along as the tag.
                    fragment.showPermissionDialog(fragment.getString(R.string.ml_location_permission_prompt),
                            new PermissionConfirmListener(fragment, mac, 1));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onFail() {
        DeviceListFragment fragment = f;
        switch (this.kind) {
            case 3: {
                // 当前设备已断开：按最新列表刷新 AI 菜单项
                fragment.updateAiMenuItem((List<DeviceListItem>) fragment.deviceViewModel.getConnectState().getValue());
                break;
            }
            case 4:
            case 5: {
                // 连接失败：关闭连接中弹窗并提示
                if (!fragment.isAdded()) return;
                DeviceListFragment.dismissConnectingDialog(fragment);
                ToastUtil.showToast(fragment.requireContext(), fragment.getString(R.string.device_connect_fail));
                break;
            }
            // Kind 6 and any other kind only log.
            default: {
                // 设备选择弹窗未选中设备就关闭
                LogUtil.info(DeviceListFragment.TAG, "device select dialog closed without a device");
                break;
            }
        }
    }
}
