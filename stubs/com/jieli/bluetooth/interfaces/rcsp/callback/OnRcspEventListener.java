// Stands in for com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspEventListener of the vendor Bluetooth SDK (not served): the listener base class apps extend; every event has an empty default
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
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
import java.util.List;

public abstract class OnRcspEventListener implements IRcspEventListener {
    public void onAlarmDefaultBellListChange(BluetoothDevice device, List<DefaultAlarmBell> list) {}
    public void onAlarmListChange(BluetoothDevice bluetoothDevice, AlarmListInfo alarmListInfo) {}
    public void onAlarmNotify(BluetoothDevice device, AlarmBean alarmBean) {}
    public void onAlarmStop(BluetoothDevice device, AlarmBean alarmBean) {}
    public void onAuxStatusChange(BluetoothDevice device, boolean z) {}
    public void onBatteryChange(BluetoothDevice device, BatteryInfo batteryInfo) {}
    public void onConnectedBtInfo(BluetoothDevice bluetoothDevice, ConnectedBtInfo connectedBtInfo) {}
    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode) {}
    public void onDevStorageInfoChange(BluetoothDevice bluetoothDevice, DevStorageInfo devStorageInfo) {}
    public void onDeviceModeChange(BluetoothDevice device, int i) {}
    public void onDoubleConnectionChange(BluetoothDevice device, DoubleConnectionState doubleConnectionState) {}
    public void onDynamicLimiter(BluetoothDevice bluetoothDevice, DynamicLimiterParam dynamicLimiterParam) {}
    public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {}
    public void onEqPresetChange(BluetoothDevice device, EqPresetInfo eqPresetInfo) {}
    public void onExpandFunction(BluetoothDevice bluetoothDevice, int i, byte[] bArr) {}
    public void onFileFormatChange(BluetoothDevice device, String value) {}
    public void onFmChannelsChange(BluetoothDevice device, List<ChannelInfo> list) {}
    public void onFmStatusChange(BluetoothDevice bluetoothDevice, FmStatusInfo fmStatusInfo) {}
    public void onFrequencyTx(BluetoothDevice bluetoothDevice, float f) {}
    public void onHearingAssistInfo(BluetoothDevice bluetoothDevice, HearingAssistInfo hearingAssistInfo) {}
    public void onHearingChannelsStatus(BluetoothDevice bluetoothDevice, HearingChannelsStatus hearingChannelsStatus) {}
    public void onHighAndBassChange(BluetoothDevice device, int i, int i2) {}
    public void onID3MusicInfo(BluetoothDevice bluetoothDevice, ID3MusicInfo iD3MusicInfo) {}
    public void onLightControlInfo(BluetoothDevice bluetoothDevice, LightControlInfo lightControlInfo) {}
    public void onMusicNameChange(BluetoothDevice bluetoothDevice, MusicNameInfo musicNameInfo) {}
    public void onMusicStatusChange(BluetoothDevice bluetoothDevice, MusicStatusInfo musicStatusInfo) {}
    public void onPCSlavePlayStatusChange(BluetoothDevice bluetoothDevice, PCSlavePlayStatusInfo pCSlavePlayStatusInfo) {}
    public void onPeripheralsConnectStatusChange(BluetoothDevice bluetoothDevice, boolean z, String str) {}
    public void onPeripheralsModeChange(BluetoothDevice device, int i) {}
    public void onPhoneCallStatusChange(BluetoothDevice device, int i) {}
    public void onPlayModeChange(BluetoothDevice bluetoothDevice, PlayModeInfo playModeInfo) {}
    public void onReverberation(BluetoothDevice device, ReverberationParam reverberationParam) {}
    public void onSPDIFAudioSourceInfoChange(BluetoothDevice bluetoothDevice, SPDIFAudioSourceInfo sPDIFAudioSourceInfo) {}
    public void onSPDIFPlayStatusChange(BluetoothDevice bluetoothDevice, SPDIFPlayStatusInfo sPDIFPlayStatusInfo) {}
    public void onSoundCardEqChange(BluetoothDevice device, EqInfo eqInfo) {}
    public void onSoundCardStatusChange(BluetoothDevice bluetoothDevice, long j, byte[] bArr) {}
    public void onVoiceFunctionChange(BluetoothDevice bluetoothDevice, VoiceFunc voiceFunc) {}
    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> list) {}
    public void onVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo) {}
}
