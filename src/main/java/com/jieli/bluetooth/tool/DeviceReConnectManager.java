/*
 * Drives automatic reconnection to remembered Bluetooth devices. A periodic timer task keeps one
 * target, choosing it if none is set from system-connected history devices not connected here, or
 * from history devices when nothing is connected. For that target it tries an SPP connect, a BLE
 * connect or a scan. Bluetooth callbacks react to scan hits and connection changes by pausing,
 * resuming or stopping that task. A main-looper Handler holds a single delayed timeout message,
 * whose presence marks a reconnect as active, and delivers success or failure to listeners keyed
 * by address.
 */
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.core3.LogUtil2;
import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.interfaces.OnReconnectHistoryRecordListener;
import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.selviro.lib.util.BluetoothUtil;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.JL_Log;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 设备重连工具类
 * @deprecated 已过时。
 */
@Deprecated
public class DeviceReConnectManager {

    public static final String TAG = DeviceReConnectManager.class.getSimpleName();

    public static volatile DeviceReConnectManager instance;

    /**
     * Period of the timer task in milliseconds: 3000 * 6 = 18000, so a target is retried roughly
     * every 18 seconds.
     */
    public static final int TIMER_PERIOD = 3000 * 6;   //重连定时器周期
    /**
     * Used by the no-argument startReconnectTask, which tryReconnect calls.
     */
    public static final long DEFAULT_RECONNECT_TIMEOUT = 36000L; //默认重连超时时间
    /**
     * Passed to each SPP/EDR or BLE scan started by the timer task, so one scan fits inside a
     * timer period.
     */
    public static final long SCAN_TIMEOUT = 16000L; //扫描超时时间
    /**
     * While a message with this code is queued, isDeviceReconnecting reports true, so the queued
     * message doubles as the "reconnect active" flag.
     */
    public static final int MSG_RECONNECT_TIMEOUT = 21281; //重连超时消息

    public final IBluetoothOperation bluetoothOperation;
    /**
     * Current reconnect target, written through setReconnectDevice and read through
     * getReconnectDevice by the timer thread, the callbacks and the main thread.
     */
    public final AtomicReference<HistoryBluetoothDevice> reconnectDevice = new AtomicReference<>();
    /**
     * Records handed to addReconnectDevice that are still awaiting an outcome; an entry is removed
     * on success, failure, timeout or stop.
     */
    public final List<HistoryBluetoothDevice> pendingDevices = new CopyOnWriteArrayList<>();

    /**
     * One listener per record address; a second request for the same address replaces the earlier
     * listener, and each listener is removed as it fires, so it is called at most once.
     */
    public final Map<String, OnReconnectHistoryRecordListener> listeners = new ConcurrentHashMap<>();

    public Timer timer;
    public ReConnectTask reconnectTask;

    /**
     * Length of the current timeout window in ms; 0 when no task is running.
     */
    public long timeoutTime = 0;  //重连超时时间。
    public long startTime = 0; //任务启动时间
    /**
     * Computed by pauseReconnectTask and consumed by resumeReconnectTask; startReconnectTask and
     * stopReconnectTask reset it to 0.
     */
    public long leftTimeoutTime = 0; //暂停任务时，任务剩余超时时间。

    public final DeviceAddrManager addrManager;

