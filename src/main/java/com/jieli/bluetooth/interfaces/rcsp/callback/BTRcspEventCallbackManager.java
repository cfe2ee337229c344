/*
 * Fans out RCSP device events to every registered BTRcspEventCallback and delivers them on the
 * Android main thread. The manager is itself a BTRcspEventCallback. Each overridden on* method
 * wraps the matching call in an EventHandler lambda and hands it to dispatch. dispatch builds a
 * CallbackRunnable over the shared callbacks list and either runs it at once, when the caller is
 * already on the main thread, or posts it to a main-looper Handler. Most lambdas go through a
 * public static dispatchXxx helper that invokes the same-named method on one callback.
 * Registration, removal and release all change the same list that pending runnables read.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.alarm.AlarmBean;
import com.jieli.bluetooth.bean.device.alarm.AlarmListInfo;
import com.jieli.bluetooth.bean.device.alarm.DefaultAlarmBell;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.DynamicLimiterParam;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.eq.ReverberationParam;
import com.jieli.bluetooth.bean.device.fm.ChannelInfo;
import com.jieli.bluetooth.bean.device.fm.FmStatusInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingAssistInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingChannelsStatus;
import com.jieli.bluetooth.bean.device.light.LightControlInfo;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.device.music.MusicNameInfo;
import com.jieli.bluetooth.bean.device.music.MusicStatusInfo;
import com.jieli.bluetooth.bean.device.music.PlayModeInfo;
import com.jieli.bluetooth.bean.device.pc_slave.PCSlavePlayStatusInfo;
import com.jieli.bluetooth.bean.device.spdif.SPDIFAudioSourceInfo;
import com.jieli.bluetooth.bean.device.spdif.SPDIFPlayStatusInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;
import com.jieli.bluetooth.bean.device.voice.VoiceFunc;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.bean.parameter.SearchDevParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * RCSP事件回调管理，在主线程分发事件给已注册的回调
 */
public class BTRcspEventCallbackManager extends BTRcspEventCallback {
    /**
     * Registered listeners in insertion order, which is also the order in which each event reaches
     * them. Every CallbackRunnable keeps a reference to this same list, not a copy, so whatever it
     * holds when the runnable finally runs decides who gets the event.
     */
    public final List<BTRcspEventCallback> callbacks;
    /**
     * Bound to the main looper, so every posted event runs on the UI thread. release empties its
     * queue.
     */
    public final Handler handler;

    /**
     * The Handler is created with the main Looper explicitly rather than the calling thread's, so
     * the manager can be built on any thread, including one that has no Looper.
     */
    public BTRcspEventCallbackManager() {
        callbacks = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Single funnel for every event. The EventHandler says what to call on one callback, and
     * CallbackRunnable applies it to each registered callback. Events sent from the main thread
     * are delivered synchronously before dispatch returns. Events from other threads are queued
     * and delivered later in posting order.
     */
    public final void dispatch(EventHandler eventHandler) {
        // A null handler would make the runnable a no-op, so it is dropped here before any
        // Runnable is built or posted.
        if (eventHandler == null) return;
        // The runnable receives the live list. For a posted event, listeners added or removed
        // before it runs are taken into account.
        Runnable runnable = new CallbackRunnable(callbacks, eventHandler);
        // Compares thread ids to detect whether the caller is already on the main thread. Only
        // then is inline delivery allowed.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            // Inline delivery keeps main-thread events ordered relative to other work on that
            // thread and avoids a round trip through the message queue.
            runnable.run();
        } else {
            // Background-thread events are marshalled to the main thread. For example, two events
            // posted from a worker thread A then B are delivered A then B, because the Handler
            // queue is first-in first-out.
            handler.post(runnable);
        }
    }

