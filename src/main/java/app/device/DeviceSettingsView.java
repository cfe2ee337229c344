package app.device;

import device.headset.VoiceModeType;
import device.headset.SwitchState;
import app.user.viewmodel.ValueDispatcher;
import app.viewmodel.LiveDataCallback;
import com.selviro.velbevan.ui.UiCallbackDispatcher;

/**
 * The settings source of a device screen's view model: DeviceModelImpl (mode 2, the MP3 earphones)
 * and DeviceModelImpl2 (every other mode) both implement it. A setting one kind of device lacks
 * has a default that does nothing there.
 */
public abstract interface DeviceSettingsView {
    // ===== What the view models call =====
    default void setDeviceInfoCallback(ValueCallback callback) {
        setDeviceInfoListener(callback);
    }

    /** Battery levels; DeviceModelImpl takes the listener as setMp3FileListener, DeviceModelImpl2 as setBatteryListener. */
    default void setBatteryCallback(ValueCallback callback) {
        setBatteryListener(callback);
        setMp3FileListener(callback);
    }

    default void setConnectionCallback(ValueCallback callback) {
        setConnectionListener(callback);
    }

    /** Each implementation overrides one of the two and tells the connection callback. */
    default void requestConnectionState() {
        refreshConnection();
        queryConnectStatus();
    }

    default void setFeatureStateCallback(LiveDataCallback callback) {
    }

    /** The MP3 earphone's play state, as a Boolean. */
    default void setAmbientStateCallback(LiveDataCallback callback) {
        observePlayState(callback);
    }

    // ===== What DeviceActivity calls; each forwards to what the two implementations offer =====
    /** Low-latency (game work mode) switch, as SwitchState. */
    default void setAmbientModeCallback(ValueCallback callback) {
        setWorkModeListener(callback);
        observeWorkMode(callback);
    }

    /** Noise control mode (ANC, aware, off), as VoiceModeType. */
    default void setSoundModeCallback(ValueCallback callback) {
        setVoiceModeListener(callback);
        observeAncMode(callback);
    }

    /** Transparency level, as an Integer. */
    default void setDeviceStatusCallback(ValueCallback callback) {
        setTransparentListener(callback);
        observeTransparencyGain(callback);
    }

    /** ANC level 1..3, as an Integer. */
    default void setDeviceConfigCallback(ValueCallback callback) {
        setAncListener(callback);
        observeAncGain(callback);
    }

    /** Dual connection (one device to two phones) switch, as SwitchState. */
    default void setMicStateCallback(ValueCallback callback) {
        setDualConnectListener(callback);
        observeOneDragTwo(callback);
    }

    /** Adaptive switch of the extended models; neither implementation reports it. */
    default void setGameModeCallback(ValueCallback callback) {
    }

    default void queryGameMode() {
    }

    /** Call assistant switch of the extended models; neither implementation reports it. */
    default void setEqModeCallback(ValueCallback callback) {
    }

    default void queryEqMode() {
    }

    /** MP3 working mode (list or lyrics view), as a Byte. */
    default void setAmbientLevelCallback(ValueCallback callback) {
        setMp3WorkingModeListener(callback);
    }

    /** MP3 play scope (all songs or playlist), as a Byte. */
    default void setListeningModeCallback(ValueCallback callback) {
        setMp3PlayScopeListener(callback);
    }

    /** The MP3 song list, as a List. */
    default void setPresetListCallback(ValueCallback callback) {
        setPlaylistListener(callback);
    }

    /** MP3 play order (sequence, single, shuffle). */
    default void setPlayStateCallback(LiveDataCallback callback) {
        setPlayOrderListener(callback);
    }

    /** Index of the MP3 track playing. */
    default void setEqLevelCallback(LiveDataCallback callback) {
        setCurrentTrackListener(callback);
    }

    /** Asks the MP3 earphones for play state, order and source, and its play mode. */
    default void syncMp3State() {
        queryDeviceEntry();
        queryMp3PlaybackState();
    }

    /** Asks the earphones for the settings the device screen shows. */
    default void syncSettings() {
        refreshDeviceState();
        queryDualConnectState();
        queryAncGain();
        queryTransparencyGain();
        queryOneDragTwo();
    }