    /**
     * Bound to the main looper, so timeout handling and listener callbacks run on the main thread
     * whatever thread posts them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);

    public final BluetoothCallbackImpl bluetoothCallback = new BluetoothCallbackImpl() {
        @Override
        public void onAdapterStatus(boolean isBluetoothOn, boolean isBleOn) {
            // Turning Bluetooth off ends the task, which reports failure for the current target.
            if (!isBluetoothOn) {
                stopReconnectTask(); //bt disable
            }
        }

        @Override
        public void onDiscoveryStatus(boolean isBle, boolean isScanning) {

        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage scanMessage) {
            if (device == null) return;
            // A hit is relevant only while a timeout window is queued or the device is pending,
            // and it must also pass checkIsReconnectDevice.
            boolean isDeviceReconnecting = isDeviceReconnecting() || isDeviceInPendingList(device);
            boolean isReConnectDevice = checkIsReconnectDevice(device);
            JL_Log.d(TAG, "onDiscovery", CommonUtil.formatString("isDeviceReconnecting : %s, isReConnectDevice : %s, device : %s",
                    isDeviceReconnecting, isReConnectDevice, BluetoothUtil.printBtDeviceInfo(device)));
            if (!isDeviceReconnecting || !isReConnectDevice) return;
            // Pausing first stops the timer and any scan and saves the remaining timeout, so the
            // task does not compete with this connect attempt.
            pauseReconnectTask();
            int result = bluetoothOperation.connectBtDevice(device);
            JL_Log.d(TAG, "onDiscovery", "connectBtDevice : " + result);
            // A nonzero result means the attempt did not start, so the saved window is restored;
            // if none remained, the task stops instead.
            if (result != 0) {
                resumeReconnectTask();
            }
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            JL_Log.d(TAG, "onConnection", "device : " + BluetoothUtil.printBtDeviceInfo(device) + ", status : " + BluetoothUtil.printConnectionState(status));
            switch (status) {
                // Status 1 or 4 is treated as a connection. Success is posted before
                // stopReconnectTask posts its failure, and posts run in order, so for the same
                // address the success removes the listener and the later failure finds none.
                case 1:
                case 4:
                    boolean isComplete = handleDeviceConnected(device);
                    stopReconnectTask();
                    // A connection that matched no pending record leaves the targets untouched, so
                    // another target is looked for.
                    if (!isComplete) {
                        tryReconnect();
                    }
                    break;
                // Status 2 or 0 resumes the paused window, but only for a device that is both
                // relevant and active, mirroring the check in onDiscovery.
                case 2:
                case 0:
                    boolean isReConnectDevice = checkIsReconnectDevice(device);
                    boolean isReconnectDevice = isDeviceReconnecting() || isDeviceInPendingList(device);
                    JL_Log.d(TAG, "onConnection", "isDeviceReconnecting : " + isReconnectDevice + ", isReConnectDevice : " + isReConnectDevice);
                    if (!isReConnectDevice || !isReconnectDevice) return;
                    resumeReconnectTask();
                    break;
            }
        }
    };

    public DeviceReConnectManager(IBluetoothOperation operation) {
        this.bluetoothOperation = CommonUtil.checkNotNull(operation);
        bluetoothOperation.registerBluetoothCallback(bluetoothCallback);
        addrManager = DeviceAddrManager.getInstance();
    }

    /**
     * Double-checked locking on the volatile field; the operation argument is used only by the
     * call that creates the instance, and release clears the field so a later call builds a new
     * one.
     */
    public static DeviceReConnectManager getInstance(IBluetoothOperation operation) {
        if (instance == null) {
            synchronized (DeviceReConnectManager.class) {
                if (instance == null) {
                    instance = new DeviceReConnectManager(operation);
                }
            }
        }
        return instance;
    }

    /**
     * Returning false lets the Handler's own handleMessage run as well. A timeout carrying a
     * record reports code 4132 for it first; stopReconnectTask then reports failure for the
     * current target, whose listener is already gone if it has the same address.
     */
    public final boolean handleMessage(Message msg) {
        if (msg.what == MSG_RECONNECT_TIMEOUT) {
            JL_Log.w(TAG, "MSG_RECONNECT_HISTORY_DEVICE_TIMEOUT", "timeout.");
            Object obj = msg.obj;
            if (obj instanceof HistoryBluetoothDevice) {
                HistoryBluetoothDevice device = (HistoryBluetoothDevice) obj;
                postReconnectFailed(device, new BaseError(4132, "reconnect device timeout."));
                pendingDevices.remove(device);
            }
            stopReconnectTask();
        }
        return false;
    }

    /**
     * Finds the first pending record whose address matches the connected device, reports success
     * or failure depending on whether the operation sees it as connected, and returns true only
     * when that record was removed from the pending list.
     */
    public final boolean handleDeviceConnected(BluetoothDevice device) {
        if (device == null) return false;
        HistoryBluetoothDevice connectedHistoryDevice = null;
        for (HistoryBluetoothDevice pendingDevice : pendingDevices) {
            String pendingAddr = pendingDevice.getAddress();
            if (addrManager.isMatchDevice(pendingAddr, device.getAddress())) {
                connectedHistoryDevice = pendingDevice;
                break;
            }
        }
        if (null != connectedHistoryDevice) {
            if (bluetoothOperation.isConnectedDevice(device)) {
                postReconnectSuccess(connectedHistoryDevice);
            } else {
                postReconnectFailed(connectedHistoryDevice, new BaseError(2, 8198));
            }
            return pendingDevices.remove(connectedHistoryDevice);
        }
        return false;
    }

