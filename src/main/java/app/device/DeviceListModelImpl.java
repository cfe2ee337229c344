/*
 * Connects device-list screens to the device manager and the JieLi RCSP SDK. It registers
 * listeners on DeviceManagerHolder and RCSPController, then turns device info, preview data and
 * battery readings into state on the DeviceConnectViewModel reached through listViewModel and
 * previewViewModel. updatePreviewDevice caches the preview's battery by MAC, and updateDeviceList
 * reads that cache when it rebuilds the sorted list. A one-shot pendingCallback is matched by MAC
 * and cleared after use. The RCSP event callback is attached lazily, since the SDK may not be
 * initialized when the model is built.
 */
package app.device;

import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.velbevan.data.PreviewDeviceInfo;

import java.util.ArrayList;
import java.util.Collections;

import app.bluetooth.ConnectDeviceTask;
import app.bluetooth.DeviceManagerHolder;
import app.callback.CallbackDispatcher;
import app.speech.BackgroundTask;
import app.user.viewmodel.DeviceConnectHolder;
import app.user.viewmodel.DeviceConnectViewModel;
import app.task.ScanTimeoutTask;
import common.SortComparator;

public final class DeviceListModelImpl {
    /**
     * Main-looper handler, so work posted by listenBattery runs on the main thread after its
     * delay.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One-shot completion paired with pendingMac; notifyPendingCallback fires it only for that MAC
     * and then clears it.
     */
    public UpgradeCallback pendingCallback;
    public String pendingMac = "";
    public final DeviceCallbacks rcspEventCallback = new DeviceCallbacks(0, this);
    /**
     * Set only after addBTRcspEventCallback succeeds, so a skipped registration is retried on the
     * next registerRcspCallback call and a successful one is never repeated.
     */
    public boolean callbackRegistered;
    /**
     * Either holder may be null, and then updateDeviceList or updatePreviewDevice drops its input.
     */
    public DeviceConnectHolder listViewModel;
    public DeviceConnectHolder previewViewModel;
    public final CallbackAdapter managerListener = new CallbackAdapter(0, this);
    public PreviewDeviceInfo previewInfo;
    public ConnectDeviceTask connectTask;

    /**
     * The RCSP step is skipped if the SDK is not yet initialized; fetchJlBattery retries it later.
     */
    public DeviceListModelImpl() {
        DeviceManagerHolder.INSTANCE.addListener(this.managerListener);
        this.registerRcspCallback();
    }

    /** Completes the pending callback once, if it belongs to the given device. */
    public static void notifyPendingCallback(DeviceListModelImpl model, String mac, boolean success) {
        // mac must be non-null because equals is called on it. After success or failure the field
        // is nulled, so a second report for the same MAC does nothing.
        if (model.pendingCallback != null && mac.equals(model.pendingMac)) {
            if (success) {
                model.pendingCallback.onSuccess();
            } else {
                model.pendingCallback.onFail();
            }
            model.pendingCallback = null;
        }
    }

    public final void registerRcspCallback() {
        if (!this.callbackRegistered) {
            if (!RCSPController.isInit()) {
                LogUtil.info("DeviceListModelImpl", "RCSPController not initialized yet; skip BTRcspEventCallback until initSdk()");
            } else {
                RCSPController controller = RCSPController.getInstance();
                if (controller == null) {
                    LogUtil.info("DeviceListModelImpl", "RCSPController.getInstance() is null");
                } else {
                    controller.addBTRcspEventCallback(this.rcspEventCallback);
                    this.callbackRegistered = true;
                }
            }
        }

    }

    /**
     * Finds the manager registered under this MAC. The cast throws ClassCastException if it is
     * another manager type, and the work is posted 100 ms later on the main thread rather than run
     * inline.
     */
    public final void listenBattery(String mac) {
        DefaultDeviceCommManager manager =
                (DefaultDeviceCommManager) DeviceManagerHolder.INSTANCE.commManagers.get(mac);
        if (manager == null) {
            LogUtil.info("DeviceListModelImpl", "setBatteryListener failed");
        } else {
            this.mainHandler.postDelayed(new BackgroundTask(4, this, manager, mac), 100L);
        }
    }

