/*
 * Handles connection changes of one data-link device for DeviceManager2. On connect, it registers
 * an MtuInfoCallback for info type 255 and sends a matching DeviceInfoRequest, so the reported MTU
 * later sets the packet size. It then reports state 2 for the record. On disconnect it reports
 * state 0, and authentication results are ignored.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.payloadhandler.MtuPayloadHandler;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.selviro.lib.util.LogUtil;

import connection.AudioDeviceConnection;

public final class DeviceConnectionCallback implements ABDevice.ConnectionStateCallback {

    public final DeviceManager2 owner;
    public final DefaultDeviceCommManager commManager;
    public final AudioDeviceConnection record;
    public final BluetoothDevice device;

    public DeviceConnectionCallback(DeviceManager2 owner, DefaultDeviceCommManager commManager, AudioDeviceConnection record, BluetoothDevice device) {
        this.owner = owner;
        this.commManager = commManager;
        this.record = record;
        this.device = device;
    }

    public void onConnected(BluetoothDevice device) {
        LogUtil.info("DeviceManager", "mac = " + device.getAddress() + " onConnected");
        this.owner.getClass();
        // The callback is registered before the request is sent, so the reply has a handler.
        // (byte) 255 is -1, the same key MtuInfoCallback unregisters.
        this.commManager.registerDeviceInfoCallback((byte) 255, MtuPayloadHandler.class, new MtuInfoCallback(0, this.commManager));
        this.commManager.sendRequest(new DeviceInfoRequest((byte) 255));
        this.owner.notifySppState(this.record, 2);
    }

    public void onDisconnected() {
        // Uses the stored device, because this callback receives no device argument.
        LogUtil.info("DeviceManager", "mac = " + this.device.getAddress() + " onDisconnected");
        this.owner.notifySppState(this.record, 0);
    }

    public void onReceiveAuthResult(ABDevice device, boolean authResult) {
    }
}