    /**
     * Matching goes through addrManager.isMatchDevice rather than plain string equality, so a
     * pending record can match the device under a related address.
     */
    public final boolean isDeviceInPendingList(BluetoothDevice device) {
        if (device == null) return false;
        for (HistoryBluetoothDevice pendingDevice : pendingDevices) {
            if (addrManager.isMatchDevice(pendingDevice.getAddress(), device.getAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops both BLE and classic scans, but only when the operation reports a scan in progress.
     */
    public final void stopScan() {
        if (!bluetoothOperation.isScanning()) return;
        JL_Log.d(TAG, "stopScan", "");
        bluetoothOperation.stopBLEScan();
        bluetoothOperation.stopDeviceScan();
    }

    @Override
    public void finalize() throws Throwable {
        JL_Log.w(TAG, "finalize", "");
        release();
        super.finalize();
    }


    /**
     * 设备是否正在重连
     *
     * @return true ：正在重连；false : 没有重连
     */
    public boolean isDeviceReconnecting() {
        return handler.hasMessages(MSG_RECONNECT_TIMEOUT);
    }

    /**
     * 重连历史记录设备，等待重连相关监听
     *
     * @param historyRecord 设备历史记录
     * @param timeout       重连超时
     * @param listener      重连监听
     */
    public void reconnectHistoryRecord(HistoryBluetoothDevice historyRecord, long timeout, OnReconnectHistoryRecordListener listener) {
        if (historyRecord != null && listener != null) {
            listeners.put(historyRecord.getAddress(), listener);
        }
        addReconnectDevice(historyRecord);
        if (timeout > 0) {
            startReconnectTask(historyRecord, timeout);
        }
    }

    /**
     * 释放
     */
    public void release() {
        // The callback is unregistered first so no Bluetooth event can restart work during
        // teardown. Removing all handler messages also drops success or failure notifications
        // already posted but not yet run.
        bluetoothOperation.unregisterBluetoothCallback(bluetoothCallback);
        stopReconnectTask();
        pendingDevices.clear();
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
        instance = null;
    }

    /**
     * 开启重连任务,默认使用DEFAULT_RECONNECT_TIMEOUT
     */
    public void startReconnectTask() {
        startReconnectTask(null, DEFAULT_RECONNECT_TIMEOUT);
    }

    /**
     * 开启重连任务
     *
     * @param timeout 重连超时时间
     */
    public void startReconnectTask(HistoryBluetoothDevice reconnectDevice, long timeout) {
        JL_Log.i(TAG, "startReconnectTask", "start reconnect task.");
        this.timeoutTime = timeout;
        this.startTime = CommonUtil.getCurrentTime();
        this.leftTimeoutTime = 0;
        startTimer();
        // Any earlier timeout message is dropped so only one window is live; when resuming, the
        // current target is re-attached, so that timeout still reports a per-device failure.
        handler.removeMessages(MSG_RECONNECT_TIMEOUT);
        if (null == reconnectDevice) {
            handler.sendEmptyMessageDelayed(MSG_RECONNECT_TIMEOUT, timeoutTime);
        } else {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_RECONNECT_TIMEOUT, reconnectDevice), timeoutTime);
        }
    }

    /**
     * stopTimer always leaves timer null, so each call cancels any old Timer and schedules a fresh
     * task at delay 0.
     */
    public final void startTimer() {
        stopTimer();
        JL_Log.d(TAG, "startTimer", "");
        if (null == timer) {
            timer = new Timer();
            reconnectTask = new ReConnectTask();
            timer.schedule(reconnectTask, 0, TIMER_PERIOD);
        }
    }

    /**
     * Does nothing if a target is already set. In single-device mode an existing connection clears
     * the target instead. Otherwise a system-connected device with a history record that this
     * operation has not connected wins first.
     */
    public final void selectReconnectDevice() {
        HistoryBluetoothDevice curReconnectDevice = getReconnectDevice();
        if (null != curReconnectDevice) return;
        if (!bluetoothOperation.getBluetoothOption().isUseMultiDevice()
                && bluetoothOperation.getConnectedDevice() != null) {
            setReconnectDevice(null);
            return;
        }
        //检索系统连接的设备
        List<BluetoothDevice> sysConDeviceList = BluetoothUtil.getSystemConnectedBtDeviceList();
        for (BluetoothDevice device : sysConDeviceList) {
            HistoryBluetoothDevice historyDevice = addrManager.findHistoryBluetoothDevice(device);
            if (null == historyDevice) {
                continue;
            }
            BluetoothDevice reconnectionDevice = BluetoothUtil.getRemoteDevice(historyDevice.getAddress());
            if (reconnectionDevice == null) continue;
            if (!bluetoothOperation.isConnectedDevice(reconnectionDevice)) {
                setReconnectDevice(historyDevice);
                break;
            }
        }
        curReconnectDevice = getReconnectDevice();
        if (null != curReconnectDevice) return;
        //检索配对历史设备
        List<HistoryBluetoothDevice> historyBluetoothDevices = addrManager.getHistoryBtDeviceList();
        if (null == historyBluetoothDevices) return;
        for (HistoryBluetoothDevice historyDevice : historyBluetoothDevices) {
            if (null == historyDevice) continue;
            BluetoothDevice reconnectionDevice = BluetoothUtil.getRemoteDevice(historyDevice.getAddress());
            if (reconnectionDevice == null) continue;
            // History records are tried only when the operation's connected-device list is present
            // and empty.
            if (!bluetoothOperation.isConnectedDevice(reconnectionDevice) && bluetoothOperation.getConnectedDeviceList() != null && bluetoothOperation.getConnectedDeviceList().isEmpty()) {
                setReconnectDevice(historyDevice);
                break;
            }
        }
    }

    /**
     * Returns at once if the stored reference is already the given one, compared by identity. The
     * loop retries compareAndSet until it succeeds, or stops with isSet false once another thread
     * has replaced the value seen at entry.
     */
    public final void setReconnectDevice(HistoryBluetoothDevice device) {
        HistoryBluetoothDevice old = this.reconnectDevice.get();
        if (old == device) return;
        boolean isSet;
        while (true) {
            if (reconnectDevice.compareAndSet(old, device)) {
                isSet = true;
                break;
            }
            if (old != reconnectDevice.get()) {
                isSet = false;
                break;
            }
        }
        LogUtil2.logResult("", isSet, TAG, "setReconnectDevice");
    }

    public final HistoryBluetoothDevice getReconnectDevice() {
        HistoryBluetoothDevice device = reconnectDevice.get();
        // Callers get the result of cloneObject rather than the stored reference.
        return null != device ? device.cloneObject() : null;
    }

    /**
     * A record whose remote device cannot be resolved, or that is already connected, is ignored
     * and never becomes pending.
     */
    public final void addReconnectDevice(HistoryBluetoothDevice device) {
        if (device == null) return;
        BluetoothDevice remoteDevice = BluetoothUtil.getRemoteDevice(device.getAddress());
        if (remoteDevice == null) return;
        if (!bluetoothOperation.isConnectedDevice(remoteDevice)) {
            setReconnectDevice(device);
            pendingDevices.add(device);
        }
    }

    /**
     * Starts a default-length window only when selection found a target; that window's timeout
     * message carries no record, so on expiry only stopReconnectTask reports the failure.
     */
    public final void tryReconnect() {
        if (!bluetoothOperation.getBluetoothOption().isUseMultiDevice()
                && bluetoothOperation.getConnectedDevice() != null) {
            setReconnectDevice(null);
            return;
        }
        selectReconnectDevice();
        if (getReconnectDevice() != null) {
            startReconnectTask();
        }
    }

    /**
     * Saves the unused part of the window. For example, timeout 36000 started at 0 and paused at
     * 10000 leaves 26000 and moves startTime to 10000. The queued timeout message is left in
     * place, so isDeviceReconnecting stays true while paused.
     */
    public final void pauseReconnectTask() {
        stopTimer();
        if (startTime > 0) {
            long currentTime = CommonUtil.getCurrentTime();
            leftTimeoutTime = timeoutTime - (currentTime - startTime);
            startTime = currentTime;
        }
        JL_Log.d(TAG, "pauseReconnectTask", "leftTimeoutTime : " + leftTimeoutTime);
    }

    public final void resumeReconnectTask() {
        JL_Log.d(TAG, "resumeReconnectTask", "leftTimeoutTime : " + leftTimeoutTime);
        // Restarts with the stored target reference and the leftover time; a window already used
        // up ends the task instead.
        if (leftTimeoutTime > 0) {
            startReconnectTask(reconnectDevice.get(), leftTimeoutTime);
        } else {
            stopReconnectTask();
        }
    }

    /**
     * 停止重连任务
     */
    public void stopReconnectTask() {
        // Order matters: the timer and scan stop first so no timer run re-selects a target
        // mid-teardown. The target is then removed from pending, reported failed and cleared, and
        // the timeout message and timing fields are reset.
        JL_Log.i(TAG, "stopReconnectTask", "");
        stopTimer();
        HistoryBluetoothDevice reconnectDevice = getReconnectDevice();
        if (reconnectDevice != null) {
            pendingDevices.remove(reconnectDevice);
            postReconnectFailed(reconnectDevice, new BaseError(2, 8198));
        }
        setReconnectDevice(null);
        handler.removeMessages(MSG_RECONNECT_TIMEOUT);
        this.timeoutTime = 0;
        this.startTime = 0;
        this.leftTimeoutTime = 0;
    }

    public final void stopTimer() {
        JL_Log.d(TAG, "stopTimer", "");
        // Stopping the timer also stops any scan, so pause and stop both end scans.
        stopScan(); //停止扫描
        if (null != reconnectTask) {
            reconnectTask.cancel();
            reconnectTask = null;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The record leaves the pending list only when a listener was registered for its address.
     */
    public final void notifyReconnectSuccess(HistoryBluetoothDevice device) {
        OnReconnectHistoryRecordListener listener = listeners.remove(device.getAddress());
        if (null != listener) {
            listener.onSuccess(device);
            pendingDevices.remove(device);
        }
    }

    public final void postReconnectSuccess(HistoryBluetoothDevice device) {
        if (device == null) return;
        // Posting moves the callback onto the main thread.
        handler.post(() -> notifyReconnectSuccess(device));
    }

    public final void notifyReconnectFailed(HistoryBluetoothDevice device, BaseError error) {
        OnReconnectHistoryRecordListener listener = listeners.remove(device.getAddress());
        if (null != listener) {
            listener.onFailed(device, error);
            pendingDevices.remove(device);
        }
    }

    public final void postReconnectFailed(HistoryBluetoothDevice device, BaseError error) {
        if (device == null) return;
        handler.post(() -> notifyReconnectFailed(device, error));
    }

    /**
     * Returns true when the device maps to a history record and that record matches the current
     * target or a pending entry. Otherwise any history device whose remote device exists and is
     * not connected here also qualifies.
     */
    public boolean checkIsReconnectDevice(BluetoothDevice device) {
        HistoryBluetoothDevice historyDevice = addrManager.findHistoryBluetoothDevice(device);
        JL_Log.d(TAG, "checkIsReconnectDevice", CommonUtil.formatString("device : %s \n, %s", BluetoothUtil.printBtDeviceInfo(device), historyDevice));
        if (null == historyDevice) return false;
        HistoryBluetoothDevice curReconnectDevice = getReconnectDevice();
        boolean isReConnectDevice = null != curReconnectDevice
                && addrManager.isMatchDevice(historyDevice.getAddress(), curReconnectDevice.getAddress());
        if (!isReConnectDevice) {
            isReConnectDevice = isDeviceInPendingList(device);
        }
        if (!isReConnectDevice) {
            BluetoothDevice remoteDevice = BluetoothUtil.getRemoteDevice(historyDevice.getAddress());
            return remoteDevice != null && !bluetoothOperation.isConnectedDevice(remoteDevice);
        }
        return isReConnectDevice;
    }


    /**
     * Runs on the Timer's own thread, first immediately and then every TIMER_PERIOD; each run
     * ensures a target and makes one connection attempt or starts one scan for it.
     */
    public class ReConnectTask extends TimerTask {
        public final String taskTag = ReConnectTask.class.getSimpleName();

        private ReConnectTask() {
        }

        @Override
        public void run() {
            selectReconnectDevice();
            HistoryBluetoothDevice curReconnectDevice = getReconnectDevice();
            // With no target left the task ends itself; stopReconnectTask cancels this same timer
            // from inside its run.
            if (null == curReconnectDevice) {
                JL_Log.i(TAG, taskTag, "There are no reconnect device. stop reconnect task. ");
                stopReconnectTask();
                return;
            }
            // While another connection is in progress this run is skipped and the target kept for
            // the next period.
            if (bluetoothOperation.isConnecting()) {
                JL_Log.i(TAG, taskTag, "device is connecting. skip reconnect task.");
                return;
            }
            JL_Log.d(TAG, taskTag, curReconnectDevice.toString());
            // Type 1 takes the SPP path: if the classic link is already up, SPP is connected
            // directly, otherwise a classic scan is started and onDiscovery connects when the
            // device shows up.
            if (curReconnectDevice.getType() == 1) { //SPP方式
                BluetoothDevice device = BluetoothUtil.getRemoteDevice(curReconnectDevice.getAddress());
                if (null != device) {
                    int isConnected = bluetoothOperation.isConnectedByProfile(device);
                    JL_Log.d(TAG, taskTag, "spp : isEdrConnected : " + isConnected
                            + ", edrDevice : " + BluetoothUtil.printBtDeviceInfo(device));
                    if (isConnected == BluetoothProfile.STATE_CONNECTED) { //连接为BR/EDR模式
                        JL_Log.d(TAG, taskTag, "spp : br/edr is connected. start connect spp.");
                        int result = bluetoothOperation.connectSPPDevice(device);
                        if (result == 0) return;
                    } else {
                        JL_Log.d(TAG, taskTag, "spp : br/edr is not connected. start scan edr.");
                        int result = bluetoothOperation.startDeviceScan(SCAN_TIMEOUT);
                        if (result == 0) return;
                    }
                }
            } else {
                BluetoothDevice bleDevice = BluetoothUtil.getRemoteDevice(curReconnectDevice.getAddress());
                boolean isBleConnected = bluetoothOperation.isConnectedBLEDevice(bleDevice);
                JL_Log.d(TAG, taskTag, "ble : isBleConnected : " + isBleConnected + ", bleDevice : " + BluetoothUtil.printBtDeviceInfo(bleDevice));
                // A BLE link the system already holds is taken over directly with
                // connectBLEDevice.
                if (isBleConnected) { // 系统已连接上BLE设备，尝试连接BLE
                    JL_Log.d(TAG, taskTag, "ble : system reconnect ble. start connect ble.");
                    int result = bluetoothOperation.connectBLEDevice(bleDevice);
                    if (result == 0) return;
                } else {
                    // Looks up the classic address paired with this BLE record. If that classic
                    // link is up, BLE is connected directly; otherwise a BLE scan is started.
                    String address = addrManager.getDeviceAddr(curReconnectDevice.getAddress());
                    BluetoothDevice edrDevice = BluetoothUtil.getRemoteDevice(address);
                    if (null != address) {
                        int isConnected = bluetoothOperation.isConnectedByProfile(edrDevice);
                        JL_Log.d(TAG, taskTag, "ble : isEdrConnected : " + isConnected + ", edrDevice : " + BluetoothUtil.printBtDeviceInfo(edrDevice));
                        if (isConnected == BluetoothProfile.STATE_CONNECTED) { //连接为BR/EDR模式
                            JL_Log.d(TAG, taskTag, "ble : br/edr is connected. start connect ble.");
                            int result = bluetoothOperation.connectBLEDevice(bleDevice);
                            if (result == 0) return;
                        } else {
                            JL_Log.d(TAG, taskTag, "ble : br/edr is not connected. start scan ble.");
                            int result = bluetoothOperation.startBLEScan(SCAN_TIMEOUT);
                            if (result == 0) return;
                        }
                    } else {
                        JL_Log.d(TAG, taskTag, "ble : br/edr is null. start scan ble.");
                        // With no paired classic address known, scanning is the only remaining
                        // route.
                        int result = bluetoothOperation.startBLEScan(SCAN_TIMEOUT);
                        if (result == 0) return;
                    }
                }
            }
            // Reached only when every attempt call returned nonzero; the current target is dropped
            // with a failure, and the next tick chooses another one.
            HistoryBluetoothDevice failed = getReconnectDevice();
            if (failed != null) {
                pendingDevices.remove(failed);
                postReconnectFailed(failed, new BaseError(2, 8198));
            }
            setReconnectDevice(null);
        }
    }

}