    /** Asks the earphones for battery and connection state. */
    default void syncStatus() {
        queryBattery();
        requestConnectionState();
    }

    /** Asks for the battery levels; DeviceModelImpl answers queryBattery, DeviceModelImpl2 refreshBattery. */
    default void loadBattery() {
        queryBattery();
        refreshBattery();
    }

    /** Asks for the dual connection switch; DeviceModelImpl answers queryOneDragTwo, DeviceModelImpl2 queryDualConnectState. */
    default void requestDualConnectState() {
        queryOneDragTwo();
        queryDualConnectState();
    }

    default void refreshSongList() {
        refreshPlaylist();
    }

    /** Restores the earphones' factory settings; the callback hears the result. */
    default void submit(UiCallbackDispatcher callback) {
        factoryReset(callback);
        sendControlCommand(callback);
    }

    // ===== What DeviceActivity's listeners and observers call; each forwards as above =====
    /** Audio decoding (LDAC) switch. */
    default void setAudioDecoding(SwitchState state) {
        setLdacEnabled(state);
        setLdacState(state);
    }

    /** Touch switch of the extended models; neither implementation takes it. */
    default void setOptionState(SwitchState state) {
    }

    /** ANC level 1..3. */
    default void selectOption(int level) {
        setAncGain(level);
        setAncLevel(level);
    }

    /** Transparency level 1..3. */
    default void selectConnectedOption(int level) {
        setTransparencyGain(level);
        setTransparentLevel(level);
    }

    /** The level reported after the ANC tab was chosen is sent back as the ANC level. */
    default void applyLevel(int level) {
        selectOption(level);
    }

    /** The level reported after the pass-through tab was chosen is sent back as transparency. */
    default void updateLevel(int level) {
        selectConnectedOption(level);
    }

    default void onNormalModeSelected() {
        queryTransparencyGain();
    }

    default void onAncModeSelected() {
        queryAncGain();
        queryAncLevel();
    }

    /** After the MP3 song rows are built, asks which track plays so it can be marked. */
    default void onPlaylistLoaded() {
        queryCurrentTrack();
    }

    default void onListTabSelected() {
        refreshPlaylist();
    }

    default void onLyricsTabSelected() {
        queryCurrentTrack();
    }

    default void playPrevious() {
        previousTrack();
    }

    default void playNext() {
        nextTrack();
    }

    /** Follows setPlaying; the manager asks for the play state the device ends up in. */
    default void togglePlayback() {
    }

    default void pausePlayback() {
    }

    default void refreshPlayState() {
        queryMp3PlaybackState();
        queryCurrentTrack();
    }

    /** Playing one MP3 track by audio id. */
    default void playSong(int audioId) {
    }

    /** MP3 play order: 0 in sequence, 1 shuffle, 2 single. */
    default void selectAncMode(byte order) {
        setMp3PlayCycle(order);
    }

    // ===== Both implementations =====
    void getDeviceInfo();

    void release();

    void setConnectionListener(ValueCallback listener);

    void setDeviceInfoListener(ValueCallback listener);

    void setPromptToneVolume(int value);

    // ===== DeviceModelImpl only =====
    default void factoryReset(UiCallbackDispatcher callback) {
    }

    default void nextTrack() {
    }

    default void observeAncGain(ValueCallback listener) {
    }

    default void observeAncMode(ValueCallback listener) {
    }

    default void observeAntiLeakage(ValueCallback listener) {
    }

    default void observeMp3PlayScope(LiveDataCallback listener) {
    }

    default void observeOneDragTwo(ValueCallback listener) {
    }

    default void observePlayState(LiveDataCallback listener) {
    }

    default void observePromptToneVolume(ValueCallback listener) {
    }

    default void observeSleepMode(ValueCallback listener) {
    }

    default void observeTransparencyGain(ValueCallback listener) {
    }

    default void observeWorkMode(ValueCallback listener) {
    }

    default void previousTrack() {
    }

    default void queryAncGain() {
    }

    default void queryAntiLeakage() {
    }

    default void queryBattery() {
    }

    default void queryCurrentTrack() {
    }

    default void queryDeviceEntry() {
    }

    default void queryLdac() {
    }

