/*
 * Connects a chosen headset and feeds the device list to the UI through the DeviceListModelImpl
 * held in connection. getConnectState creates its LiveData once and then binds callbacks: it
 * registers the RCSP event callback, sets a DeviceConnectHolder as the list's view model and
 * pushes DeviceManager's sorted device list. connectDevice stores the caller's callback and target
 * address on the list and the manager. It then either hands the device to DeviceManager over SPP
 * or drives an RCSP connection, which a delayed ConnectDeviceTask starts. onCleared removes the
 * listener and the RCSP callback that these paths register.
 */
package app.user.viewmodel;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.bluetooth.BluetoothManager;
import app.bluetooth.BluetoothManagerHolder;
import app.bluetooth.ConnectDeviceTask;
import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManagerHolder;
import app.device.DeviceListModelImpl;
import app.device.UpgradeCallback;
import app.task.ScanTimeoutTask;

import model.DeviceModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.PreviewDeviceInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public final class DeviceConnectViewModel extends ViewModel {
    public final DeviceListModelImpl connection = new DeviceListModelImpl();
    public final HashMap pendingCallbacks = new HashMap();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public MutableLiveData connectState;
    public PreviewDeviceInfo previewDevice;
    public MutableLiveData connectingState;
    public ScanTimeoutTask scanTimeout;

    @Override
    public final void onCleared() {
        DeviceListModelImpl deviceList = this.connection;
        DeviceManagerHolder.INSTANCE.removeListener(deviceList.managerListener);
        // The flag keeps removal paired with registerRcspCallback; clearing it makes a second
        // onCleared skip the RCSP call.
        if (deviceList.callbackRegistered) {
            RCSPController rcsp = RCSPController.getInstance();
            if (rcsp != null) {
                rcsp.removeBTRcspEventCallback(deviceList.rcspEventCallback);
            }
            deviceList.callbackRegistered = false;
        }
    }

    // ============================================================
    //  设备连接
    // ============================================================
    public void connectDevice(String mac, UpgradeCallback callback) {
        DeviceListModelImpl deviceList = this.connection;
        // The callback and currentAddress are set before the product lookup, so they change even
        // when the lookup fails and onFail is called.
        deviceList.pendingCallback = callback;
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        manager.currentAddress = mac;
        DeviceModel device = manager.getProduct(mac);
        if (device == null) {
            callback.onFail();
            return;
        }
        BluetoothDevice btDevice = BluetoothUtil.getBluetoothDevice(mac);
        // Connect type 2 is the only value routed to connectSpp; pendingMac is recorded first, and
        // the callback is not invoked on this path.
        if (device.getConnectType() == 2) {
            // 非 RCSP 设备交由 DeviceManager 连接
            deviceList.pendingMac = mac;
            manager.connectSpp(btDevice);
        } else {
            // RCSP 协议设备
            deviceList.registerRcspCallback();
            RCSPController rcsp = RCSPController.getInstance();
            if (rcsp == null) {
                LogUtil.info("DeviceListModelImpl", "connectDevice: RCSPController null");
                callback.onFail();
                return;
            }
            // A different device that is currently in use is disconnected first. An RCSP link
            // already open to the target itself is also dropped, so the delayed task below starts
            // from a disconnected state.
            BluetoothDevice current = rcsp.getUsingDevice();
            if (current != null && !current.getAddress().equals(mac)) {
                rcsp.disconnectDevice(current);
            }
            deviceList.pendingMac = mac;
            if (rcsp.isDeviceConnected(btDevice)) {
                rcsp.disconnectDevice(btDevice);
            }
            // The profile connections are attempted only when the address has no classic Bluetooth
            // connection. The boolean that each reflective connect returns is discarded, and a
            // missing or inaccessible method is only printed.
            if (!BluetoothUtil.isConnectClassicBT(mac)) {
                // 通过反射连接 A2DP 与 Headset 配置文件
                BluetoothManager bluetoothManager = BluetoothManagerHolder.instance;
                // With a null BluetoothDevice both profile attempts are skipped, but the delayed
                // RCSP task is still scheduled.
                if (btDevice != null) {
                    BluetoothA2dp a2dp = bluetoothManager.a2dpProfile;
                    try {
                        Method connectMethod = BluetoothA2dp.class
                                .getDeclaredMethod("connect", BluetoothDevice.class);
                        connectMethod.setAccessible(true);
                        ((Boolean) connectMethod.invoke(a2dp, btDevice)).booleanValue();
                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    BluetoothHeadset headset = bluetoothManager.headsetProfile;
                    try {
                        Method connectMethod = BluetoothHeadset.class
                                .getDeclaredMethod("connect", BluetoothDevice.class);
                        connectMethod.setAccessible(true);
                        ((Boolean) connectMethod.invoke(headset, btDevice)).booleanValue();
                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
            ConnectDeviceTask pendingTask = deviceList.connectTask;
            Handler handler = deviceList.mainHandler;
            // Any task still waiting from an earlier connectDevice is removed, so repeated calls
            // leave at most one pending connection attempt.
            if (pendingTask != null) {
                handler.removeCallbacks(pendingTask);
            }
            deviceList.connectTask = new ConnectDeviceTask(rcsp, btDevice, 1);
            // ConnectDeviceTask runs 2000 ms later on the list's main handler, after the profile
            // connects above have been issued.
            handler.postDelayed(deviceList.connectTask, 2000L);
        }
    }

    // ============================================================
    //  回调注册
    // ============================================================
    /**
     * 注册设备列表回调并刷新当前设备列表
     */
    public void bindCallbacks(){
        DeviceConnectHolder listviewmodel=new DeviceConnectHolder(this);
        DeviceListModelImpl devicelist=this.connection;
        devicelist.registerRcspCallback();
        devicelist.listViewModel=listviewmodel;
        devicelist.updateDeviceList(DeviceManagerHolder.INSTANCE.getSortedDeviceList());
    }

    /**
     * Only the first call binds callbacks; later calls return the same LiveData without
     * registering again.
     */
    public MutableLiveData getConnectState() {
        if (this.connectState == null) {
            this.connectState = new MutableLiveData();
            this.bindCallbacks();
        }
        return this.connectState;
    }
}
