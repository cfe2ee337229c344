/*
 * Acts as one IRcspEventListener that turns each device event into a callback object and hands it
 * to postCbEvent from CbBasicHelper, so the OnRcspEventListener instances added through
 * registerRcspEventListener can receive it. The no-argument constructor builds its Handler on the
 * main Looper; the other constructor accepts any Handler. Most overrides wrap the device and
 * payload in a shared callback class with an integer tag that tells the events in that class
 * apart. Two overrides pass a lambda that calls the listener method directly, and the static
 * notify methods forward one event to one listener.
 */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.base.VoiceMode;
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
import com.jieli.bluetooth.impl.callback.DeviceValueDispatcher;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspEventListener;

import java.util.List;

import common.DeviceInfoCallback;
import app.core2.RcspListenerRegistration;

public class RcspEventListenerManager extends CbBasicHelper<IRcspEventListener> implements IRcspEventListener {
    public RcspEventListenerManager() {
        // Binds the Handler to Looper.getMainLooper(), so any message or Runnable the base posts
        // through it runs on the main thread.
        this(new Handler(Looper.getMainLooper()));
    }

    public RcspEventListenerManager(Handler handler) {
        // Any Handler can be supplied here; the manager stores nothing beyond what CbBasicHelper
        // keeps.
        super(handler);
    }

    /**
     * Accepts only OnRcspEventListener, so a bare IRcspEventListener cannot be added through this
     * method; the list itself lives in CbBasicHelper via addCallback.
     */
    public void registerRcspEventListener(OnRcspEventListener listener) {
        addCallback(listener);
    }

    public void unregisterRcspEventListener(OnRcspEventListener listener) {
        // Pairs with registerRcspEventListener; both delegate to the base class, which owns the
        // listener list.
        removeCallback(listener);
    }

    @Override
    public void onAlarmDefaultBellListChange(BluetoothDevice device, List<DefaultAlarmBell> list) {
        // RcspDeviceListCallback tells list events apart by tag: voice mode list is 0, default
        // alarm bells 1, FM channels 2. The list is passed on as received.
        postCbEvent(new RcspDeviceListCallback(device, 1, list));
    }

    @Override
    public void onAlarmListChange(BluetoothDevice bluetoothDevice, AlarmListInfo alarmListInfo) {
        // DeviceInfoCallback tags in this class run from 10 to 29, and each of the twenty values
        // is used exactly once, for example 16 for the alarm list and 23 for battery. A new event
        // needs a value outside that range.
        postCbEvent(new DeviceInfoCallback(bluetoothDevice, 16, alarmListInfo));
    }

    @Override
    public void onAlarmNotify(BluetoothDevice device, AlarmBean alarmBean) {
        // RcspAlarmCallback tag 0 is an alarm going off and tag 1 an alarm stopping; both carry an
        // AlarmBean, so only the tag separates them.
        postCbEvent(new RcspAlarmCallback(device, alarmBean, 0));
    }

    @Override
    public void onAlarmStop(BluetoothDevice device, AlarmBean alarmBean) {
        postCbEvent(new RcspAlarmCallback(device, alarmBean, 1));
    }

    @Override
    public void onAuxStatusChange(BluetoothDevice device, boolean z) {
        // BooleanEventCallback tag 0 is AUX status here; TwsEventListenerHelper uses tag 1 of the
        // same class for TWS status.
        postCbEvent(new BooleanEventCallback(device, 0, z));
    }

    @Override
    public void onBatteryChange(BluetoothDevice device, BatteryInfo batteryInfo) {
        postCbEvent(new DeviceInfoCallback(device, 23, batteryInfo));
    }

    @Override
    public void onConnectedBtInfo(BluetoothDevice bluetoothDevice, ConnectedBtInfo connectedBtInfo) {
        postCbEvent(new DeviceInfoCallback(bluetoothDevice, 26, connectedBtInfo));
    }

