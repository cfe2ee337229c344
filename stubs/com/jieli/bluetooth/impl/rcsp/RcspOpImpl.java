// Stands in for com.jieli.bluetooth.impl.rcsp.RcspOpImpl of the vendor Bluetooth SDK (not served): the RCSP connection layer.
// Instead of a radio link it talks to the stand-in earphone (StandInEarphone) at the device's address: connecting needs one
// to exist, and every command is answered by it, the reply arriving on the main thread like a device reply.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothProxy;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback;
import com.jieli.bluetooth.standin.StandInEarphone;
import com.jieli.bluetooth.tool.DeviceStatusManager;

import java.util.ArrayList;
import java.util.List;

public class RcspOpImpl implements IBluetoothOperation, IBluetoothProxy {
    /** Connection states reported to OnRcspCallback.onConnectStateChange. */
    public static final int STATE_DISCONNECT = 0;
    public static final int STATE_CONNECTED = 1;
    /** Error when a command goes to a device that is not connected. */
    public static final int ERR_NOT_CONNECTED = 8198;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnRcspCallback> rcspCallbacks = new ArrayList<>();
    private final List<IBluetoothCallback> bluetoothCallbacks = new ArrayList<>();
    private final List<BluetoothDevice> connected = new ArrayList<>();
    private BluetoothOption option;
    private BluetoothDevice usingDevice;
    private int sn;

    public RcspOpImpl() {
        this(BluetoothOption.createDefaultOption());
    }

    public RcspOpImpl(BluetoothOption option) {
        this.option = option == null ? BluetoothOption.createDefaultOption() : option;
    }

    public DeviceStatusManager getStatusManager() {
        return DeviceStatusManager.getInstance();
    }

    public void configure(BluetoothOption option) {
        if (option != null) this.option = option;
    }

    @Override
    public BluetoothOption getBluetoothOption() {
        return option;
    }

    public void registerOnRcspCallback(OnRcspCallback callback) {
        if (callback != null && !rcspCallbacks.contains(callback)) rcspCallbacks.add(callback);
    }

    public void unregisterOnRcspCallback(OnRcspCallback callback) {
        rcspCallbacks.remove(callback);
    }

    @Override
    public boolean registerBluetoothCallback(IBluetoothCallback callback) {
        if (callback == null || bluetoothCallbacks.contains(callback)) return false;
        return bluetoothCallbacks.add(callback);
    }

    @Override
    public boolean unregisterBluetoothCallback(IBluetoothCallback callback) {
        return bluetoothCallbacks.remove(callback);
    }

    /** Connects to the stand-in earphone at the device's address; 0 on success. */
    @Override
    public int connectBtDevice(BluetoothDevice device) {
        StandInEarphone earphone = StandInEarphone.find(device);
        if (earphone == null) {
            notifyConnection(device, STATE_DISCONNECT);
            return ERR_NOT_CONNECTED;
        }
        if (!connected.contains(device)) {
            if (!option.isUseMultiDevice()) connected.clear();
            connected.add(device);
        }
        usingDevice = device;
        notifyConnection(device, STATE_CONNECTED);
        return 0;
    }

    @Override
    public int connectBLEDevice(BluetoothDevice device) {
        return connectBtDevice(device);
    }

    @Override
    public int connectSPPDevice(BluetoothDevice device) {
        return connectBtDevice(device);
    }

    public void disconnectBtDevice(BluetoothDevice device) {
        if (device == null || !connected.remove(device)) return;
        if (device.equals(usingDevice)) usingDevice = connected.isEmpty() ? null : connected.get(0);
        notifyConnection(device, STATE_DISCONNECT);
    }

    private void notifyConnection(BluetoothDevice device, int status) {
        for (OnRcspCallback callback : new ArrayList<>(rcspCallbacks)) {
            callback.onConnectStateChange(device, status);
        }
        for (IBluetoothCallback callback : new ArrayList<>(bluetoothCallbacks)) {
            callback.onConnection(device, status);
        }
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return usingDevice;
    }

    @Override
    public List<BluetoothDevice> getConnectedDeviceList() {
        return new ArrayList<>(connected);
    }

    @Override
    public boolean isConnectedDevice(BluetoothDevice device) {
        return device != null && connected.contains(device);
    }

    @Override
    public boolean isConnectedBLEDevice(BluetoothDevice device) {
        return isConnectedDevice(device);
    }

    @Override
    public int isConnectedByProfile(BluetoothDevice device) {
        return isConnectedDevice(device) ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    /** The stand-in earphones are not found by scanning; a scan ends at once with nothing found. */
    @Override
    public boolean isScanning() {
        return false;
    }

    @Override
    public int startBLEScan(long timeout) {
        return 0;
    }

    @Override
    public int startDeviceScan(long timeout) {
        return 0;
    }

    @Override
    public void stopBLEScan() {
    }

    @Override
    public void stopDeviceScan() {
    }

    public DeviceInfo getDeviceInfo() {
        return getDeviceInfo(usingDevice);
    }

    public DeviceInfo getDeviceInfo(BluetoothDevice device) {
        if (!isConnectedDevice(device)) return null;
        StandInEarphone earphone = StandInEarphone.find(device);
        return earphone == null ? null : earphone.getDeviceInfo();
    }

    /** Sends one command to the device; the reply (or the error) reaches the callback on the main thread. */
    public void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback callback) {
        StandInEarphone earphone = isConnectedDevice(device) ? StandInEarphone.find(device) : null;
        if (earphone == null || command == null) {
            BaseError error = new BaseError(command == null ? 4097 : ERR_NOT_CONNECTED);
            if (command != null) error.setOpCode(command.getId());
            mainHandler.post(() -> {
                if (callback != null) callback.onErrCode(device, error);
            });
            return;
        }
        command.setOpCodeSn(nextSn());
        earphone.answer(command);
        mainHandler.post(() -> {
            if (callback != null) callback.onCommandResponse(device, command);
        });
    }

    /** Hands a command's error to its callback (the body of a posted error delivery). */
    public static void a(RcspCommandCallback callback, BluetoothDevice device, BaseError error) {
        if (callback != null) callback.onErrCode(device, error);
    }

    /** Raw bytes (such as the authentication exchange) go to the earphone; true when it is connected to take them. */
    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        StandInEarphone earphone = isConnectedDevice(device) ? StandInEarphone.find(device) : null;
        return earphone != null && earphone.receiveData(data);
    }

    private synchronized int nextSn() {
        sn = (sn + 1) & 0xFF;
        return sn;
    }
}