    default void queryLightPattern() {
    }

    default void queryMp3PlaybackState() {
    }

    default void queryOneDragTwo() {
    }

    default void queryPromptToneVolume() {
    }

    default void querySleepMode() {
    }

    default void queryTransparencyGain() {
    }

    default void refreshConnection() {
    }

    default void refreshPlaylist() {
    }

    default void requestDeviceInfo() {
    }

    default void requestPlayList(int page) {
    }

    default void requestX7DeviceInfo() {
    }

    default void sendBluetoothMp3(byte option) {
    }

    default void setAncGain(int value) {
    }

    /** DeviceModelImpl answers setAncMode, DeviceModelImpl2 setVoiceMode. */
    default void setAncMode(VoiceModeType mode) {
        setVoiceMode(mode);
    }

    default void setAntiLeakage(SwitchState enabled) {
    }

    default void setAntiLeakageListener(ValueCallback listener) {
    }

    default void setCurrentTrackListener(LiveDataCallback listener) {
    }

    default void setLdacEnabled(SwitchState enabled) {
    }

    default void setLightPattern(byte mode) {
    }

    default void setLightPatternListener(ValueCallback listener) {
    }

    default void setMp3FileListener(ValueCallback listener) {
    }

    default void setMp3PlayCycle(byte option) {
    }

    default void setMp3PlayScopeListener(ValueCallback listener) {
    }

    default void setMp3PlaySource(byte scope) {
    }

    default void setMp3WorkingModeListener(ValueCallback listener) {
    }

    default void setOneDragTwo(SwitchState enabled) {
    }

    default void setPlayOrderListener(LiveDataCallback listener) {
    }

    default void setPlaying(boolean play) {
    }

    default void setPlaylistListener(ValueCallback listener) {
    }

    default void setSleepMode(SwitchState enabled) {
    }

    default void setTransparencyGain(int value) {
    }

    default void setWorkMode(SwitchState enabled) {
    }

    // ===== DeviceModelImpl2 only =====
    default void queryAncLevel() {
    }

    default void queryAutoPowerOff() {
    }

    default void queryConnectStatus() {
    }

    default void queryDualConnectState() {
    }

    default void queryEq() {
    }

    default void queryFindDevice() {
    }

    default void queryFirmwareVersion() {
    }

    default void queryKeyFunction() {
    }

    default void queryLdacState() {
    }

    default void queryMicMode() {
    }

    default void queryNoiseControl() {
    }

    default void querySoundEffect() {
    }

    default void querySpatialAudio() {
    }

    default void queryVoiceMode() {
    }

    default void queryWearDetection() {
    }

    default void refreshBattery() {
    }

    default void refreshDeviceState() {
    }

    default void requestDeviceName(LiveDataCallback liveDataCallback) {
    }

    default void requestEqualizer(LiveDataCallback liveDataCallback) {
    }

    default void requestFactoryReset(LiveDataCallback liveDataCallback) {
    }

    default void requestKeyFunctions(LiveDataCallback liveDataCallback) {
    }

    default void sendControlCommand(UiCallbackDispatcher uiCallbackDispatcher) {
    }

    default void setAncLevel(int level) {
    }

    default void setAncListener(ValueCallback deviceValueCallback) {
    }

    default void setAutoPowerOff(byte value) {
    }

    default void setAutoPowerOffListener(ValueCallback deviceValueCallback) {
    }

    default void setBatteryListener(ValueCallback deviceValueCallback) {
    }

    default void setDualConnect(SwitchState switchState) {
    }

    default void setDualConnectListener(ValueCallback valueDispatcher) {
    }

    default void setEqListener(ValueCallback deviceValueCallback) {
    }

    default void setEqPreset(int preset) {
    }

    default void setFindDevice(boolean enabled) {
    }

    default void setGameMode(SwitchState switchState) {
    }

    default void setKeyFunctionListener(ValueCallback deviceValueCallback) {
    }

    default void setLdacListener(ValueCallback deviceValueCallback) {
    }

    default void setLdacState(SwitchState switchState) {
    }

    default void setLeftKeyFunction(byte value) {
    }

    default void setLevelListener(ValueCallback valueDispatcher) {
    }

