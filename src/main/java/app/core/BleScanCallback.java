/*
 * Receives BLE scan callbacks and picks its behaviour from a mode fixed at construction. Mode 0
 * only passes calls to the base class and logs failures through FeatureLog. Any other mode logs
 * failures through LogUtil and, for each single scan result, parses the manufacturer-specific
 * payload into a BleAdvMsg and hands matching ones to the listeners held by
 * app.bluetooth.BluetoothManager. The hub object is used only in the non-zero mode, where it is
 * cast to that manager type, while batched results reach the base class in every mode and are not
 * parsed.
 */
package app.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.BleAdvMsg;

import java.util.HashSet;
import java.util.List;

import app.audio.FeatureLog;
import app.bluetooth.BluetoothManager;
import app.bluetooth.BluetoothEventListener;

public final class BleScanCallback extends ScanCallback {

    /**
     * Read by every callback's switch; app.core.BluetoothManager builds its instance with 0, the
     * passive mode, and any other value turns on advertisement parsing.
     */
    public final int scanMode;
    /**
     * Held as Object, but in the non-zero mode it must be an app.bluetooth.BluetoothManager or the
     * cast in onScanResult throws ClassCastException.
     */
    public final Object scanHub;

    public BleScanCallback(int mode, Object hub) {
        super();
        this.scanMode = mode;
        this.scanHub = hub;
    }

    @Override
    public final void onBatchScanResults(List list) {
        // Both branches behave the same, so batched results are never parsed; only onScanResult
        // forwards advertisements.
        switch (this.scanMode) {
            case 0:
                super.onBatchScanResults(list);
                return;
            default:
                super.onBatchScanResults(list);
                return;
        }
    }

    @Override
    public final void onScanFailed(int i) {
        // The error code is logged in both modes, through FeatureLog for mode 0 and LogUtil
        // otherwise.
        switch (this.scanMode) {
            case 0:
                super.onScanFailed(i);
                FeatureLog.logError("BluetoothManager", "onScanFailed : " + i);
                return;
            default:
                super.onScanFailed(i);
                LogUtil.error("BluetoothManager", "onScanFailed : " + i);
                return;
        }
    }

    @Override
    public final void onScanResult(int i, ScanResult scanResult) {
        switch (this.scanMode) {
            case 0:
                super.onScanResult(i, scanResult);
                return;
            default:
                super.onScanResult(i, scanResult);
                // Returns null when the advertisement has no entry for this manufacturer id, and
                // the check below then returns without logging.
                byte[] byteArray = scanResult.getScanRecord().getManufacturerSpecificData(47138);
                if (byteArray != null) {
                    BleAdvMsg bleAdvMsg = new BleAdvMsg(byteArray);
                    // Only advertisements carrying the expected brand id are forwarded
                    if (bleAdvMsg.getBid() == 309) {
                        LogUtil.info("BluetoothManager", "scan result " + bleAdvMsg);
                        app.bluetooth.BluetoothManager manager = (app.bluetooth.BluetoothManager) scanHub;
                        BluetoothDevice device = scanResult.getDevice();
                        HashSet listeners = app.bluetooth.BluetoothManager.listeners;
                        // getClass() only dereferences the hub, so a null hub fails with
                        // NullPointerException before any listener runs.
                        manager.getClass();
                        // Every listener registered in BluetoothManager.listeners gets each matching
                        // advertisement; repeated advertisements from one device are not
                        // deduplicated.
                        for (BluetoothEventListener listener : (HashSet<BluetoothEventListener>) app.bluetooth.BluetoothManager.listeners) {
                            listener.onAdvertisement(device, bleAdvMsg);
                        }
                    }
                    return;
                } else {
                    return;
                }

        }
    }
}
