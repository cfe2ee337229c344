/*
 * Acts as the general status router for one device: the constructor stores a device, an untyped
 * payload and a type code, and onHandle maps codes 0 through 24 to 25 distinct dispatch methods on
 * BTRcspEventCallbackManager, casting the payload to the class each one expects. Any code outside
 * that range falls to the default branch and is dispatched as an EQ preset change. The mapping is
 * positional, so whoever builds an InfoEventHandler must pair each code with the matching payload
 * class.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.alarm.AlarmListInfo;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.DynamicLimiterParam;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.eq.ReverberationParam;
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

/**
 * SDK事件信息状态处理回调
 */
public final class InfoEventHandler implements BTRcspEventCallbackManager.EventHandler {
    /**
     * Selects the branch in onHandle; values 0 to 24 each have their own case, while for example
     * 25 or -1 reach the default.
     */
    public final int type;
    public final BluetoothDevice device;
    /**
     * Held as Object and checked only by the cast in the chosen branch, so a String sent with type
     * 1 would throw ClassCastException when handled, since that branch expects BatteryInfo.
     */
    public final Object data;

    public InfoEventHandler(BluetoothDevice device, Object data, int type) {
        this.type = type;
        this.device = device;
        this.data = data;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        // Cases are not in numeric order (24 sits near the top and 2 near the bottom), so search
        // by value rather than position when adding a code; a duplicate case label would not
        // compile.
        switch (type) {
            case 0:
                BTRcspEventCallbackManager.dispatchHearingChannelsStatus(device, (HearingChannelsStatus) data, callback);
                return;
            // The one branch whose payload is a plain String rather than a class from the
            // com.jieli.bluetooth.bean packages.
            case 24:
                BTRcspEventCallbackManager.dispatchFileFormatChange(device, (String) data, callback);
                return;
            case 1:
                BTRcspEventCallbackManager.dispatchBatteryChange(device, (BatteryInfo) data, callback);
                return;
            // Sits among the cases yet catches every type without a label, which here means any
            // value below 0 or above 24; with no fall-through it still returns after a single
            // dispatch.
            default:
                BTRcspEventCallbackManager.dispatchEqPresetChange(device, (EqPresetInfo) data, callback);
                return;
            case 3:
                BTRcspEventCallbackManager.dispatchPCSlavePlayStatusChange(device, (PCSlavePlayStatusInfo) data, callback);
                return;
            case 4:
                BTRcspEventCallbackManager.dispatchVolumeChange(device, (VolumeInfo) data, callback);
                return;
            case 5:
                BTRcspEventCallbackManager.dispatchAlarmListChange(device, (AlarmListInfo) data, callback);
                return;
            case 6:
                BTRcspEventCallbackManager.dispatchConnectedBtInfo(device, (ConnectedBtInfo) data, callback);
                return;
            case 7:
                // This VoiceData path reaches a different dispatch method than the byte-array
                // voice path in BytesEventHandler.
                BTRcspEventCallbackManager.dispatchVoiceData(device, (VoiceData) data, callback);
                return;
            case 8:
                BTRcspEventCallbackManager.dispatchSearchDevice(device, (SearchDevParam) data, callback);
                return;
            case 9:
                BTRcspEventCallbackManager.dispatchFmStatusChange(device, (FmStatusInfo) data, callback);
                return;
            case 10:
                BTRcspEventCallbackManager.dispatchDevStorageInfoChange(device, (DevStorageInfo) data, callback);
                return;
            case 11:
                // VoiceMode comes from the base bean package, while the voice-mode list goes
                // through ListEventHandler type 1.
                BTRcspEventCallbackManager.dispatchCurrentVoiceMode(device, (VoiceMode) data, callback);
                return;
            case 12:
                BTRcspEventCallbackManager.dispatchDynamicLimiter(device, (DynamicLimiterParam) data, callback);
                return;
            case 13:
                BTRcspEventCallbackManager.dispatchDeviceBroadcast(device, (DevBroadcastMsg) data, callback);
                return;
            case 14:
                BTRcspEventCallbackManager.dispatchVoiceFunctionChange(device, (VoiceFunc) data, callback);
                return;
            case 15:
                BTRcspEventCallbackManager.dispatchMusicNameChange(device, (MusicNameInfo) data, callback);
                return;
            case 16:
                BTRcspEventCallbackManager.dispatchPlayModeChange(device, (PlayModeInfo) data, callback);
                return;
            case 17:
                BTRcspEventCallbackManager.dispatchID3MusicInfo(device, (ID3MusicInfo) data, callback);
                return;
            case 18:
                BTRcspEventCallbackManager.dispatchSPDIFPlayStatusChange(device, (SPDIFPlayStatusInfo) data, callback);
                return;
            // Type 2 is labelled here, between 18 and 19, and expects a HearingAssistInfo payload.
            case 2:
                BTRcspEventCallbackManager.dispatchHearingAssistInfo(device, (HearingAssistInfo) data, callback);
                return;
            case 19:
                BTRcspEventCallbackManager.dispatchReverberation(device, (ReverberationParam) data, callback);
                return;
            case 20:
                BTRcspEventCallbackManager.dispatchMusicStatusChange(device, (MusicStatusInfo) data, callback);
                return;
            case 21:
                BTRcspEventCallbackManager.dispatchDoubleConnectionChange(device, (DoubleConnectionState) data, callback);
                return;
            case 22:
                BTRcspEventCallbackManager.dispatchSPDIFAudioSourceInfoChange(device, (SPDIFAudioSourceInfo) data, callback);
                return;
            // The highest label is 24, at the top of the switch, not this one; a new code must
            // avoid 0 to 24.
            case 23:
                BTRcspEventCallbackManager.dispatchLightControlInfo(device, (LightControlInfo) data, callback);
                return;
        }
    }


}
