/*
 * Collects BLE advertisements from supported products into a map keyed by classic (EDR) MAC and
 * publishes them as list items to a scan view model's LiveData. The constructor subscribes to the
 * device manager and tries to register an RCSP event callback. If the controller is not ready yet,
 * registerRcspCallback can be called again later. A publish runs after every advertisement and
 * when a scan stops with nothing found. Both publishing and scan-state forwarding do nothing until
 * scanView and scanPresenter are assigned.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.data.BleAdvMsg;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.data.DeviceListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

import app.bluetooth.BluetoothEventListener;
import app.bluetooth.BluetoothManager;
import app.bluetooth.BluetoothManagerHolder;
import app.bluetooth.DeviceManagerHolder;
import app.model.BleScanState;
import model.DeviceModel;
import app.user.viewmodel.DeviceScanViewModel;
import app.user.viewmodel.ScanViewModelHolder;

public final class DeviceScanModelImpl extends BluetoothEventListener {

    /**
     * Insertion-ordered, so the list shows devices in first-seen order. Putting an existing MAC
     * again replaces the entry without moving it.
     */
    public final LinkedHashMap<String, DeviceInfo> devicesByMac = new LinkedHashMap<>();
    public final HashMap<String, DeviceInfo> devicesByName = new HashMap<>();
    public final BluetoothManager scanFilter;
    public final DeviceCallbacks bleCallback;
    public final CallbackAdapter eventCallback;
    public ScanViewModelHolder scanView;
    public ScanViewModelHolder scanPresenter;
    /**
     * Set only after a successful registration, so the callback is never added twice.
     */
    public boolean rcspCallbackRegistered;

    public DeviceScanModelImpl() {
        HashSet deviceSet = BluetoothManager.listeners;
        this.scanFilter = BluetoothManagerHolder.instance;
        this.bleCallback = new DeviceCallbacks(2, this);
        this.eventCallback = new CallbackAdapter(3, this);
        Handler handler = new Handler();

        DeviceManagerHolder.INSTANCE.addListener(this.eventCallback);
        this.registerRcspCallback();
    }

    /**
     * The early returns leave the flag false, so a later call can retry once RCSPController is
     * initialized.
     */
    public final void registerRcspCallback() {
        if (this.rcspCallbackRegistered) {
            return;
        }

        if (!RCSPController.isInit()) {
            LogUtil.info("DeviceScanModelImpl", "RCSPController not initialized yet; defer BTRcspEventCallback");
            return;
        }

        RCSPController controller = RCSPController.getInstance();

        if (controller == null) {
            LogUtil.info("DeviceScanModelImpl", "RCSPController.getInstance() is null");
            return;
        }

        controller.addBTRcspEventCallback(this.bleCallback);
        this.rcspCallbackRegistered = true;
    }

    @Override
    public void onAdvertisement(BluetoothDevice device, BleAdvMsg advMsg) {
        if (device != null) {
            DeviceModel deviceModel = DeviceModel.fromPid(advMsg.getPid());

            // Drops advertisements whose pid maps to no model, to an unsupported model, or to
            // product id 2.
            if (deviceModel != null &&
                    deviceModel.isSupported() &&
                    deviceModel.getProductId() != 2) {

                LogUtil.info("DeviceScanModelImpl", "dealDiscoveryDeviceBle = " + advMsg);

                // Name precedence is the BLE name, then the classic device's name if one is found
                // for the EDR MAC (even when that name is null), then the product name if the
                // result is null or empty.
                String deviceName = device.getName();
                BluetoothDevice bluetoothDevice =
                        BluetoothUtil.getBluetoothDevice(advMsg.getEdrMac());

                if (bluetoothDevice != null) {
                    deviceName = bluetoothDevice.getName();
                }

                if (StringUtil.isNullOrEmpty(deviceName)) {
                    deviceName = deviceModel.getProductName();
                }

                DeviceInfo info = new DeviceInfo();
                info.setMac(advMsg.getEdrMac());
                info.setBleMac(device.getAddress());
                info.setDeviceName(deviceName);
                info.setBrandId(advMsg.getBid());
                info.setLicense(advMsg.getLicense());
                info.setProductId(deviceModel.getProductId());
                info.setIconResId(deviceModel.getIconResId());
                info.setImageResId(deviceModel.getImageResId());
                info.setProductName(deviceModel.getProductName());
                // Connected only when the advertised EDR state is exactly 1.
                info.setConnected(advMsg.getEdrConnectState() == 1);
                info.setLastRecordTime(System.currentTimeMillis());

                // Keyed by EDR MAC, so repeated advertisements from one device refresh a single
                // entry and its timestamp.
                this.devicesByMac.put(info.getMac(), info);
            }
        }

        // Runs even for null or filtered advertisements, so the current list is re-posted each
        // time.
        this.publishDevices();
    }

    @Override
    public void onScanStateChanged(BleScanState state) {
        // Non-empty results were already published on each advertisement. Only an empty map needs
        // posting here, which gives the view an empty list and scanningState TRUE.
        if (state == BleScanState.BLE_SCAN_STOP && this.devicesByMac.isEmpty()) {
            this.publishDevices();
        }

        if (this.scanPresenter != null) {
            // postValue lets this callback run off the main thread.
            this.scanPresenter.viewModel.connectingState.postValue(state);
        }
    }

    public final void publishDevices() {
        if (this.scanView == null) {
            return;
        }

        // Works on a copy of the values and skips null entries.
        ArrayList<DeviceInfo> devices = new ArrayList<>(this.devicesByMac.values());
        DeviceScanViewModel viewModel = this.scanView.viewModel;
        ArrayList<DeviceListItem> items = new ArrayList<>();
        for (DeviceInfo info : devices) {
            if (info == null) {
                continue;
            }
            DeviceListItem item = new DeviceListItem(info);
            item.setProductImageResId(info.getImageResId());
            items.add(item);
        }

        // The live data holders are created on first use
        if (viewModel.scanResults == null) {
            viewModel.scanResults = new androidx.lifecycle.MutableLiveData();
        }
        viewModel.scanResults.postValue(items);
        // scanningState is posted only when the list is empty.
        if (items.isEmpty()) {
            if (viewModel.scanningState == null) {
                viewModel.scanningState = new androidx.lifecycle.MutableLiveData();
            }
            viewModel.scanningState.postValue(Boolean.TRUE);
        }
    }
}
