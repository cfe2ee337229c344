package app.device;

import device.headset.VoiceModeType;
import device.headset.SwitchState;
import app.user.viewmodel.ValueDispatcher;
import app.viewmodel.LiveDataCallback;
import com.selviro.velbevan.ui.UiCallbackDispatcher;

public abstract interface DeviceSettingsView {
    void setLowLatency(SwitchState state);

    void onDeviceInfoUpdate();

    void setSleepMode(SwitchState state);

    void onBatteryUpdate();

    void onWorkModeUpdate();

    void onDeviceScopeUpdate();

    void setPlayStateChangeListener(ValueCallback listener);

    void onAllSongsUpdate();

    void onAudioFileUpdate();

    void onEqUpdate();

    void onLightPatternUpdate();

    void setVolumeLimit(int value);

    void setAncGainChangeListener(ValueCallback listener);

    void setAntiLeakage(SwitchState state);

    void setTransparentGainChangeListener(ValueCallback listener);

    void setPlayScopeChangeListener(ValueCallback listener);

    void setPlayOrderChangeListener(ValueCallback listener);

    void setSwitchChangeListener(ValueCallback listener);

    void setAnc(int value);

    void onAudioFileListUpdate();

    void setDeviceSettingsListener(ValueDispatcher listener);

    void onAudioFileAllUpdate();

    void clearView();

    void bindLiveData(LiveDataCallback liveData);

    void onPlayOrderUpdate();

    void onAncModeUpdate();

    void release();

    void setEqualizerEnabled(boolean enabled);

    void bindCallback(UiCallbackDispatcher callback);

    void setPlayOrder(byte value);

    void setOneDragTwo(SwitchState state);

    void setWorkModeListener(ValueCallback listener);

    void setSleepModeChangeListener(ValueCallback listener);

    void setAudiofileListener(ValueCallback listener);

    void onAncGainUpdate();

    void bindOneDragTwoListener(ValueCallback listener);

    void getDeviceInfo();

    void bindDeviceState(LiveDataCallback liveData);

    void bindLightMode(LiveDataCallback liveData);

    void setPlayScope(byte value);

    void bindSwitchListener(ValueCallback listener);

    void setAncGain(int value);

    void setTransparentGain(int value);

    void onTransparentGainUpdate();

    void onLowLatencyUpdate();

    void setDeviceNameListener(ValueCallback listener);

    void bindCurrentTrackListener(LiveDataCallback liveData);

    void onSleepModeUpdate();

    void setAncMode(VoiceModeType mode);

    void bindPlaylistListener(ValueDispatcher listener);

    void bindAllPlaySongListener(ValueCallback listener);

    void bindLightPattern(ValueCallback listener);

    void onPlayStateUpdate();

    void setPlayAll(SwitchState state);

    void setWorkMode(byte value);

    void setLightPattern(byte value);
}