    /**
     * 添加回调
     *
     * @param callback 事件回调
     */
    public boolean addBTRcspEventCallback(BTRcspEventCallback callback) {
        // A null callback is rejected with false. Because ArrayList.add returns true, this is the
        // only path that returns false.
        if (callback == null) return false;
        // Duplicates are detected with equals through contains. Registering the same listener
        // twice therefore leaves it in the list once, so it is not notified twice per event.
        boolean isExists = callbacks.contains(callback);
        if (!isExists) {
            // New listeners go to the end, so they are notified after every earlier registrant.
            return callbacks.add(callback);
        }
        // Reached only when the callback is already present, so it returns true. Callers see true
        // both for a fresh add and for an already-registered callback.
        return isExists;
    }

    /**
     * 移除回调
     *
     * @param callback 事件回调
     */
    public void removeBTRcspEventCallback(BTRcspEventCallback callback) {
        // Null is ignored silently, with no exception and no return value.
        if (callback == null) return;
        // Returns early on an empty list. List.remove would also do nothing there.
        if (callbacks.isEmpty()) return;
        // Removes the first element equal to the callback. An event already posted but not yet run
        // will skip this listener, because the runnable reads the live list.
        callbacks.remove(callback);
    }


    /**
     * Device-only discovery goes through dispatchDiscoveryDevice. The overload below carries a
     * BleScanMessage and uses dispatchDiscovery instead.
     */
    @Override
    public void onDiscovery(BluetoothDevice device) {
        dispatch(callback -> dispatchDiscoveryDevice(device, callback));
    }

    @Override
    public void onDiscovery(BluetoothDevice device, BleScanMessage message) {
        dispatch(callback -> dispatchDiscovery(device, message, callback));
    }

    /**
     * The status int is forwarded unchanged. The manager does not interpret connection states.
     */
    @Override
    public void onConnection(BluetoothDevice device, int status) {
        dispatch(callback -> dispatchConnection(device, status, callback));
    }

    @Override
    public void onSwitchConnectedDevice(BluetoothDevice device) {
        dispatch(callback -> dispatchSwitchConnectedDevice(device, callback));
    }

    /**
     * Has no device argument. Both booleans are captured in the lambda at call time and replayed
     * to each callback.
     */
    @Override
    public void onAdapterStatus(boolean bEnabled, boolean bHasDevice) {
        dispatch(callback -> dispatchAdapterStatus(bEnabled, bHasDevice, callback));
    }

    @Override
    public void onDiscoveryStatus(boolean bStart, boolean bHasDevice) {
        dispatch(callback -> dispatchDiscoveryStatus(bStart, bHasDevice, callback));
    }

