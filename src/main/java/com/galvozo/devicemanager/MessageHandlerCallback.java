package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.Message;

import com.jieli.bluetooth.tool.DeviceReConnectManager;

import connection.AudioDeviceConnection;

/**
 * One Handler.Callback shared by many owners; type selects how target is cast and which handler
 * runs.
 */
public final class MessageHandlerCallback implements Handler.Callback {
    public final int type;
    public final Object target;

    public MessageHandlerCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (type) {
            case 0: {
                return DeviceCommManager.handleManagerMessage((DeviceCommManager) target, msg);
            }
            case 10: {
                return ((DeviceReConnectManager) target).handleMessage(msg);
            }
            // Types 1 to 9 and 11 to 13 were handlers of the media library's and the vendor
            // Bluetooth SDK's own classes (listener sets, BLE/SPP/pairing/discovery, OTA), which
            // this tree does not hold and which never construct this callback.
            // Any type above 13 treats target as an AudioDeviceConnection driven by SPP connection
            // and data messages.
            default: {
                final var record = (AudioDeviceConnection) target;
                switch (msg.what) {
                    case 1 -> {
                        // arg1 2 marks connected and 0 disconnected; other values are ignored, and
                        // nothing changes when no connection callback is set.
                        if (msg.arg1 == 2) {
                            final var callback = record.callback;
                            if (callback != null) {
                                record.connecting = false;
                                record.connected = true;
                                callback.onConnected(record.device);
                            }
                        } else if (msg.arg1 == 0) {
                            final var callback = record.callback;
                            if (callback != null) {
                                record.connecting = false;
                                record.connected = false;
                                callback.onDisconnected();
                            }
                        }
                    }
                    case 2 -> {
                        final var buffer = (byte[]) msg.obj;
                        // Received data is passed on only while the SPP service reports state 2.
                        if (record.sppService != null && record.sppService.getState() == 2) {
                            final var delegate = record.dataDelegate;
                            if (delegate != null) {
                                delegate.onReceiveData(buffer);
                            }
                        }
                    }
                    case 3 -> {
                        // The write echo requires a connection callback but calls dataDelegate
                        // without a null check.
                        if (record.sppService != null && record.sppService.getState() == 2 && record.callback != null) {
                            final var buffer = (byte[]) msg.obj;
                            record.dataDelegate.onWriteData(buffer);
                        }
                    }
                }
                return true;
            }
        }
    }
}
