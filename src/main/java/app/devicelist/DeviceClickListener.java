/*
 * Click handler for the device list page, where kind picks the action. Kind 0 splits the
 * connected-state list into pages of two devices for a device select dialog, or shows an error
 * prompt when there is no device. Kind 2 first asks for USB permission if needed, or else opens
 * the USB pairing screen with the matched device's ids. Every other kind starts a scan through the
 * fragment.
 */
package app.devicelist;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.View;

import adapter.DeviceCategoryAdapter;

import com.selviro.velbevan.data.DeviceSelectPage;
import com.selviro.velbevan.ui.DeviceUsbActivity;
import com.velbevan.audio.R;

import app.devicedialog.DeviceSelectDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表页的点击事件，按 kind 区分：
 * 0 为选择设备，2 为 USB 配对，其余为扫描按钮。
 */
public final class DeviceClickListener implements View.OnClickListener {
    public final int kind;
    public final DeviceListFragment f;

    public DeviceClickListener(DeviceListFragment f, int kind) {
        this.kind = kind;
        this.f = f;
    }

    @Override
    public final void onClick(View v) {

        switch (this.kind) {
            case 0: {
                DeviceListFragment fragment = f;
                // This is the current value of the connect-state LiveData; it can be null before
                // any value is posted, and null is treated like an empty list.
                List currentList = (List) fragment.deviceViewModel.getConnectState().getValue();
                if (null == currentList || currentList.isEmpty()) {
                    fragment.showErrorDialog(false, fragment.getString(R.string.ml_please_add_device), null);
                } else {
                    DeviceSelectDialogFragment dialog = new DeviceSelectDialogFragment();
                    dialog.devices = new ArrayList<>();
                    // 每页两台设备
                    int pageCount = (int) Math.ceil(currentList.size() / 2.0);
                    for (int page = 0; page < pageCount; page++) {
                        int start = page * 2;
                        // subList returns a view backed by currentList, not a separate copy.
                        List pageItems = currentList.subList(start, Math.min(start + 2, currentList.size()));
                        dialog.devices.add(new DeviceSelectPage(pageItems, page));
                    }
                    DeviceCategoryAdapter adapter = dialog.adapter;
                    // If the dialog already has an adapter, it is refreshed with the pages and its
                    // indicators are redrawn; otherwise only the devices field carries them.
                    if (adapter != null) {
                        adapter.items = dialog.devices;
                        adapter.notifyDataSetChanged();
                        dialog.addIndicators();
                    }
                    // The kind 6 result handler runs the location and permission checks for the
                    // chosen device before opening the find-device screen.
                    dialog.host = new DeviceListObserver(fragment, 6);
                    dialog.show(fragment.getChildFragmentManager(), "DeviceSelectDialog");
                }
                break;
            }

            case 1: {
                f.onScanClicked();
                break;
            }

            case 2: {
                DeviceListFragment fragment = f;

                // 待授权的 USB 设备还没有权限时先申请权限
                UsbDevice pendingDevice = fragment.pendingPermissionDevice;
                UsbManager usbManager = fragment.usbManager;
                // The permission check needs both the pending device and the USB service; if
                // either is null, the pairing screen opens directly.
                if (pendingDevice != null && usbManager != null
                        && !usbManager.hasPermission(pendingDevice)) {
                    fragment.showUsbPermissionGuide(fragment.pendingPermissionDevice);
                    return;
                }
                // 跳转 USB 配对界面
                Intent i = new Intent(fragment.requireContext(),
                        DeviceUsbActivity.class);
                // Without a matched device, the pairing screen opens with no extras.
                if (fragment.matchedDevice != null) {
                    i.putExtra(
                            "extra_usb_vid",
                            fragment.matchedDevice.getVendorId());
                    i.putExtra(
                            "extra_usb_pid",
                            fragment.matchedDevice.getProductId());
                    // The product name is preferred; when it is null or empty, the system device
                    // name is sent instead.
                    String productName = fragment.matchedDevice.getProductName();
                    i.putExtra(
                            "extra_usb_device_name",
                            (productName != null && !productName.isEmpty())
                                    ? productName : fragment.matchedDevice.getDeviceName());
                }
                fragment.startActivity(i);
                break;
            }

            default: {
                f.onScanClicked();
                break;
            }
        }
    }
}