    @Override
    public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
        dispatch(callback -> dispatchShowDialog(device, bleScanMessage, callback));
    }

    @Override
    public void onMandatoryUpgrade(BluetoothDevice device) {
        dispatch(callback -> dispatchMandatoryUpgrade(device, callback));
    }

    /**
     * cmd is the same object for every listener, so a change one listener makes to it is visible
     * to later listeners in the same dispatch.
     */
    @Override
    public void onDeviceCommand(BluetoothDevice device, CommandBase cmd) {
        dispatch(callback -> dispatchDeviceCommand(device, cmd, callback));
    }

    @Override
    public void onBondStatus(BluetoothDevice device, int status) {
        dispatch(callback -> dispatchBondStatus(device, status, callback));
    }

    /**
     * The byte array is passed by reference to every listener. No copy is made per callback.
     */
    @Override
    public void onDeviceData(BluetoothDevice device, byte[] data) {
        dispatch(callback -> dispatchDeviceData(device, data, callback));
    }

    /**
     * This deprecated byte[] variant routes to the deprecated callback overload through
     * dispatchDeviceVoiceData. The VoiceData variant below uses dispatchVoiceData. Both are
     * forwarded separately, so a listener gets whichever form the producer calls.
     */
    @Override
    @Deprecated
    public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {
        dispatch(callback -> dispatchDeviceVoiceData(device, data, callback));
    }

    @Override
    public void onDeviceVoiceData(BluetoothDevice device, VoiceData voiceData) {
        dispatch(callback -> dispatchVoiceData(device, voiceData, callback));
    }

    @Override
    public void onDeviceResponse(BluetoothDevice device, CommandBase resp) {
        dispatch(callback -> dispatchDeviceResponse(device, resp, callback));
    }

    @Override
    public void onDeviceVadEnd(BluetoothDevice device) {
        dispatch(callback -> dispatchDeviceVadEnd(device, callback));
    }

    @Override
    public void onTwsStatusChange(BluetoothDevice device, boolean pairStatus) {
        dispatch(callback -> dispatchTwsStatusChange(device, pairStatus, callback));
    }

    /**
     * One of the few events with no BluetoothDevice. Listeners must take any device context from
     * the BaseError itself.
     */
    @Override
    public void onError(BaseError error) {
        dispatch(callback -> dispatchError(error, callback));
    }

    /**
     * The modes list is shared by reference across listeners, as with every other list argument
     * here.
     */
    @Override
    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> modes) {
        dispatch(callback -> dispatchVoiceModeList(device, modes, callback));
    }

    @Override
    public void onDeviceModeChange(BluetoothDevice device, int mode) {
        dispatch(callback -> dispatchDeviceModeChange(device, mode, callback));
    }

    @Override
    public void onDeviceRequestOp(BluetoothDevice device, int op) {
        dispatch(callback -> dispatchDeviceRequestOp(device, op, callback));
    }

    @Override
    public void onFmChannelsChange(BluetoothDevice device, List<ChannelInfo> list) {
        dispatch(callback -> dispatchFmChannelsChange(device, list, callback));
    }

    @Override
    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg msg) {
        dispatch(callback -> dispatchDeviceBroadcast(device, msg, callback));
    }

    @Override
    public void onAlarmStop(BluetoothDevice device, AlarmBean alarm) {
        dispatch(callback -> dispatchAlarmStop(device, alarm, callback));
    }

    /**
     * The type int and the response object travel together to each listener. Nothing is
     * interpreted here.
     */
    @Override
    public void onDeviceSettingsInfo(BluetoothDevice device, int type, ADVInfoResponse advInfoResponse) {
        dispatch(callback -> dispatchDeviceSettingsInfo(device, type, advInfoResponse, callback));
    }

    @Override
    public void onSoundCardEqChange(BluetoothDevice device, EqInfo eqInfo) {
        dispatch(callback -> dispatchSoundCardEqChange(device, eqInfo, callback));
    }

    @Override
    public void onVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo) {
        dispatch(callback -> dispatchVolumeChange(device, volumeInfo, callback));
    }

    @Override
    public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
        dispatch(callback -> dispatchEqChange(device, eqInfo, callback));
    }

    @Override
    public void onDevStorageInfoChange(BluetoothDevice device, DevStorageInfo storageInfo) {
        dispatch(callback -> dispatchDevStorageInfoChange(device, storageInfo, callback));
    }

    @Override
    public void onFileFormatChange(BluetoothDevice device, String fileFormat) {
        dispatch(callback -> dispatchFileFormatChange(device, fileFormat, callback));
    }

    @Override
    public void onMusicNameChange(BluetoothDevice device, MusicNameInfo nameInfo) {
        dispatch(callback -> dispatchMusicNameChange(device, nameInfo, callback));
    }

    @Override
    public void onMusicStatusChange(BluetoothDevice device, MusicStatusInfo statusInfo) {
        dispatch(callback -> dispatchMusicStatusChange(device, statusInfo, callback));
    }

    @Override
    public void onPlayModeChange(BluetoothDevice device, PlayModeInfo playModeInfo) {
        dispatch(callback -> dispatchPlayModeChange(device, playModeInfo, callback));
    }

    @Override
    public void onBatteryChange(BluetoothDevice device, BatteryInfo batteryInfo) {
        dispatch(callback -> dispatchBatteryChange(device, batteryInfo, callback));
    }

    @Override
    public void onAuxStatusChange(BluetoothDevice device, boolean isAuxIn) {
        dispatch(callback -> dispatchAuxStatusChange(device, isAuxIn, callback));
    }

    @Override
    public void onFmStatusChange(BluetoothDevice device, FmStatusInfo fmStatusInfo) {
        dispatch(callback -> dispatchFmStatusChange(device, fmStatusInfo, callback));
    }

    @Override
    public void onID3MusicInfo(BluetoothDevice device, ID3MusicInfo musicInfo) {
        dispatch(callback -> dispatchID3MusicInfo(device, musicInfo, callback));
    }

    @Override
    public void onAlarmListChange(BluetoothDevice device, AlarmListInfo alarmList) {
        dispatch(callback -> dispatchAlarmListChange(device, alarmList, callback));
    }

    @Override
    public void onAlarmNotify(BluetoothDevice device, AlarmBean alarm) {
        dispatch(callback -> dispatchAlarmNotify(device, alarm, callback));
    }

    @Override
    public void onAlarmDefaultBellListChange(BluetoothDevice device, List<DefaultAlarmBell> bells) {
        dispatch(callback -> dispatchAlarmDefaultBellListChange(device, bells, callback));
    }

    /**
     * Calls the listener method directly instead of through a static dispatch helper. Delivery
     * thread and ordering are the same as for every other event.
     */
    @Override
    public void onPeripheralsConnectStatusChange(BluetoothDevice device, boolean isConnect, String edrAddr) {
        dispatch(callback -> callback.onPeripheralsConnectStatusChange(device, isConnect, edrAddr));
    }

    @Override
    public void onEqPresetChange(BluetoothDevice device, EqPresetInfo presetInfo) {
        dispatch(callback -> dispatchEqPresetChange(device, presetInfo, callback));
    }

    /**
     * Passes type and raw data through unchanged. Interpreting the bytes is up to each listener.
     */
    @Override
    public void onExpandFunction(BluetoothDevice device, int type, byte[] data) {
        dispatch(callback -> dispatchExpandFunction(device, type, data, callback));
    }

    @Override
    public void onLightControlInfo(BluetoothDevice device, LightControlInfo lightControlInfo) {
        dispatch(callback -> dispatchLightControlInfo(device, lightControlInfo, callback));
    }

    @Override
    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode mode) {
        dispatch(callback -> dispatchCurrentVoiceMode(device, mode, callback));
    }

    @Override
    public void onHearingAssistInfo(BluetoothDevice device, HearingAssistInfo assistInfo) {
        dispatch(callback -> dispatchHearingAssistInfo(device, assistInfo, callback));
    }

    @Override
    public void onHearingChannelsStatus(BluetoothDevice device, HearingChannelsStatus status) {
        dispatch(callback -> dispatchHearingChannelsStatus(device, status, callback));
    }

    @Override
    public void onReverberation(BluetoothDevice device, ReverberationParam param) {
        dispatch(callback -> dispatchReverberation(device, param, callback));
    }

    @Override
    public void onDynamicLimiter(BluetoothDevice device, DynamicLimiterParam param) {
        dispatch(callback -> dispatchDynamicLimiter(device, param, callback));
    }

    @Override
    public void onSearchDevice(BluetoothDevice device, SearchDevParam dParam) {
        dispatch(callback -> dispatchSearchDevice(device, dParam, callback));
    }

    @Override
    public void onVoiceFunctionChange(BluetoothDevice device, VoiceFunc vf) {
        dispatch(callback -> dispatchVoiceFunctionChange(device, vf, callback));
    }

    @Override
    public void onDoubleConnectionChange(BluetoothDevice device, DoubleConnectionState state) {
        dispatch(callback -> dispatchDoubleConnectionChange(device, state, callback));
    }

    @Override
    public void onConnectedBtInfo(BluetoothDevice device, ConnectedBtInfo connectedBtInfo) {
        dispatch(callback -> dispatchConnectedBtInfo(device, connectedBtInfo, callback));
    }

    @Override
    public void onSPDIFPlayStatusChange(BluetoothDevice device, SPDIFPlayStatusInfo spdifPlayStatusInfo) {
        dispatch(callback -> dispatchSPDIFPlayStatusChange(device, spdifPlayStatusInfo, callback));
    }

    @Override
    public void onSPDIFAudioSourceInfoChange(BluetoothDevice device, SPDIFAudioSourceInfo spdifAudioSourceInfo) {
        dispatch(callback -> dispatchSPDIFAudioSourceInfoChange(device, spdifAudioSourceInfo, callback));
    }

    @Override
    public void onPCSlavePlayStatusChange(BluetoothDevice device, PCSlavePlayStatusInfo pcSlavePlayStatusInfo) {
        dispatch(callback -> dispatchPCSlavePlayStatusChange(device, pcSlavePlayStatusInfo, callback));
    }

    /**
     * Like onPeripheralsConnectStatusChange, this event calls the listener directly without a
     * static helper.
     */
    @Override
    public void onFrequencyTx(BluetoothDevice device, float frequency) {
        dispatch(callback -> callback.onFrequencyTx(device, frequency));
    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {
        dispatch(callback -> dispatchHfpStatus(device, status, callback));
    }

    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {
        dispatch(callback -> dispatchA2dpStatus(device, status, callback));
    }

    @Override
    public void onSppStatus(BluetoothDevice device, int status) {
        dispatch(callback -> dispatchSppStatus(device, status, callback));
    }

    @Override
    public void onPeripheralsModeChange(BluetoothDevice device, int modeId) {
        dispatch(callback -> dispatchPeripheralsModeChange(device, modeId, callback));
    }

    @Override
    public void onPhoneCallStatusChange(BluetoothDevice device, int callStatus) {
        dispatch(callback -> dispatchPhoneCallStatusChange(device, callStatus, callback));
    }

    /**
     * Both values are forwarded unchanged, with no range checking.
     */
    @Override
    public void onHighAndBassChange(BluetoothDevice device, int high, int bass) {
        dispatch(callback -> callback.onHighAndBassChange(device, high, bass));
    }

    /**
     * The long mode and byte[] data go directly to each listener, again without a static helper.
     */
    @Override
    public void onSoundCardStatusChange(BluetoothDevice device, long mode, byte[] data) {
        dispatch(callback -> callback.onSoundCardStatusChange(device, mode, data));
    }

    /**
     * The static dispatchXxx helpers each invoke the single same-named method on one callback.
     * Being public and static, any code can use them to deliver an event to one listener without
     * going through the manager's list or thread switch.
     */
    public static void dispatchAdapterStatus(boolean bEnabled, boolean bHasDevice, BTRcspEventCallback callback) {
        callback.onAdapterStatus(bEnabled, bHasDevice);
    }

    public static void dispatchDiscoveryStatus(boolean bStart, boolean bHasDevice, BTRcspEventCallback callback) {
        callback.onDiscoveryStatus(bStart, bHasDevice);
    }

    public static void dispatchDiscoveryDevice(BluetoothDevice device, BTRcspEventCallback callback) {
        callback.onDiscovery(device);
    }

    public static void dispatchDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage, BTRcspEventCallback callback) {
        callback.onDiscovery(device, bleScanMessage);
    }

    public static void dispatchConnection(BluetoothDevice device, int status, BTRcspEventCallback callback) {
        callback.onConnection(device, status);
    }

    public static void dispatchSwitchConnectedDevice(BluetoothDevice device, BTRcspEventCallback callback) {
        callback.onSwitchConnectedDevice(device);
    }

    public static void dispatchMandatoryUpgrade(BluetoothDevice device, BTRcspEventCallback callback) {
        callback.onMandatoryUpgrade(device);
    }

    public static void dispatchShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage, BTRcspEventCallback callback) {
        callback.onShowDialog(device, bleScanMessage);
    }

    public static void dispatchDeviceCommand(BluetoothDevice device, CommandBase cmd, BTRcspEventCallback callback) {
        callback.onDeviceCommand(device, cmd);
    }

    public static void dispatchBondStatus(BluetoothDevice device, int status, BTRcspEventCallback callback) {
        callback.onBondStatus(device, status);
    }

    public static void dispatchDeviceData(BluetoothDevice device, byte[] data, BTRcspEventCallback callback) {
        callback.onDeviceData(device, data);
    }

    /**
     * Selects the byte[] overload of onDeviceVoiceData. The next helper selects the VoiceData
     * overload, and only the static parameter type separates them.
     */
    public static void dispatchDeviceVoiceData(BluetoothDevice device, byte[] data, BTRcspEventCallback callback) {
        callback.onDeviceVoiceData(device, data);
    }

    public static void dispatchVoiceData(BluetoothDevice device, VoiceData data, BTRcspEventCallback callback) {
        callback.onDeviceVoiceData(device, data);
    }

    public static void dispatchDeviceResponse(BluetoothDevice device, CommandBase resp, BTRcspEventCallback callback) {
        callback.onDeviceResponse(device, resp);
    }

    public static void dispatchDeviceVadEnd(BluetoothDevice device, BTRcspEventCallback callback) {
        callback.onDeviceVadEnd(device);
    }

    public static void dispatchTwsStatusChange(BluetoothDevice device, boolean tws, BTRcspEventCallback callback) {
        callback.onTwsStatusChange(device, tws);
    }

    public static void dispatchError(BaseError error, BTRcspEventCallback callback) {
        callback.onError(error);
    }

    public static void dispatchVoiceModeList(BluetoothDevice device, List<VoiceMode> modes, BTRcspEventCallback callback) {
        callback.onVoiceModeList(device, modes);
    }

    public static void dispatchDeviceModeChange(BluetoothDevice device, int mode, BTRcspEventCallback callback) {
        callback.onDeviceModeChange(device, mode);
    }

    public static void dispatchDeviceRequestOp(BluetoothDevice device, int op, BTRcspEventCallback callback) {
        callback.onDeviceRequestOp(device, op);
    }

    public static void dispatchHfpStatus(BluetoothDevice device, int status, BTRcspEventCallback callback) {
        callback.onHfpStatus(device, status);
    }

    public static void dispatchA2dpStatus(BluetoothDevice device, int status, BTRcspEventCallback callback) {
        callback.onA2dpStatus(device, status);
    }

    public static void dispatchSppStatus(BluetoothDevice device, int status, BTRcspEventCallback callback) {
        callback.onSppStatus(device, status);
    }

    public static void dispatchPeripheralsModeChange(BluetoothDevice device, int modeId, BTRcspEventCallback callback) {
        callback.onPeripheralsModeChange(device, modeId);
    }

    public static void dispatchPhoneCallStatusChange(BluetoothDevice device, int callStatus, BTRcspEventCallback callback) {
        callback.onPhoneCallStatusChange(device, callStatus);
    }

    public static void dispatchFmChannelsChange(BluetoothDevice device, List<ChannelInfo> list, BTRcspEventCallback callback) {
        callback.onFmChannelsChange(device, list);
    }

    public static void dispatchDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg msg, BTRcspEventCallback callback) {
        callback.onDeviceBroadcast(device, msg);
    }

    public static void dispatchAlarmStop(BluetoothDevice device, AlarmBean alarm, BTRcspEventCallback callback) {
        callback.onAlarmStop(device, alarm);
    }

    public static void dispatchDeviceSettingsInfo(BluetoothDevice device, int type, ADVInfoResponse advInfoResponse, BTRcspEventCallback callback) {
        callback.onDeviceSettingsInfo(device, type, advInfoResponse);
    }

    public static void dispatchSoundCardEqChange(BluetoothDevice device, EqInfo eqInfo, BTRcspEventCallback callback) {
        callback.onSoundCardEqChange(device, eqInfo);
    }

    public static void dispatchVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo, BTRcspEventCallback callback) {
        callback.onVolumeChange(device, volumeInfo);
    }

    public static void dispatchEqChange(BluetoothDevice device, EqInfo eqInfo, BTRcspEventCallback callback) {
        callback.onEqChange(device, eqInfo);
    }

    public static void dispatchDevStorageInfoChange(BluetoothDevice device, DevStorageInfo storageInfo, BTRcspEventCallback callback) {
        callback.onDevStorageInfoChange(device, storageInfo);
    }

    public static void dispatchFileFormatChange(BluetoothDevice device, String fileFormat, BTRcspEventCallback callback) {
        callback.onFileFormatChange(device, fileFormat);
    }

    public static void dispatchMusicNameChange(BluetoothDevice device, MusicNameInfo musicNameInfo, BTRcspEventCallback callback) {
        callback.onMusicNameChange(device, musicNameInfo);
    }

    public static void dispatchMusicStatusChange(BluetoothDevice device, MusicStatusInfo musicStatusInfo, BTRcspEventCallback callback) {
        callback.onMusicStatusChange(device, musicStatusInfo);
    }

    public static void dispatchPlayModeChange(BluetoothDevice device, PlayModeInfo playModeInfo, BTRcspEventCallback callback) {
        callback.onPlayModeChange(device, playModeInfo);
    }

    public static void dispatchBatteryChange(BluetoothDevice device, BatteryInfo batteryInfo, BTRcspEventCallback callback) {
        callback.onBatteryChange(device, batteryInfo);
    }

    public static void dispatchAuxStatusChange(BluetoothDevice device, boolean isAuxIn, BTRcspEventCallback callback) {
        callback.onAuxStatusChange(device, isAuxIn);
    }

    public static void dispatchFmStatusChange(BluetoothDevice device, FmStatusInfo fmStatusInfo, BTRcspEventCallback callback) {
        callback.onFmStatusChange(device, fmStatusInfo);
    }

    public static void dispatchAlarmListChange(BluetoothDevice device, AlarmListInfo alarmListInfo, BTRcspEventCallback callback) {
        callback.onAlarmListChange(device, alarmListInfo);
    }

    public static void dispatchAlarmDefaultBellListChange(BluetoothDevice device, List<DefaultAlarmBell> bells, BTRcspEventCallback callback) {
        callback.onAlarmDefaultBellListChange(device, bells);
    }

    public static void dispatchAlarmNotify(BluetoothDevice device, AlarmBean alarm, BTRcspEventCallback callback) {
        callback.onAlarmNotify(device, alarm);
    }

    public static void dispatchID3MusicInfo(BluetoothDevice device, ID3MusicInfo musicInfo, BTRcspEventCallback callback) {
        callback.onID3MusicInfo(device, musicInfo);
    }

    public static void dispatchEqPresetChange(BluetoothDevice device, EqPresetInfo presetInfo, BTRcspEventCallback callback) {
        callback.onEqPresetChange(device, presetInfo);
    }

    /**
     * Used by onExpandFunction. All three values reach the callback in the same order they arrive.
     */
    public static void dispatchExpandFunction(BluetoothDevice device, int type, byte[] data, BTRcspEventCallback callback) {
        callback.onExpandFunction(device, type, data);
    }

    public static void dispatchLightControlInfo(BluetoothDevice device, LightControlInfo lightControlInfo, BTRcspEventCallback callback) {
        callback.onLightControlInfo(device, lightControlInfo);
    }

    public static void dispatchCurrentVoiceMode(BluetoothDevice device, VoiceMode mode, BTRcspEventCallback callback) {
        callback.onCurrentVoiceMode(device, mode);
    }

    public static void dispatchHearingAssistInfo(BluetoothDevice device, HearingAssistInfo assistInfo, BTRcspEventCallback callback) {
        callback.onHearingAssistInfo(device, assistInfo);
    }

    public static void dispatchHearingChannelsStatus(BluetoothDevice device, HearingChannelsStatus status, BTRcspEventCallback callback) {
        callback.onHearingChannelsStatus(device, status);
    }

    public static void dispatchReverberation(BluetoothDevice device, ReverberationParam param, BTRcspEventCallback callback) {
        callback.onReverberation(device, param);
    }

    public static void dispatchDynamicLimiter(BluetoothDevice device, DynamicLimiterParam param, BTRcspEventCallback callback) {
        callback.onDynamicLimiter(device, param);
    }

    public static void dispatchSearchDevice(BluetoothDevice device, SearchDevParam dParam, BTRcspEventCallback callback) {
        callback.onSearchDevice(device, dParam);
    }

    public static void dispatchVoiceFunctionChange(BluetoothDevice device, VoiceFunc vf, BTRcspEventCallback callback) {
        callback.onVoiceFunctionChange(device, vf);
    }

    public static void dispatchDoubleConnectionChange(BluetoothDevice device, DoubleConnectionState state, BTRcspEventCallback callback) {
        callback.onDoubleConnectionChange(device, state);
    }

    public static void dispatchConnectedBtInfo(BluetoothDevice device, ConnectedBtInfo connectedBtInfo, BTRcspEventCallback callback) {
        callback.onConnectedBtInfo(device, connectedBtInfo);
    }

    public static void dispatchSPDIFPlayStatusChange(BluetoothDevice device, SPDIFPlayStatusInfo spdifPlayStatusInfo, BTRcspEventCallback callback) {
        callback.onSPDIFPlayStatusChange(device, spdifPlayStatusInfo);
    }

    public static void dispatchSPDIFAudioSourceInfoChange(BluetoothDevice device, SPDIFAudioSourceInfo spdifAudioSourceInfo, BTRcspEventCallback callback) {
        callback.onSPDIFAudioSourceInfoChange(device, spdifAudioSourceInfo);
    }

    public static void dispatchPCSlavePlayStatusChange(BluetoothDevice device, PCSlavePlayStatusInfo pcSlavePlayStatusInfo, BTRcspEventCallback callback) {
        callback.onPCSlavePlayStatusChange(device, pcSlavePlayStatusInfo);
    }

    /**
     * Unregisters everyone and discards queued runnables. Passing null to
     * removeCallbacksAndMessages removes every pending callback and message on this Handler. An
     * event already running keeps iterating its own snapshot copy.
     */
    public void release() {
        callbacks.clear();
        // Without this, events posted before release would still run later. They would then find
        // an empty list and do nothing, but they would stay queued until then.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * One event's action on a single listener. Lambdas in the on* methods capture the event
     * arguments, so only the target callback is supplied here.
     */
    public interface EventHandler {
        void onHandle(BTRcspEventCallback callback);
    }

    /**
     * Performs one delivery pass. It is kept as a standalone class so the same object can be run
     * inline or posted to the Handler.
     */
    public static class CallbackRunnable implements Runnable {

        /**
         * Shared reference to the manager's list, not a copy. The copy is made only inside run.
         */
        public final List<BTRcspEventCallback> callbacks;
        public final EventHandler handler;

        public CallbackRunnable(List<BTRcspEventCallback> callbacks, EventHandler handler) {
            this.callbacks = callbacks;
            this.handler = handler;
        }

        @Override
        public void run() {
            // A null handler would mean nothing to call, so the pass ends here.
            if (handler == null) return;
            // An empty or null list ends delivery with no allocation, which is common when no
            // listeners are registered.
            if (callbacks == null || callbacks.isEmpty()) return;

            // 遍历副本，回调中增删回调不影响本次分发
            for (BTRcspEventCallback cb : new ArrayList<>(callbacks)) {
                // Each listener receives the event in list order. If one throws, the loop ends and
                // later listeners miss this event.
                handler.onHandle(cb);
            }
        }
    }
}