    public final void fetchJlBattery() {
        // Retries registration first so the event callback is attached once the SDK is up; the
        // result of getDeviceSettingsInfo goes to CallbackDispatcher kind 13.
        this.registerRcspCallback();
        RCSPController controller = RCSPController.getInstance();
        if (controller == null) {
            LogUtil.info("DeviceListModelImpl", "fetchJlBattery: RCSPController null");
        } else {
            controller.getDeviceSettingsInfo(
                    controller.getUsingDevice(), 1, new CallbackDispatcher(13, this));
        }
    }

    public final void updateDeviceList(ArrayList deviceInfoList) {
        DeviceConnectHolder holder = this.listViewModel;
        if (holder != null) {
            DeviceConnectViewModel viewModel = holder.viewModel;
            ArrayList items = new ArrayList<>();
            // A non-DeviceInfo element throws ClassCastException; null elements are logged and
            // skipped.
            for (DeviceInfo info : (ArrayList<DeviceInfo>) deviceInfoList) {
                if (info == null) {
                    LogUtil.info("DeviceListViewModel", "Found null deviceInfo in deviceInfoList, skipping");
                    continue;
                }
                DeviceListItem item = new DeviceListItem(info);
                // pendingCallbacks maps a MAC to the BatteryInfo cached by updatePreviewDevice.
                // For example, if MAC A is cached and A is not connected, the item gets that
                // battery and lastConnect true.
                BatteryInfo batteryInfo = (BatteryInfo) viewModel.pendingCallbacks.get(info.getMac());
                if (batteryInfo != null) {
                    item.setBatteryInfo(batteryInfo);
                    if (!info.isConnected()) {
                        item.setLastConnect(true);
                    }
                } else {
                    // fall back to the battery of the previewed device
                    PreviewDeviceInfo preview = viewModel.previewDevice;
                    if (preview != null) {
                        DeviceListItem previewItem = preview.getDeviceListItem();
                        if (previewItem != null && previewItem.getMac().equals(info.getMac())) {
                            item.setBatteryInfo(viewModel.previewDevice.getBatteryInfo());
                            // This branch tests the preview item's connection, not that of info.
                            if (!previewItem.isConnected()) {
                                item.setLastConnect(true);
                            }
                        }
                    }
                }
                items.add(item);
            }
            // Sorting happens after every item is built, and the whole list is published at once.
            Collections.sort(items, new SortComparator(4, viewModel));
            viewModel.connectState.setValue(items);
        }
    }

    public final void updatePreviewDevice(PreviewDeviceInfo previewInfo) {
        DeviceConnectHolder holder = this.previewViewModel;
        if (holder != null) {
            DeviceConnectViewModel viewModel = holder.viewModel;
            // A null previewInfo is still published and stored; only the battery cache is skipped.
            viewModel.connectingState.setValue(previewInfo);
            viewModel.previewDevice = previewInfo;
            if (previewInfo != null && previewInfo.getDeviceListItem() != null && previewInfo.getBatteryInfo() != null) {
                // Cached per MAC so updateDeviceList keeps showing this battery after the preview
                // moves to another device.
                viewModel.pendingCallbacks.put(previewInfo.getDeviceListItem().getMac(), previewInfo.getBatteryInfo());
            }
            ScanTimeoutTask pendingTask = viewModel.scanTimeout;
            Handler handler = viewModel.mainHandler;
            if (pendingTask != null) {
                // Cancelling the earlier task makes this a debounce. Three calls 50 ms apart leave
                // only the last ScanTimeoutTask, which runs 150 ms after the final call.
                handler.removeCallbacks(pendingTask);
            }
            handler.postDelayed(viewModel.scanTimeout = new ScanTimeoutTask(9, viewModel), 150L);
        }
    }
}
