/*
 * Routes Bluetooth RCSP events to one of several model objects, chosen by the mode number fixed at
 * construction. Mode 0 updates a DeviceListModelImpl, 1 a DeviceModelImpl2, 2 a
 * DeviceScanModelImpl, 3 a DeviceSettingsModelJLImpl and 4 an EqModelJLImpl, each reached by
 * casting target. Each override switches on mode, and for modes it does not handle it only calls
 * the superclass method. The handlers turn raw device data into app types and push them to
 * listeners or the shared DeviceManager. That data covers connection status codes, battery
 * quantities, voice-mode levels and custom command bytes.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import android.support.v4.media.EqModelJLImpl;

import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManagerHolder;
import app.callback.CallbackDispatcher;
import device.headset.DeviceCommand;
import device.headset.SwitchState;
import device.headset.VoiceModeType;
import model.ConnectionType;
import model.DeviceModel;

import com.galvozo.devicemanager.models.VolumeLimitSetting;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ByteUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.CommonEqInfo;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.velbevan.data.PreviewDeviceInfo;
import com.selviro.velbevan.ui.UiCallbackDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DeviceCallbacks extends BTRcspEventCallback {

    /**
     * Selects the branch in every override. Values 0 to 4 have handlers, and any other value makes
     * this a plain pass-through to the superclass.
     */
    public final int mode;
    /**
     * Model object the active mode writes to. It is cast without a check, so it must be the class
     * that mode expects, or a ClassCastException is thrown when the event arrives.
     */
    public final Object target;

    public DeviceCallbacks(final int mode, Object argument) {
        this.mode   = mode;
        this.target = argument;
    }

    @Override
    public final void onConnection(BluetoothDevice device, int status) {
        // In modes 0 to 2, statuses 1 and 4 are treated as connected and 2 as failed. Status 0 is
        // a disconnect in modes 0 and 1 and is ignored by mode 2.
        switch (mode) { case 0: {
                super.onConnection(device, status);
                String address = device.getAddress();
                LogUtil.info("DeviceListModelImpl", "BTRcspEventCallback onConnection mac = " + address + " status = " + status);
                switch (status) {
                    case 0: {
                        // Mark the previewed item as no longer connected
                        final DeviceListModelImpl impl = (DeviceListModelImpl)target;
                        final PreviewDeviceInfo preview = impl.previewInfo;
                        // previewInfo is only filled by a mode 0 battery broadcast, so a
                        // disconnect before the first broadcast changes nothing. The flag is
                        // cleared only when the preview's MAC matches the disconnected device.
                        if (preview != null) {
                            DeviceListItem item = preview.getDeviceListItem();
                            if (item != null && item.getMac().equals(address)) {
                                item.setConnected(false);
                                // The same preview object is pushed again after being changed in
                                // place, so listeners get the updated connected flag.
                                impl.updatePreviewDevice(impl.previewInfo);
                            }
                        }
                        break;
                    }
                    case 1:
                    case 4: {
                        DeviceManager manager = DeviceManagerHolder.INSTANCE;
                        BluetoothDevice bluetoothDevice = BluetoothUtil.getBluetoothDevice(address);
                        RCSPController.getInstance().controlAdvBroadcast(bluetoothDevice, false, new CallbackDispatcher(12, manager));//关闭广播
                        final DeviceListModelImpl impl = (DeviceListModelImpl)target;
                        impl.fetchJlBattery();
                        // Runs after fetchJlBattery so a pending caller sees the refreshed list.
                        DeviceListModelImpl.notifyPendingCallback(impl, address, true);
                        break;
                    }
                    case 2:
                        // A failed connection resolves the pending caller with false and skips the
                        // battery fetch and broadcast shutdown done on success.
                        DeviceListModelImpl.notifyPendingCallback((DeviceListModelImpl) target, address, false);
                        break;
                    default: break;
                }
                break;
        } case 1: {
                super.onConnection(device, status);
                LogUtil.info("DeviceModelJLImpl", "BTRcspEventCallback onConnection mac = " + device.getAddress() + " status = " + status);
                // Only the connected state is forwarded here: statuses 1 and 4 give true, 0 and 2
                // give false, and any other status is just logged.
                switch (status) {
                    case 1:
                    case 4: {
                        final DeviceModelImpl2 impl = (DeviceModelImpl2)target;
                        impl.notifyConnection(true);
                        break;
                    }
                    case 0:
                    case 2:
                        ((DeviceModelImpl2)target).notifyConnection(false);
                        break;
                    default: break;
                }
                break;
        } case 2: {
                DeviceInfo info;
                super.onConnection(device, status);
                LogUtil.info("DeviceScanModelImpl", "BTRcspEventCallback onConnection mac = " + device.getAddress() + " status = " + status);
                final DeviceScanModelImpl deviceScanModelImpl = (DeviceScanModelImpl) this.target;
                // devicesByName holds the pending listener keyed by device address. Without an
                // entry the event is only logged and nothing is changed.
                final UpgradeResultListener conflictListener = (UpgradeResultListener) deviceScanModelImpl.devicesByName.get(device.getAddress());
                if (conflictListener == null) break;
                HashMap map = deviceScanModelImpl.devicesByName;
                switch (status) {
                    case 1:
                    case 4: {
                        // If devicesByMac has no entry, nothing is added to the manager, yet the
                        // listener is still told it succeeded.
                        info = (DeviceInfo) deviceScanModelImpl.devicesByMac.get(device.getAddress());
                        if (info != null) {
                            info.setConnected(true);
                            DeviceManager manager = DeviceManagerHolder.INSTANCE;
                            manager.addDevice(info);
                            manager.postDeviceUpdate(info);
                            manager.changeCurrentDevice(device.getAddress());
                            BluetoothDevice deviceInfo = BluetoothUtil.getBluetoothDevice(device.getAddress());
                            RCSPController.getInstance().controlAdvBroadcast(deviceInfo, false, new CallbackDispatcher(12, manager));//关闭广播

                        }
                        conflictListener.onSuccess();
                        // Removing the entry after the listener fires means each listener is
                        // resolved once. A later event for the same address finds no entry and
                        // stops at the null check.
                        map.remove(device.getAddress());
                        break;
                    }
                    case 2:
                        conflictListener.onFail();
                        // The failure path drops the entry too, so later events for this address
                        // are ignored until a new listener is stored.
                        map.remove(device.getAddress());
                        break;
                    default: break;
                }
                break;
        } default: {
                super.onConnection(device, status);
                break;
        }}
    }

    @Override
    public final void onDoubleConnectionChange(BluetoothDevice device, DoubleConnectionState state) {
        // Only mode 1 reacts, and it does not call the superclass. The state is reduced to ON or
        // OFF.
        switch (mode) { case 1: {
                LogUtil.info("DeviceModelJLImpl", "onDoubleConnectionChange " + state);
                SwitchState switchState = state.isOn() ? SwitchState.ON : SwitchState.OFF;
                // dualConnectListener is a static field shared by every DeviceModelImpl2, so the
                // update reaches the one listener stored there regardless of target.
                ValueCallback callback = DeviceModelImpl2.dualConnectListener;
                if (callback != null) {
                    callback.accept(switchState);
                }
                break;
        } default: {
                super.onDoubleConnectionChange(device, state);
                break;
        }}
    }

    @Override
    public final void onEqChange(BluetoothDevice device, EqInfo eq) {
        // Mode 4 builds a CommonEqInfo from the device's EQ and does not call the superclass.
        switch (mode) { case 4: {
                LogUtil.info("EqModelJLImpl", "onEqChange = " + eq);
                DeviceCommand command = DeviceCommand.of(eq.getMode());
                CommonEqInfo info = new CommonEqInfo();
                // The app sends its list position as the mode (applyPreset, custom slots 6 and 7),
                // so the mode read back is that position, as EqModelImpl reads the feature id.
                info.setIndex(eq.getMode());
                info.setFreq(eq.getFreqs());
                // Gains are copied as floats for getCount bands. The value array must have at
                // least that many entries or the copy throws.
                float[] arrFloat = new float[eq.getCount()];
                for (int i = 0; i < arrFloat.length; i++) {
                    arrFloat[i] = (float) (eq.getValue()[i]);
                }

                info.setGain(arrFloat);
                final EqModelJLImpl impl = (EqModelJLImpl)target;

                // The mode is published through the static notifyMode even when no UI callback is
                // attached. The UI callback is optional and only receives the built info.
                EqModelJLImpl.notifyMode(eq.getMode());
                if (impl.uiCallback != null) {
                    ((UiCallbackDispatcher) impl.uiCallback).onResult(info);
                }
                break;
        } default: {
                super.onEqChange(device, eq);
                break;
        }}
    }

    @Override
    public final void onEqPresetChange(BluetoothDevice device, EqPresetInfo presetInfo) {
        // Mode 4 only stores the preset info on the target for later reads; nothing is notified.
        switch (mode) { case 4: {
                LogUtil.info("EqModelJLImpl", "onEqPresetChange = " + presetInfo);
                ((EqModelJLImpl)target).presetInfo = presetInfo;
                break;
        } default: {
                super.onEqPresetChange(device, presetInfo);
                break;
        }}
    }

    @Override
    public final void onCurrentVoiceMode(final BluetoothDevice device, VoiceMode modeInfo) {
        switch (mode) { case 1: {
                LogUtil.info("DeviceModelJLImpl", "onCurrentVoiceMode " + modeInfo);
                // OFF is the fallback when no VoiceModeType value equals the reported mode id;
                // otherwise the first match wins.
                VoiceModeType current = VoiceModeType.OFF;
                final DeviceModelImpl2 impl = (DeviceModelImpl2)target;
                int modeId = modeInfo.getMode();
                for (VoiceModeType item : VoiceModeType.values()) {
                    if (item.value == modeId) {
                        current = item;
                        break;
                    }
                }
                ValueCallback voiceModeCallback = impl.voiceModeListener;
                if (voiceModeCallback != null) {
                    voiceModeCallback.accept(current);
                }
                // The level is the current value over a step of leftMax / divisor. For example,
                // leftMax 12, divisor 4 and current value 9 give 9 / 3 = 3. No level is reported
                // when leftMax is 0 or the divisor is larger than leftMax, which makes the step 0.
                if (modeInfo.getMode() == 1 && modeInfo.getLeftMax() != 0 && modeInfo.getLeftMax() / impl.ancDivisor != 0) {
                    int level = modeInfo.getLeftCurVal() / (modeInfo.getLeftMax() / impl.ancDivisor);
                    ValueCallback ancCallback = impl.ancListener;
                    if (ancCallback != null) {
                        ancCallback.accept(level);
                    }
                }
                // Mode 2 uses the same rule with transparentDivisor: leftMax 10, divisor 5 and
                // current value 7 give 7 / 2 = 3, with integer division dropping the remainder.
                // Only the left values are read. Both divisors must be nonzero, or the check
                // itself divides by zero.
                if (modeInfo.getMode() == 2 && modeInfo.getLeftMax() != 0 && modeInfo.getLeftMax() / impl.transparentDivisor != 0) {
                    int level = modeInfo.getLeftCurVal() / (modeInfo.getLeftMax() / impl.transparentDivisor);
                    ValueCallback transparencyCallback = impl.transparentListener;
                    if (transparencyCallback != null) {
                        transparencyCallback.accept(level);
                    }
                }
                break;
        } default: {
                super.onCurrentVoiceMode(device, modeInfo);
                break;
       }}
    }

    @Override
    public final void onVoiceModeList(BluetoothDevice device, List<VoiceMode> modeInfos) {
        switch (mode) { case 1: {
                DeviceModelImpl2 impl;
                super.onVoiceModeList(device, modeInfos);
                ((DeviceModelImpl2)target).voiceModes = modeInfos;
                impl = (DeviceModelImpl2)target;
                // The stored list is the same object being edited here, so voiceModes sees the
                // filled-in maxima. Mode 0 entries are left as they are.
                for (VoiceMode info : modeInfos) {
                    if (info.getMode() == 0) continue;
                    // When only one side reports a maximum, it is copied to the other: leftMax 0
                    // and rightMax 10 become 10 and 10. Entries with both or neither set stay
                    // unchanged.
                    if (info.getLeftMax() == 0 && info.getRightMax() != 0) {
                        info.setLeftMax(info.getRightMax());
                    } else if (info.getLeftMax() != 0 && info.getRightMax() == 0) {
                        info.setRightMax(info.getLeftMax());
                    }
                }
                LogUtil.info("DeviceModelJLImpl", "VoiceModeList = " + impl.voiceModes);
                break;
       } default: {
                super.onVoiceModeList(device, modeInfos);
                break;
       }}
    }

    @Override
    public final void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg info)  {
        // Mode 0 turns the broadcast into a BatteryInfo and republishes the preview and the sorted
        // device list.
        switch (mode) { case 0: {
                super.onDeviceBroadcast(device, info);
                BatteryInfo battery = new BatteryInfo();
                battery.setLeftBattery(info.getLeftDeviceQuantity());
                battery.setRightBattery(info.getRightDeviceQuantity());
                battery.setCaseBattery(info.getChargingBinQuantity());
                final DeviceManager dev = DeviceManagerHolder.INSTANCE;
                DeviceModel product = dev.getCurrentProduct();
                DeviceInfo current = dev.getCurrentDeviceInfo();
                // Without a current product or current device the broadcast is dropped and the
                // preview is left as it was.
                if (product == null || current == null) {
                    return;
                }
                battery.setBatteryType(product.getConnectionType());
                // SINGLE products report the case battery in the left value
                if (product.getConnectionType() == ConnectionType.SINGLE) {
                    battery.setCaseBattery(info.getLeftDeviceQuantity());
                }
                LogUtil.info("DeviceListModelImpl", "onDeviceBroadcast Battery = " + battery);
                // The preview is built from the manager's current device info, not from the device
                // that sent the broadcast.
                final DeviceListItem item = new DeviceListItem(current);
                final DeviceListModelImpl impl = (DeviceListModelImpl)target;
                final PreviewDeviceInfo preview = new PreviewDeviceInfo(item, battery);
                // Stored so a later mode 0 disconnect with status 0 can clear its connected flag.
                impl.previewInfo = preview;
                impl.updatePreviewDevice(preview);
                final ArrayList items = dev.getSortedDeviceList();
                impl.updateDeviceList(items);
                break;
        } case 1: {
                super.onDeviceBroadcast(device, info);
                BatteryInfo info2 = new BatteryInfo();
                info2.setLeftBattery(info.getLeftDeviceQuantity());
                info2.setRightBattery(info.getRightDeviceQuantity());
                info2.setCaseBattery(info.getChargingBinQuantity());
                // SINGLE products report the case battery in the left value
                DeviceManager dev = DeviceManagerHolder.INSTANCE;
                DeviceModel product = dev.getCurrentProduct();
                // Mode 1 still reports the battery when there is no current product. The case
                // value then stays the charging-bin quantity and no battery type is set.
                if (product != null && product.getConnectionType() == ConnectionType.SINGLE) {
                    info2.setCaseBattery(info.getLeftDeviceQuantity());
                }
                ((DeviceModelImpl2)target).notifyBattery(info2);
                break;
        } default: {
                super.onDeviceBroadcast(device, info);
                break;
        }}
    }

    @Override
    public final void onDeviceCommand(BluetoothDevice device, CommandBase command) {
        // Modes 3 and 1 act on custom commands with id 255, and mode 1 also on id 196. Other ids
        // only reach the superclass, which both modes call first.
        switch (mode) { case 3: {
                super.onDeviceCommand(device, command);
                if (command.getId() == 255) {
                    CustomCmd customCmd = (CustomCmd) command;
                    CustomParam customParam = (CustomParam)customCmd.getParam();
                    // A custom command without a parameter still gets an empty status-0 reply when
                    // its type is 2, then handling stops.
                    if (customParam == null) {
                        if(command.getType() == 2) {
                            customCmd.setParam(new CustomParam(new byte[0]));
                            customCmd.setStatus(0);
                            DeviceSettingsModelJLImpl impl = (DeviceSettingsModelJLImpl)target;
                            impl.rcspController.sendRcspResponse(device, customCmd);
                        }
                        break;
                    }
                    byte[] data = customParam.getData();
                    DeviceSettingsModelJLImpl impl = (DeviceSettingsModelJLImpl)target;
                    // Both setting bytes are needed. Shorter or null data skips the callbacks but
                    // still reaches the log and the reply.
                    if (data != null && data.length >= 2) {
                        if (data[0] == 4) {
                            ResultCallback switchCallback = impl.setUiCallback;
                            if (switchCallback != null) {
                                switchCallback.onResult(SwitchState.fromCode(data[1]));
                            }
                        }
                        if (data[0] == 6) {
                            // The byte becomes a limit value equal to its distance from 4, times
                            // 4: 1 gives 12, 4 gives 0 and 6 gives 8. The limit flag is always
                            // true.
                            VolumeLimitSetting setting = new VolumeLimitSetting(true, Math.abs(data[1] - 4) * 4);
                            ResultCallback volumeLimitCallback = impl.setVolumeLimitCallback;
                            if (volumeLimitCallback != null) {
                                volumeLimitCallback.onResult(setting);
                            }
                        }
                    }
                    LogUtil.info("DeviceSettingsModelJLImpl", String.format("deviceMac = %s onDeviceCommand data = %s", device.getAddress(), ByteUtil.bytesToHexString(data)));
                    // The reply goes out after the callbacks, so listeners are notified before the
                    // empty status-0 reply is sent.
                    if (command.getType() == 2) {
                        customCmd.setParam(new CustomParam(new byte[0]));
                        customCmd.setStatus(0);
                        impl.rcspController.sendRcspResponse(device, customCmd);
                    }
                }
                break;
        } case 1: {
                super.onDeviceCommand(device, command);
                if (command.getId() == 255) {
                    CustomCmd customCmd = (CustomCmd) command;
                    CustomParam customParam = (CustomParam)customCmd.getParam();
                    if (customParam == null) {
                        if(command.getType() == 2) {
                            customCmd.setParam(new CustomParam(new byte[0]));
                            customCmd.setStatus(0);
                            DeviceModelImpl2 impl = (DeviceModelImpl2)target;
                            impl.rcspController.sendRcspResponse(device, customCmd);
                        }
                        break;
                    }
                    byte[] data = customParam.getData();
                    // Empty or null data stops here without the type 2 reply that a missing
                    // parameter or a full command gets.
                    if (data == null || data.length == 0) {
                        LogUtil.info("DeviceModelJLImpl", "onDeviceCommand ignore empty custom data");
                        break;
                    }
                    DeviceModelImpl2 impl = (DeviceModelImpl2)target;
                    // data[0] selects the setting, data[1] carries its value (-1 means none)
                    if (data.length >= 2) {
                        byte type = data[0];
                        // Types 2 and 26 both feed the dual-connection listener, the same static
                        // listener onDoubleConnectionChange uses.
                        if (type == 2 || type == 26) {
                            byte value = data[1];
                            if (value != -1) {
                                SwitchState state = SwitchState.fromCode(value);
                                ValueCallback callback = DeviceModelImpl2.dualConnectListener;
                                if (callback != null) {
                                    callback.accept(state);
                                }
                            }
                        }
                        if (data[0] == 1) {
                            // Work mode is ON only for value 2; every other value, -1 included, is
                            // sent as OFF.
                            SwitchState state = 2 == data[1] ? SwitchState.ON : SwitchState.OFF;
                            ValueCallback callback = impl.workModeListener;
                            if (callback != null) {
                                callback.accept(state);
                            }
                        }
                        if (data[0] == 4) {
                            byte value = data[1];
                            if (value != -1) {
                                SwitchState state = SwitchState.fromCode(value);
                                ValueCallback callback = impl.ldacListener;
                                if (callback != null) {
                                    callback.accept(state);
                                }
                            }
                        }
                        if (data[0] == 27) {
                            byte value = data[1];
                            if (value != -1) {
                                // Masking turns the signed byte into 0 to 255, so byte -56 is
                                // reported as 200. Because -1 is filtered out above, 255 is never
                                // reported.
                                DeviceModelImpl2.notifyLevel(value & 0xff);
                            }
                        }
                    }
                    LogUtil.info("DeviceModelJLImpl", String.format("deviceMac = %s onDeviceCommand data = %s", device.getAddress(), ByteUtil.bytesToHexString(data)));
                    if (command.getType() == 2) {
                        customCmd.setParam(new CustomParam(new byte[0]));
                        customCmd.setStatus(0);
                        impl.rcspController.sendRcspResponse(device, customCmd);
                    }
                } else if (command.getId() == 196) {
                    DeviceModelImpl2 impl = (DeviceModelImpl2)target;
                    // Id 196 triggers a settings query for the controller's device in use, which
                    // may differ from the device parameter. The result goes to a
                    // DeviceActionCallback for the target.
                    impl.rcspController.getDeviceSettingsInfo(impl.rcspController.getUsingDevice(), 32, new DeviceActionCallback(impl, 4));
                }
                break;
        } default: {
                super.onDeviceCommand(device, command);
                break;
        }}
    }
}