    default void setRightKeyFunction(byte value) {
    }

    default void setSoundEffect(byte value) {
    }

    default void setSoundEffectListener(ValueCallback deviceValueCallback) {
    }

    default void setSpatialAudio(SwitchState switchState) {
    }

    default void setSpatialAudioListener(ValueCallback deviceValueCallback) {
    }

    default void setTransparentLevel(int level) {
    }

    default void setTransparentListener(ValueCallback deviceValueCallback) {
    }

    default void setVoiceMode(VoiceModeType voiceModeType) {
    }

    default void setVoiceModeListener(ValueCallback deviceValueCallback) {
    }

    default void setWearDetection(SwitchState switchState) {
    }

    default void setWearDetectionListener(ValueCallback deviceValueCallback) {
    }

    default void setWorkModeListener(ValueCallback deviceValueCallback) {
    }

    default void stopFindDevice() {
    }

    // ===== Declared from the start; no implementation or caller uses these =====
    default void bindAllPlaySongListener(ValueCallback listener) {
    }

    default void bindCallback(UiCallbackDispatcher callback) {
    }

    default void bindCurrentTrackListener(LiveDataCallback liveData) {
    }

    default void bindDeviceState(LiveDataCallback liveData) {
    }

    default void bindLightMode(LiveDataCallback liveData) {
    }

    default void bindLightPattern(ValueCallback listener) {
    }

    default void bindLiveData(LiveDataCallback liveData) {
    }

    default void bindOneDragTwoListener(ValueCallback listener) {
    }

    default void bindPlaylistListener(ValueDispatcher listener) {
    }

    default void bindSwitchListener(ValueCallback listener) {
    }

    default void clearView() {
    }

    default void onAllSongsUpdate() {
    }

    default void onAncGainUpdate() {
    }

    default void onAncModeUpdate() {
    }

    default void onAudioFileAllUpdate() {
    }

    default void onAudioFileListUpdate() {
    }

    default void onAudioFileUpdate() {
    }

    default void onBatteryUpdate() {
    }

    default void onDeviceInfoUpdate() {
    }

    default void onDeviceScopeUpdate() {
    }

    default void onEqUpdate() {
    }

    default void onLightPatternUpdate() {
    }

    default void onLowLatencyUpdate() {
    }

    default void onPlayOrderUpdate() {
    }

    default void onPlayStateUpdate() {
    }

    default void onSleepModeUpdate() {
    }

    default void onTransparentGainUpdate() {
    }

    default void onWorkModeUpdate() {
    }

    default void setAnc(int value) {
    }

    default void setAncGainChangeListener(ValueCallback listener) {
    }

    default void setAudiofileListener(ValueCallback listener) {
    }

    default void setDeviceNameListener(ValueCallback listener) {
    }

    default void setDeviceSettingsListener(ValueDispatcher listener) {
    }

    default void setEqualizerEnabled(boolean enabled) {
    }

    /** Low-latency (game work mode) switch; DeviceModelImpl takes it as setWorkMode, DeviceModelImpl2 as setGameMode. */
    default void setLowLatency(SwitchState state) {
        setWorkMode(state);
        setGameMode(state);
    }

    default void setPlayAll(SwitchState state) {
    }

    /** Play scope of the MP3 earphones (all songs or playlist), as DeviceActivity names it. */
    default void setPlayOrder(byte value) {
        setMp3PlaySource(value);
    }

    default void setPlayOrderChangeListener(ValueCallback listener) {
    }

    default void setPlayScope(byte value) {
    }

    default void setPlayScopeChangeListener(ValueCallback listener) {
    }

    default void setPlayStateChangeListener(ValueCallback listener) {
    }

    default void setSleepModeChangeListener(ValueCallback listener) {
    }

    default void setSwitchChangeListener(ValueCallback listener) {
    }

    default void setTransparentGain(int value) {
    }

    default void setTransparentGainChangeListener(ValueCallback listener) {
    }

    default void setVolumeLimit(int value) {
    }

    /** Playback source of the MP3 earphones (0 Bluetooth, 1 their own player), as DeviceActivity names it. */
    default void setWorkMode(byte value) {
        sendBluetoothMp3(value);
    }
}