    @Override
    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode) {
        // MixedEventCallback carries one object of varying type: the file format string is 0, the
        // current voice mode 1, reverberation 2, and the TWS broadcast in TwsEventListenerHelper
        // 3. The tag is the only thing that differs between these events.
        postCbEvent(new MixedEventCallback(device, 1, voiceMode));
    }

    @Override
    public void onDevStorageInfoChange(BluetoothDevice bluetoothDevice, DevStorageInfo devStorageInfo) {
        postCbEvent(new DeviceInfoCallback(bluetoothDevice, 19, devStorageInfo));
    }

    @Override
    public void onDeviceModeChange(BluetoothDevice device, int i) {
        // DeviceEventCallback tags here are 22 for device mode, 23 for peripherals mode and 24 for
        // phone call. They continue after 17 to 21 in BtManagerCallbackHelper, with 25 in
        // TwsEventListenerHelper; the int argument is the payload and the tag names the event.
        postCbEvent(new com.jieli.bluetooth.impl.callback.DeviceEventCallback(device, i, 22));
    }

    @Override
    public void onDoubleConnectionChange(BluetoothDevice device, DoubleConnectionState doubleConnectionState) {
        postCbEvent(new DeviceInfoCallback(device, 18, doubleConnectionState));
    }

    @Override
    public void onDynamicLimiter(BluetoothDevice bluetoothDevice, DynamicLimiterParam dynamicLimiterParam) {
        postCbEvent(new DeviceInfoCallback(bluetoothDevice, 15, dynamicLimiterParam));
    }

    @Override
    public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
        // RcspEqInfoCallback tag 1 is the ordinary EQ and tag 0 the sound-card EQ. Both pass an
        // EqInfo, so swapping the tags would not show up at compile time.
        postCbEvent(new RcspEqInfoCallback(device, eqInfo, 1));
    }

    @Override
    public void onEqPresetChange(BluetoothDevice device, EqPresetInfo eqPresetInfo) {
        postCbEvent(new DeviceInfoCallback(device, 12, eqPresetInfo));
    }

    @Override
    public void onExpandFunction(BluetoothDevice bluetoothDevice, int i, byte[] bArr) {
        // The int and the byte array travel together in DeviceValueDispatcher tag 2;
        // TwsEventListenerHelper uses tag 3 of the same class with an ADVInfoResponse in place of
        // bytes.
        postCbEvent(new DeviceValueDispatcher(bluetoothDevice, i, bArr, 2));
    }

    @Override
    public void onFileFormatChange(BluetoothDevice device, String value) {
        // The String value is the whole payload of MixedEventCallback tag 0.
        postCbEvent(new MixedEventCallback(device, 0, value));
    }

    @Override
    public void onFmChannelsChange(BluetoothDevice device, List<ChannelInfo> list) {
        postCbEvent(new RcspDeviceListCallback(device, 2, list));
    }

    @Override
    public void onFmStatusChange(BluetoothDevice bluetoothDevice, FmStatusInfo fmStatusInfo) {
        postCbEvent(new DeviceInfoCallback(bluetoothDevice, 22, fmStatusInfo));
    }

    @Override
    public void onFrequencyTx(BluetoothDevice bluetoothDevice, float f) {
        // Instead of a dispatcher class, the lambda itself is the handler: it receives each
        // listener and calls onFrequencyTx with the captured device and float.
        postCbEvent(listener -> listener.onFrequencyTx(bluetoothDevice, f));
    }

    @Override
    public void onHearingAssistInfo(BluetoothDevice bluetoothDevice, HearingAssistInfo hearingAssistInfo) {
        postCbEvent(new DeviceInfoCallback(bluetoothDevice, 25, hearingAssistInfo));
    }

    @Override
    public void onHearingChannelsStatus(BluetoothDevice bluetoothDevice, HearingChannelsStatus hearingChannelsStatus) {
        postCbEvent(new DeviceInfoCallback(bluetoothDevice, 20, hearingChannelsStatus));
    }

    @Override
    public void onHighAndBassChange(BluetoothDevice device, int i, int i2) {
        // DeviceStateDispatcher tag 2 carries the device and the two ints i and i2.
        postCbEvent(new com.jieli.bluetooth.impl.callback.DeviceStateDispatcher(device, i, i2, 2));
    }

    @Override
    public void onID3MusicInfo(BluetoothDevice bluetoothDevice, ID3MusicInfo iD3MusicInfo) {
        postCbEvent(new DeviceInfoCallback(bluetoothDevice, 10, iD3MusicInfo));
    }

    @Override
    public void onLightControlInfo(BluetoothDevice bluetoothDevice, LightControlInfo lightControlInfo) {
        postCbEvent(new DeviceInfoCallback(bluetoothDevice, 21, lightControlInfo));
    }

    @Override
    public void onMusicNameChange(BluetoothDevice bluetoothDevice, MusicNameInfo musicNameInfo) {
        postCbEvent(new DeviceInfoCallback(bluetoothDevice, 24, musicNameInfo));
    }

    @Override
    public void onMusicStatusChange(BluetoothDevice bluetoothDevice, MusicStatusInfo musicStatusInfo) {
        postCbEvent(new DeviceInfoCallback(bluetoothDevice, 29, musicStatusInfo));
    }

    @Override
    public void onPCSlavePlayStatusChange(BluetoothDevice bluetoothDevice, PCSlavePlayStatusInfo pCSlavePlayStatusInfo) {
        postCbEvent(new DeviceInfoCallback(bluetoothDevice, 27, pCSlavePlayStatusInfo));
    }

    @Override
    public void onPeripheralsConnectStatusChange(BluetoothDevice bluetoothDevice, boolean z, String str) {
        // As with onFrequencyTx, a lambda captures the device, the flag and the string and calls
        // the listener's method directly.
        postCbEvent(listener -> listener.onPeripheralsConnectStatusChange(bluetoothDevice, z, str));
    }

    @Override
    public void onPeripheralsModeChange(BluetoothDevice device, int i) {
        postCbEvent(new com.jieli.bluetooth.impl.callback.DeviceEventCallback(device, i, 23));
    }

    @Override
    public void onPhoneCallStatusChange(BluetoothDevice device, int i) {
        postCbEvent(new com.jieli.bluetooth.impl.callback.DeviceEventCallback(device, i, 24));
    }

    @Override
    public void onPlayModeChange(BluetoothDevice bluetoothDevice, PlayModeInfo playModeInfo) {
        postCbEvent(new DeviceInfoCallback(bluetoothDevice, 28, playModeInfo));
    }

    @Override
    public void onReverberation(BluetoothDevice device, ReverberationParam reverberationParam) {
        // Reverberation takes tag 2 of MixedEventCallback, the same class that carries the file
        // format string and the current voice mode.
        postCbEvent(new MixedEventCallback(device, 2, reverberationParam));
    }

    @Override
    public void onSPDIFAudioSourceInfoChange(BluetoothDevice bluetoothDevice, SPDIFAudioSourceInfo sPDIFAudioSourceInfo) {
        postCbEvent(new DeviceInfoCallback(bluetoothDevice, 11, sPDIFAudioSourceInfo));
    }

    @Override
    public void onSPDIFPlayStatusChange(BluetoothDevice bluetoothDevice, SPDIFPlayStatusInfo sPDIFPlayStatusInfo) {
        postCbEvent(new DeviceInfoCallback(bluetoothDevice, 13, sPDIFPlayStatusInfo));
    }

    @Override
    public void onSoundCardEqChange(BluetoothDevice device, EqInfo eqInfo) {
        // Tag 0 keeps the sound-card EQ apart from the ordinary EQ at tag 1, even though both send
        // an EqInfo.
        postCbEvent(new RcspEqInfoCallback(device, eqInfo, 0));
    }

    @Override
    public void onSoundCardStatusChange(BluetoothDevice bluetoothDevice, long j, byte[] bArr) {
        // RcspListenerRegistration takes no tag; it carries the device, the long value and the
        // byte array for this one event.
        postCbEvent(new RcspListenerRegistration(bluetoothDevice, j, bArr));
    }

    @Override
    public void onVoiceFunctionChange(BluetoothDevice bluetoothDevice, VoiceFunc voiceFunc) {
        postCbEvent(new DeviceInfoCallback(bluetoothDevice, 17, voiceFunc));
    }

    @Override
    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> list) {
        // Tag 0 of RcspDeviceListCallback; the default bell list uses 1 and the FM channels 2.
        postCbEvent(new RcspDeviceListCallback(device, 0, list));
    }

    @Override
    public void onVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo) {
        postCbEvent(new DeviceInfoCallback(device, 14, volumeInfo));
    }

    /**
     * Each static notify method calls one listener method with its arguments unchanged and without
     * a null check, so the listener must be non-null. They keep no state and run on the calling
     * thread.
     */
    public static void notifyEqChange(BluetoothDevice bluetoothDevice, EqInfo eqInfo, IRcspEventListener rcspEventListener) {
        rcspEventListener.onEqChange(bluetoothDevice, eqInfo);
    }

    public static void notifyPeripheralsModeChange(BluetoothDevice bluetoothDevice, int i, IRcspEventListener rcspEventListener) {
        rcspEventListener.onPeripheralsModeChange(bluetoothDevice, i);
    }

    public static void notifyDevStorageInfoChange(BluetoothDevice bluetoothDevice, DevStorageInfo devStorageInfo, IRcspEventListener rcspEventListener) {
        rcspEventListener.onDevStorageInfoChange(bluetoothDevice, devStorageInfo);
    }

    public static void notifyAlarmStop(BluetoothDevice bluetoothDevice, AlarmBean alarmBean, IRcspEventListener rcspEventListener) {
        rcspEventListener.onAlarmStop(bluetoothDevice, alarmBean);
    }

    public static void notifySoundCardEqChange(BluetoothDevice bluetoothDevice, EqInfo eqInfo, IRcspEventListener rcspEventListener) {
        rcspEventListener.onSoundCardEqChange(bluetoothDevice, eqInfo);
    }

    /**
     * The raw List reaches onVoiceModeList through an unchecked conversion, so the caller must
     * pass VoiceMode elements. A wrong element type only fails when the listener reads an element.
     */
    public static void notifyVoiceModeList(BluetoothDevice bluetoothDevice, List list, IRcspEventListener rcspEventListener) {
        rcspEventListener.onVoiceModeList(bluetoothDevice, list);
    }

    public static void notifyVolumeChange(BluetoothDevice bluetoothDevice, VolumeInfo volumeInfo, IRcspEventListener rcspEventListener) {
        rcspEventListener.onVolumeChange(bluetoothDevice, volumeInfo);
    }

    public static void notifyFileFormatChange(BluetoothDevice bluetoothDevice, String str, IRcspEventListener rcspEventListener) {
        rcspEventListener.onFileFormatChange(bluetoothDevice, str);
    }

    public static void notifyEqPresetChange(BluetoothDevice bluetoothDevice, EqPresetInfo eqPresetInfo, IRcspEventListener rcspEventListener) {
        rcspEventListener.onEqPresetChange(bluetoothDevice, eqPresetInfo);
    }

    /**
     * The int and the byte array are passed on without being read or checked.
     */
    public static void notifyExpandFunction(BluetoothDevice bluetoothDevice, int i, byte[] bArr, IRcspEventListener rcspEventListener) {
        rcspEventListener.onExpandFunction(bluetoothDevice, i, bArr);
    }

    public static void notifyVoiceFunctionChange(BluetoothDevice bluetoothDevice, VoiceFunc voiceFunc, IRcspEventListener rcspEventListener) {
        rcspEventListener.onVoiceFunctionChange(bluetoothDevice, voiceFunc);
    }

    public static void notifyPlayModeChange(BluetoothDevice bluetoothDevice, PlayModeInfo playModeInfo, IRcspEventListener rcspEventListener) {
        rcspEventListener.onPlayModeChange(bluetoothDevice, playModeInfo);
    }

    public static void notifySPDIFAudioSourceInfoChange(BluetoothDevice bluetoothDevice, SPDIFAudioSourceInfo sPDIFAudioSourceInfo, IRcspEventListener rcspEventListener) {
        rcspEventListener.onSPDIFAudioSourceInfoChange(bluetoothDevice, sPDIFAudioSourceInfo);
    }

    public static void notifyDynamicLimiter(BluetoothDevice bluetoothDevice, DynamicLimiterParam dynamicLimiterParam, IRcspEventListener rcspEventListener) {
        rcspEventListener.onDynamicLimiter(bluetoothDevice, dynamicLimiterParam);
    }

    public static void notifySPDIFPlayStatusChange(BluetoothDevice bluetoothDevice, SPDIFPlayStatusInfo sPDIFPlayStatusInfo, IRcspEventListener rcspEventListener) {
        rcspEventListener.onSPDIFPlayStatusChange(bluetoothDevice, sPDIFPlayStatusInfo);
    }

    public static void notifyAuxStatusChange(BluetoothDevice bluetoothDevice, boolean z, IRcspEventListener rcspEventListener) {
        rcspEventListener.onAuxStatusChange(bluetoothDevice, z);
    }

    public static void notifyAlarmNotify(BluetoothDevice bluetoothDevice, AlarmBean alarmBean, IRcspEventListener rcspEventListener) {
        rcspEventListener.onAlarmNotify(bluetoothDevice, alarmBean);
    }

    /**
     * Same unchecked hand-off as notifyVoiceModeList; the elements must be DefaultAlarmBell.
     */
    public static void notifyAlarmDefaultBellListChange(BluetoothDevice bluetoothDevice, List list, IRcspEventListener rcspEventListener) {
        rcspEventListener.onAlarmDefaultBellListChange(bluetoothDevice, list);
    }

    public static void notifyCurrentVoiceMode(BluetoothDevice bluetoothDevice, VoiceMode voiceMode, IRcspEventListener rcspEventListener) {
        rcspEventListener.onCurrentVoiceMode(bluetoothDevice, voiceMode);
    }

    public static void notifyFmStatusChange(BluetoothDevice bluetoothDevice, FmStatusInfo fmStatusInfo, IRcspEventListener rcspEventListener) {
        rcspEventListener.onFmStatusChange(bluetoothDevice, fmStatusInfo);
    }

    /**
     * Same unchecked hand-off; the elements must be ChannelInfo.
     */
    public static void notifyFmChannelsChange(BluetoothDevice bluetoothDevice, List list, IRcspEventListener rcspEventListener) {
        rcspEventListener.onFmChannelsChange(bluetoothDevice, list);
    }

    public static void notifyAlarmListChange(BluetoothDevice bluetoothDevice, AlarmListInfo alarmListInfo, IRcspEventListener rcspEventListener) {
        rcspEventListener.onAlarmListChange(bluetoothDevice, alarmListInfo);
    }

    public static void notifyDeviceModeChange(BluetoothDevice bluetoothDevice, int i, IRcspEventListener rcspEventListener) {
        rcspEventListener.onDeviceModeChange(bluetoothDevice, i);
    }

    /**
     * i and i2 reach onHighAndBassChange in the order given.
     */
    public static void notifyHighAndBassChange(BluetoothDevice bluetoothDevice, int i, int i2, IRcspEventListener rcspEventListener) {
        rcspEventListener.onHighAndBassChange(bluetoothDevice, i, i2);
    }

    public static void notifyID3MusicInfo(BluetoothDevice bluetoothDevice, ID3MusicInfo iD3MusicInfo, IRcspEventListener rcspEventListener) {
        rcspEventListener.onID3MusicInfo(bluetoothDevice, iD3MusicInfo);
    }

    public static void notifyLightControlInfo(BluetoothDevice bluetoothDevice, LightControlInfo lightControlInfo, IRcspEventListener rcspEventListener) {
        rcspEventListener.onLightControlInfo(bluetoothDevice, lightControlInfo);
    }

    public static void notifyMusicNameChange(BluetoothDevice bluetoothDevice, MusicNameInfo musicNameInfo, IRcspEventListener rcspEventListener) {
        rcspEventListener.onMusicNameChange(bluetoothDevice, musicNameInfo);
    }

    public static void notifyMusicStatusChange(BluetoothDevice bluetoothDevice, MusicStatusInfo musicStatusInfo, IRcspEventListener rcspEventListener) {
        rcspEventListener.onMusicStatusChange(bluetoothDevice, musicStatusInfo);
    }

    /**
     * The long and the byte array reach onSoundCardStatusChange unchanged, in the same order the
     * manager's override receives them.
     */
    public static void notifySoundCardStatusChange(BluetoothDevice bluetoothDevice, long j, byte[] bArr, IRcspEventListener rcspEventListener) {
        rcspEventListener.onSoundCardStatusChange(bluetoothDevice, j, bArr);
    }

    public static void notifyBatteryChange(BluetoothDevice bluetoothDevice, BatteryInfo batteryInfo, IRcspEventListener rcspEventListener) {
        rcspEventListener.onBatteryChange(bluetoothDevice, batteryInfo);
    }

    public static void notifyPhoneCallStatusChange(BluetoothDevice bluetoothDevice, int i, IRcspEventListener rcspEventListener) {
        rcspEventListener.onPhoneCallStatusChange(bluetoothDevice, i);
    }

    public static void notifyHearingChannelsStatus(BluetoothDevice bluetoothDevice, HearingChannelsStatus hearingChannelsStatus, IRcspEventListener rcspEventListener) {
        rcspEventListener.onHearingChannelsStatus(bluetoothDevice, hearingChannelsStatus);
    }

    public static void notifyDoubleConnectionChange(BluetoothDevice bluetoothDevice, DoubleConnectionState doubleConnectionState, IRcspEventListener rcspEventListener) {
        rcspEventListener.onDoubleConnectionChange(bluetoothDevice, doubleConnectionState);
    }

    public static void notifyHearingAssistInfo(BluetoothDevice bluetoothDevice, HearingAssistInfo hearingAssistInfo, IRcspEventListener rcspEventListener) {
        rcspEventListener.onHearingAssistInfo(bluetoothDevice, hearingAssistInfo);
    }

    public static void notifyPCSlavePlayStatusChange(BluetoothDevice bluetoothDevice, PCSlavePlayStatusInfo pCSlavePlayStatusInfo, IRcspEventListener rcspEventListener) {
        rcspEventListener.onPCSlavePlayStatusChange(bluetoothDevice, pCSlavePlayStatusInfo);
    }

    public static void notifyConnectedBtInfo(BluetoothDevice bluetoothDevice, ConnectedBtInfo connectedBtInfo, IRcspEventListener rcspEventListener) {
        rcspEventListener.onConnectedBtInfo(bluetoothDevice, connectedBtInfo);
    }

    /**
     * Like the other forwarders, this calls the listener at once on the calling thread, bypassing
     * postCbEvent.
     */
    public static void notifyReverberation(BluetoothDevice bluetoothDevice, ReverberationParam reverberationParam, IRcspEventListener rcspEventListener) {
        rcspEventListener.onReverberation(bluetoothDevice, reverberationParam);
    }
}
