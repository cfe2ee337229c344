/*
 * Dispatches Android Handler messages to a target picked by the type given to the constructor:
 * type 0 goes to DeviceCommManager, types 2 to 13 pass the message to Bluetooth component methods,
 * type 1 delivers pending listener events, and higher types drive an audio device connection. Each
 * branch casts target to the class it expects, so type and target must be passed as a matching
 * pair. The return value tells the Handler whether the message was consumed; type 1 and all types
 * above 13 always report true.
 */
package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.Message;

import com.jieli.bluetooth.impl.BluetoothBle;
import com.jieli.bluetooth.impl.BluetoothDiscovery;
import com.jieli.bluetooth.impl.BluetoothOperationImpl;
import com.jieli.bluetooth.impl.BluetoothPair;
import com.jieli.bluetooth.impl.BluetoothSpp;
import com.jieli.bluetooth.impl.rcsp.charging_case.ChargingCaseOpImpl;
import com.jieli.bluetooth.impl.rcsp.data_transfer.DataTransferOpImpl;
import com.jieli.bluetooth.impl.rcsp.task.CreateFileTask;
import com.jieli.bluetooth.tool.DeviceReConnectManager;
import com.jieli.bluetooth.tool.DeviceReconnectManagerModify;
import com.jieli.bluetooth.tool.ble.SendBleDataThread;
import com.google.android.exoplayer2.util.ExoFlags;

import connection.AudioDeviceConnection;

import v6.EmptyClickListener;
import v6.ListenerEntry;
import v6.ObserverCallback;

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
            case 1: {
                final var handler = (EmptyClickListener) target;
                if (msg.what == 0) {
                    for (final Object entry : handler.holders) {
                        final var holder = (ListenerEntry) entry;
                        // Only holders still registered and with pending events are delivered; the
                        // builder is replaced and pending cleared before the callback runs, so the
                        // same events are not delivered twice.
                        if (!holder.removed && holder.pending) {
                            final var flags = holder.builder.build();
                            holder.builder = new ExoFlags.Builder();
                            holder.pending = false;
                            handler.finishedCallback.onFinished(holder.listener, flags);
                        }
                        // Stop early when a newer message is already queued
                        if (handler.handlerWrapper.handler.hasMessages(0)) {
                            // The queued what-0 message walks the holder list again from the
                            // start, so holders not reached here are still delivered then.
                            return true;
                        }
                    }
                } else if (msg.what == 1) {
                    // For what 1, arg1 and obj describe one ObserverCallback event, which is
                    // queued before flush and release run in that order.
                    handler.enqueue(msg.arg1, (ObserverCallback) msg.obj);
                    handler.flush();
                    handler.release();
                }
                return true;
            }
            case 0: {
                // In this branch the consumed flag comes from DeviceCommManager itself rather than
                // being forced to true.
                return DeviceCommManager.handleManagerMessage((DeviceCommManager) target, msg);
            }
            case 2: {
                // Types 2 to 13 forward the message unchanged and return whatever the target
                // reports.
                return ((BluetoothBle) target).a(msg);
            }
            case 3: {
                return BluetoothDiscovery.a((BluetoothDiscovery) target, msg);
            }
            case 4: {
                return BluetoothOperationImpl.a((BluetoothOperationImpl) target, msg);
            }
            case 5: {
                return BluetoothPair.a((BluetoothPair) target, msg);
            }
            case 6: {
                return BluetoothSpp.a((BluetoothSpp) target, msg);
            }
            case 7: {
                return ((ChargingCaseOpImpl) target).a(msg);
            }
            case 8: {
                return DataTransferOpImpl.a((DataTransferOpImpl) target, msg);
            }
            case 9: {
                return ((CreateFileTask) target).a(msg);
            }
            case 10: {
                return ((DeviceReConnectManager) target).handleMessage(msg);
            }
            case 11: {
                return ((DeviceReconnectManagerModify) target).a(msg);
            }
            case 12: {
                return ((SendBleDataThread) target).a(msg);
            }
            case 13: {
                // Type 13 uses the BluetoothDiscovery class from the jl_bt_ota package, not the
                // one imported for type 3.
                return com.jieli.jl_bt_ota.impl.BluetoothDiscovery.c((com.jieli.jl_bt_ota.impl.BluetoothDiscovery) target, msg);
            }
            // Any type above 13 treats target as an AudioDeviceConnection driven by SPP connection
            // and data messages.
            default: {
                final var record = (AudioDeviceConnection) target;
                switch (msg.what) {
                    case 1 -> {
                        // arg1 carries the connection state: 2 marks the record connected and
                        // reports the device, 0 marks it disconnected; other values are ignored,
                        // and the flags stay unchanged when no callback is registered.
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
                        // Received bytes are passed on only while the SPP service reports state 2;
                        // with no service, another state or no dataDelegate they are dropped.
                        if (record.sppService != null && record.sppService.getState() == 2) {
                            final var delegate = record.dataDelegate;
                            if (delegate != null) {
                                delegate.onReceiveData(buffer);
                            }
                        }
                    }
                    case 3 -> {
                        // The write echo requires a connection callback and a registered
                        // dataDelegate.
                        if (record.sppService != null && record.sppService.getState() == 2 && record.callback != null && record.dataDelegate != null) {
                            final var buffer = (byte[]) msg.obj;
                            record.dataDelegate.onWriteData(buffer);
                        }
                    }
                }
                // Unrecognised what values are also reported as handled, so they never reach the
                // Handler's own handleMessage.
                return true;
            }
        }
    }
}
