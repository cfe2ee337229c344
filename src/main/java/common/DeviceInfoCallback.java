/*
 * Holds one device event (the device, a numeric code and its payload bean) and, when the callback
 * helper runs it against a listener, forwards the payload to the matching RcspEventListenerManager
 * notify method. The code alone decides both how the payload is cast and which method is called,
 * so a code and a bean that do not match fail with a ClassCastException at the cast. Because
 * onCallback only reads the three final fields and changes nothing, running it against several
 * listeners delivers the same event to each.
 */
package common;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.alarm.AlarmListInfo;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.DynamicLimiterParam;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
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
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.tool.callback.RcspEventListenerManager;

/**
 * Delivers one device-info event to one RCSP listener. RcspEventListenerManager picks the event by
 * code (10 to 29), and the payload must be the bean that code names.
 */
public final class DeviceInfoCallback implements CbBasicHelper.ICallbackHandler {
    /**
     * The device the event came from; it is passed unchanged to whichever notify method runs.
     */
    public final BluetoothDevice device;
    /**
     * Selects the event: each value from 10 to 28 has its own case, and any other value falls to
     * the music status case.
     */
    public final int code;
    /**
     * Typed only as Object and cast to the bean of the chosen case; a null payload passes the cast
     * and reaches the notify call as null.
     */
    public final Object data;

    /**
     * Stores the event as given; nothing is checked until onCallback casts the payload.
     */
    public DeviceInfoCallback(BluetoothDevice device, int code, Object data) {
        this.device = device;
        this.code = code;
        this.data = data;
    }

    @Override
    public void onCallback(Object callback) {
        // The helper passes each handler an untyped callback; anything other than an
        // IRcspEventListener fails here, before any case runs.
        IRcspEventListener listener = (IRcspEventListener) callback;
        // Example: code 23 with a BatteryInfo payload reaches notifyBatteryChange, while code 5 or
        // 30 goes to the default case and is cast to MusicStatusInfo.
        switch (code) {
            case 10:
                RcspEventListenerManager.notifyID3MusicInfo(device, (ID3MusicInfo) data, listener);
                break;
            case 11:
                RcspEventListenerManager.notifySPDIFAudioSourceInfoChange(device, (SPDIFAudioSourceInfo) data, listener);
                break;
            case 12:
                RcspEventListenerManager.notifyEqPresetChange(device, (EqPresetInfo) data, listener);
                break;
            case 13:
                RcspEventListenerManager.notifySPDIFPlayStatusChange(device, (SPDIFPlayStatusInfo) data, listener);
                break;
            case 14:
                RcspEventListenerManager.notifyVolumeChange(device, (VolumeInfo) data, listener);
                break;
            case 15:
                RcspEventListenerManager.notifyDynamicLimiter(device, (DynamicLimiterParam) data, listener);
                break;
            case 16:
                RcspEventListenerManager.notifyAlarmListChange(device, (AlarmListInfo) data, listener);
                break;
            case 17:
                RcspEventListenerManager.notifyVoiceFunctionChange(device, (VoiceFunc) data, listener);
                break;
            case 18:
                RcspEventListenerManager.notifyDoubleConnectionChange(device, (DoubleConnectionState) data, listener);
                break;
            case 19:
                RcspEventListenerManager.notifyDevStorageInfoChange(device, (DevStorageInfo) data, listener);
                break;
            case 20:
                RcspEventListenerManager.notifyHearingChannelsStatus(device, (HearingChannelsStatus) data, listener);
                break;
            case 21:
                RcspEventListenerManager.notifyLightControlInfo(device, (LightControlInfo) data, listener);
                break;
            case 22:
                RcspEventListenerManager.notifyFmStatusChange(device, (FmStatusInfo) data, listener);
                break;
            case 23:
                RcspEventListenerManager.notifyBatteryChange(device, (BatteryInfo) data, listener);
                break;
            case 24:
                RcspEventListenerManager.notifyMusicNameChange(device, (MusicNameInfo) data, listener);
                break;
            case 25:
                RcspEventListenerManager.notifyHearingAssistInfo(device, (HearingAssistInfo) data, listener);
                break;
            case 26:
                RcspEventListenerManager.notifyConnectedBtInfo(device, (ConnectedBtInfo) data, listener);
                break;
            case 27:
                RcspEventListenerManager.notifyPCSlavePlayStatusChange(device, (PCSlavePlayStatusInfo) data, listener);
                break;
            case 28:
                RcspEventListenerManager.notifyPlayModeChange(device, (PlayModeInfo) data, listener);
                break;
            // 29, the last code, is the music player state.
            default:
                // Every case ends with break, so exactly one notify method runs for each call.
                RcspEventListenerManager.notifyMusicStatusChange(device, (MusicStatusInfo) data, listener);
                break;
        }
    }
}
