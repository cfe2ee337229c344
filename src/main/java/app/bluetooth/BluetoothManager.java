/*
 * Wraps the default Bluetooth adapter and its LE scanner, keeps A2DP and headset profile proxies,
 * and passes scan events to a static set of listeners. The constructor builds the helper objects:
 * a broadcast receiver, a handler, a scan timeout task, two profile listeners and the scan
 * callback. registerReceivers must then be called with the app context. It subscribes to adapter,
 * device and profile broadcasts and requests both profile proxies, which arrive later through
 * ProfileServiceListener.
 */
package app.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.appcompat.app.g0_2;

import app.core.BleScanCallback;

import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.App;

import java.util.HashSet;

import app.model.BleScanState;
import app.task.ScanTimeoutTask;

public final class BluetoothManager {

    /**
     * Raw set shared by all instances. stopLeScan casts each element to BluetoothEventListener, so
     * any other element type fails there with ClassCastException.
     */
    public static final HashSet listeners;
    public boolean scanning;
    public BluetoothA2dp a2dpProfile;
    public BluetoothHeadset headsetProfile;
    public BluetoothAdapter adapter;
    public BluetoothLeScanner leScanner;
    public final Handler handler;
    public final ScanTimeoutTask stopScanTask;
    public final ProfileServiceListener a2dpListener;
    public final ProfileServiceListener headsetListener;
    public final BleScanCallback scanCallback;
    public final g0_2 stateReceiver;

    static {
        listeners = new HashSet();
    }

    public BluetoothManager() {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        adapter = defaultAdapter;
        leScanner = defaultAdapter.getBluetoothLeScanner();
        stateReceiver = new g0_2(this);
        // new Handler() binds to the looper of the constructing thread, so the instance must be
        // created on a thread that has one, such as the main thread.
        handler = new Handler();
        stopScanTask = new ScanTimeoutTask(1, this);
        a2dpListener = new ProfileServiceListener(this, 0);
        headsetListener = new ProfileServiceListener(this, 1);
        scanCallback = new BleScanCallback(1, this);
    }

    public final void registerReceivers(App context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        intentFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        intentFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.device.action.FOUND");
        context.registerReceiver(this.stateReceiver, intentFilter);
        // Profile constants 2 and 1 are BluetoothProfile.A2DP and HEADSET. Each proxy is delivered
        // later to the matching listener's onServiceConnected, with type 0 for A2DP and 1 for
        // headset.
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(context, this.a2dpListener, 2);
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(context, this.headsetListener, 1);
    }

    public final void stopLeScan() {
        BluetoothAdapter bluetoothAdapter = this.adapter;
        // Nothing happens unless the adapter exists, is enabled and a scanner was obtained.
        // Otherwise the scanning flag, the pending timeout and the listeners are all left
        // untouched.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled() && this.leScanner != null) {
            LogUtil.info("BluetoothManager", "stopLeScan");
            this.scanning = false;
            // Removes any pending post of stopScanTask before the scan is stopped, so it cannot
            // run after this stop.
            this.handler.removeCallbacks(this.stopScanTask);
            this.leScanner.stopScan(this.scanCallback);
            BleScanState state = BleScanState.BLE_SCAN_STOP;
            // Listeners are notified synchronously on the calling thread with BLE_SCAN_STOP.
            for (BluetoothEventListener listener : (HashSet<BluetoothEventListener>) listeners) {
                listener.onScanStateChanged(state);
            }
        }
    }
}
