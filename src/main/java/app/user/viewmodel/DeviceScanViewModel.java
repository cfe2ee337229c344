/*
 * Runs BLE discovery and connection for new headsets through the one DeviceScanModelImpl in
 * scanSession. startScan registers the session on BluetoothManager's shared static listener set,
 * clears previous results and starts an LE scan guarded by a 15-second stop task. Found devices
 * are looked up later by address in devicesByMac. connectDevice stops the scan, leaves the
 * listener set and connects over SPP or RCSP depending on the product's connect type, keeping the
 * caller's callback in the session's devicesByName map keyed by address. onCleared undoes each
 * registration.
 */
package app.user.viewmodel;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.bluetooth.BluetoothEventListener;
import app.bluetooth.BluetoothManager;
import app.bluetooth.DeviceManagerHolder;
import app.device.DeviceScanModelImpl;
import app.device.UpgradeResultListener;
import app.model.BleScanState;
import app.task.ScanTimeoutTask;

import model.DeviceModel;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.DeviceInfo;

import java.util.HashMap;
import java.util.HashSet;

public final class DeviceScanViewModel extends ViewModel {
    public final DeviceScanModelImpl scanSession = new DeviceScanModelImpl();
    public MutableLiveData scanResults;
    public MutableLiveData connectingState;
    public MutableLiveData scanningState;

    @Override
    public final void onCleared() {
        DeviceScanModelImpl scan = this.scanSession;
        scan.scanFilter.stopLeScan();
        // listeners is static, so without this removal the set would keep holding the session
        // after the view model is cleared.
        BluetoothManager.listeners.remove(scan);
        DeviceManagerHolder.INSTANCE.removeListener(scan.eventCallback);
        if (scan.rcspCallbackRegistered) {
            RCSPController rcsp = RCSPController.getInstance();
            if (rcsp != null) {
                rcsp.removeBTRcspEventCallback(scan.bleCallback);
            }
            scan.rcspCallbackRegistered = false;
        }
    }

    // ============================================================
    //  设备连接
    // ============================================================
    /**
     * 连接指定设备
     */
    public void connectDevice(String mac, UpgradeResultListener callback) {
        DeviceScanModelImpl scan = this.scanSession;
        // A malformed address fails through the callback, but an address missing from devicesByMac
        // or a product id with no DeviceModel returns without calling it.
        if (!BluetoothUtil.isBluetoothAddress(mac)) {
            callback.onFail();
            return;
        }
        DeviceInfo info = (DeviceInfo) scan.devicesByMac.get(mac);
        if (info == null) return;
        DeviceModel model = DeviceModel.fromProductId(info.getProductId());
        if (model == null) return;

        // 停止扫描后再连接
        scan.scanFilter.stopLeScan();
        BluetoothManager.listeners.remove(scan);

        // devicesByName stores the caller's callback under the MAC address before either
        // connection is started.
        HashMap callbacks = scan.devicesByName;
        if (model.getConnectType() == 2) {
            // 非 RCSP 设备交由 DeviceManager 连接
            callbacks.put(mac, callback);
            DeviceManagerHolder.INSTANCE.connectSpp(BluetoothUtil.getBluetoothDevice(mac));
        } else {
            // RCSP 协议设备
            scan.registerRcspCallback();
            RCSPController rcsp = RCSPController.getInstance();
            if (rcsp == null) {
                LogUtil.info("DeviceScanModelImpl", "connectDevice: RCSPController null");
                callback.onFail();
                return;
            }
            // 先断开已有连接
            BluetoothDevice current = rcsp.getUsingDevice();
            if (current != null && !current.getAddress().equals(mac)) {
                rcsp.disconnectDevice(current);
            }
            // When the target is already connected over RCSP, the callback succeeds at once and is
            // not stored. Otherwise it is stored, and the connection uses the default option with
            // priority 1 and device authentication enabled.
            if (!rcsp.isDeviceConnected(BluetoothUtil.getBluetoothDevice(mac))) {
                callbacks.put(mac, callback);
                BluetoothOption btOption = BluetoothOption.createDefaultOption()
                        .setPriority(1).setUseDeviceAuth(true);
                rcsp.getBluetoothManager().configure(btOption);
                rcsp.connectDevice(BluetoothUtil.getBluetoothDevice(mac));
            } else {
                callback.onSuccess();
            }
        }
    }

    // ============================================================
    //  扫描控制
    // ============================================================
    /**
     * 启动 BLE 扫描
     */
    public void startScan() {
        if (this.scanningState == null) {
            this.scanningState = new MutableLiveData();
        }
        // false is posted on every call, even when the scan below does not start.
        this.scanningState.postValue(false);

        ScanViewModelHolder holder = new ScanViewModelHolder(this);
        DeviceScanModelImpl scan = this.scanSession;
        scan.registerRcspCallback();
        // Clearing the map drops devices from an earlier scan, so connectDevice finds only
        // addresses recorded after this call.
        scan.devicesByMac.clear();
        scan.scanView = holder;
        BluetoothManager bluetoothManager = scan.scanFilter;
        HashSet listeners = BluetoothManager.listeners;
        listeners.add(scan);
        if (bluetoothManager.adapter == null) {
            bluetoothManager.adapter = BluetoothAdapter.getDefaultAdapter();
        }
        BluetoothAdapter adapter = bluetoothManager.adapter;
        if (adapter != null) {
            if (bluetoothManager.leScanner == null) {
                bluetoothManager.leScanner = adapter.getBluetoothLeScanner();
            }
            // The scan starts only with a scanner, an enabled adapter and no scan already running;
            // otherwise the session stays registered but nothing starts.
            if (bluetoothManager.leScanner != null && bluetoothManager.adapter.isEnabled()
                    && !bluetoothManager.scanning) {
                LogUtil.info("BluetoothManager", "scanLeDevice...");
                Handler handler = bluetoothManager.handler;
                ScanTimeoutTask timeoutTask = bluetoothManager.stopScanTask;
                // The stop task is removed before being reposted, so one timeout is pending and it
                // fires 15000 ms after this start.
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, 15000L);
                bluetoothManager.scanning = true;
                bluetoothManager.leScanner.startScan(bluetoothManager.scanCallback);
                BleScanState state = BleScanState.BLE_SCAN_START;
                // Every registered listener, this session included, is told that the scan started.
                for (BluetoothEventListener listener : (HashSet<BluetoothEventListener>) listeners) {
                    listener.onScanStateChanged(state);
                }
            }
        }
    }
}
