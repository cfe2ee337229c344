// Stands in for com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback of the vendor Bluetooth SDK (not served): the app-facing RCSP event callback; every event has an empty default
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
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
import java.util.List;

public abstract class BTRcspEventCallback {
    public void onA2dpStatus(BluetoothDevice device, int status) {}
    public void onAdapterStatus(boolean bEnabled, boolean bHasDevice) {}
    public void onAlarmDefaultBellListChange(BluetoothDevice device, List<DefaultAlarmBell> bells) {}
    public void onAlarmListChange(BluetoothDevice device, AlarmListInfo alarmList) {}
    public void onAlarmNotify(BluetoothDevice device, AlarmBean alarm) {}
    public void onAlarmStop(BluetoothDevice device, AlarmBean alarm) {}
    public void onAuxStatusChange(BluetoothDevice device, boolean isAuxIn) {}
    public void onBatteryChange(BluetoothDevice device, BatteryInfo batteryInfo) {}
    public void onBondStatus(BluetoothDevice device, int status) {}
    public void onConnectedBtInfo(BluetoothDevice device, ConnectedBtInfo connectedBtInfo) {}
    public void onConnection(BluetoothDevice device, int status) {}
    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode modeInfo) {}
    public void onDevStorageInfoChange(BluetoothDevice device, DevStorageInfo storageInfo) {}
    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg info) {}
    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {}
    public void onDeviceData(BluetoothDevice device, byte[] data) {}
    public void onDeviceModeChange(BluetoothDevice device, int mode) {}
    public void onDeviceRequestOp(BluetoothDevice device, int op) {}
    public void onDeviceResponse(BluetoothDevice device, CommandBase resp) {}
    public void onDeviceSettingsInfo(BluetoothDevice device, int type, ADVInfoResponse advInfoResponse) {}
    public void onDeviceVadEnd(BluetoothDevice device) {}
    public void onDeviceVoiceData(BluetoothDevice device, VoiceData voiceData) {}
    public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {}
    public void onDiscovery(BluetoothDevice device) {}
    public void onDiscovery(BluetoothDevice device, BleScanMessage message) {}
    public void onDiscoveryStatus(boolean bStart, boolean bHasDevice) {}
    public void onDoubleConnectionChange(BluetoothDevice device, DoubleConnectionState state) {}
    public void onDynamicLimiter(BluetoothDevice device, DynamicLimiterParam param) {}
    public void onEqChange(BluetoothDevice device, EqInfo eq) {}
    public void onEqPresetChange(BluetoothDevice device, EqPresetInfo presetInfo) {}
    public void onError(BaseError error) {}
    public void onExpandFunction(BluetoothDevice device, int type, byte[] data) {}
    public void onFileFormatChange(BluetoothDevice device, String fileFormat) {}
    public void onFmChannelsChange(BluetoothDevice device, List<ChannelInfo> list) {}
    public void onFmStatusChange(BluetoothDevice device, FmStatusInfo fmStatusInfo) {}
    public void onFrequencyTx(BluetoothDevice device, float frequency) {}
    public void onHearingAssistInfo(BluetoothDevice device, HearingAssistInfo assistInfo) {}
    public void onHearingChannelsStatus(BluetoothDevice device, HearingChannelsStatus status) {}
    public void onHfpStatus(BluetoothDevice device, int status) {}
    public void onHighAndBassChange(BluetoothDevice device, int high, int bass) {}
    public void onID3MusicInfo(BluetoothDevice device, ID3MusicInfo musicInfo) {}
    public void onLightControlInfo(BluetoothDevice device, LightControlInfo lightControlInfo) {}
    public void onMandatoryUpgrade(BluetoothDevice device) {}
    public void onMusicNameChange(BluetoothDevice device, MusicNameInfo nameInfo) {}
    public void onMusicStatusChange(BluetoothDevice device, MusicStatusInfo statusInfo) {}
    public void onPCSlavePlayStatusChange(BluetoothDevice device, PCSlavePlayStatusInfo pcSlavePlayStatusInfo) {}
    public void onPeripheralsConnectStatusChange(BluetoothDevice device, boolean isConnect, String edrAddr) {}
    public void onPeripheralsModeChange(BluetoothDevice device, int modeId) {}
    public void onPhoneCallStatusChange(BluetoothDevice device, int callStatus) {}
    public void onPlayModeChange(BluetoothDevice device, PlayModeInfo playModeInfo) {}
    public void onReverberation(BluetoothDevice device, ReverberationParam param) {}
    public void onSPDIFAudioSourceInfoChange(BluetoothDevice device, SPDIFAudioSourceInfo spdifAudioSourceInfo) {}
    public void onSPDIFPlayStatusChange(BluetoothDevice device, SPDIFPlayStatusInfo spdifPlayStatusInfo) {}
    public void onSearchDevice(BluetoothDevice device, SearchDevParam dParam) {}
    public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {}
    public void onSoundCardEqChange(BluetoothDevice device, EqInfo eqInfo) {}
    public void onSoundCardStatusChange(BluetoothDevice device, long mode, byte[] data) {}
    public void onSppStatus(BluetoothDevice device, int status) {}
    public void onSwitchConnectedDevice(BluetoothDevice device) {}
    public void onTwsStatusChange(BluetoothDevice device, boolean pairStatus) {}
    public void onVoiceFunctionChange(BluetoothDevice device, VoiceFunc vf) {}
    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> modeInfos) {}
    public void onVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo) {}
}
