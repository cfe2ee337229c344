/*
 * Keeps a connected device's settings and player state as LiveData and decides which handlers
 * receive each info reply and notification. The constructor fills two type-keyed tables of
 * registrations, each pairing an item type with a payload handler class and a callback, mostly an
 * adapter that writes the decoded value into one live data. The overridden lookups hand these
 * registrations to the base class per type, sending single track items to the two track
 * registrations instead. Outgoing requests are wrapped so that processRequestToDevInfo can copy an
 * accepted setting into its live data without waiting for the device to report it. The static
 * handle methods take the manager as a parameter and feed values into the same live data, into the
 * track consumers, or back into dispatch.
 */
package com.galvozo.devicemanager;

import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.deviceinfo.DeviceInfoByteToIntegerCallable;
import com.galvozo.devicemanager.cmd.payloadhandler.BooleanPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.ByteArrayPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.BytePayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.DevicePowerPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.IntegerPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.RemoteEqSettingPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.StringPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.VolumeLimitPayloadHandler;
import com.galvozo.devicemanager.cmd.request.AncGainRequest;
import com.galvozo.devicemanager.cmd.request.AncModeRequest;
import com.galvozo.devicemanager.cmd.request.AntiLeakageRequest;
import com.galvozo.devicemanager.cmd.request.BluetoothMp3Request;
import com.galvozo.devicemanager.cmd.request.BluetoothNameRequest;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.LanguageRequest;
import com.galvozo.devicemanager.cmd.request.ListenTipRequest;
import com.galvozo.devicemanager.cmd.request.Mp3PlayCycleSetRequest;
import com.galvozo.devicemanager.cmd.request.Mp3PlaySourceSetRequest;
import com.galvozo.devicemanager.cmd.request.MusicControlRequest;
import com.galvozo.devicemanager.cmd.request.OneDragTwoRequest;
import com.galvozo.devicemanager.cmd.request.PromptToneVolumeRequest;
import com.galvozo.devicemanager.cmd.request.SleepModeRequest;
import com.galvozo.devicemanager.cmd.request.TransparencyGainRequest;
import com.galvozo.devicemanager.cmd.request.VolumeLimitRequest;
import com.galvozo.devicemanager.cmd.request.WorkModeRequest;
import com.galvozo.devicemanager.models.VolumeLimitSetting;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The comm manager the app uses: keeps the device's state as live data, filled from info
 * responses and notifications and from set requests the device accepted.
 */
public final class DefaultDeviceCommManager extends DeviceCommManager {
    /**
     * Raw MutableLiveData, so the stored type is whatever its writer puts in:
     * processRequestToDevInfo stores Boolean for on/off items, Integer for the masked gains and
     * tone volume, a VolumeLimitSetting for the limit, and the request's own fields otherwise.
     * Every setValue in this class needs the main thread, as LiveData requires.
     */
    private final MutableLiveData devicePower = new MutableLiveData();
    private final MutableLiveData deviceFirmwareVersion = new MutableLiveData();
    private final MutableLiveData deviceName = new MutableLiveData();
    private final MutableLiveData deviceEqSetting = new MutableLiveData();
    private final MutableLiveData deviceVolumeLimit = new MutableLiveData();
    private final MutableLiveData deviceWorkMode = new MutableLiveData();
    private final MutableLiveData deviceOneDragTwo = new MutableLiveData();
    private final MutableLiveData deviceAncMode = new MutableLiveData();
    private final MutableLiveData deviceAncGain = new MutableLiveData();
    /**
     * The gain counts, like the firmware version and both lists, get values only from info
     * replies: no notification is registered for them and no set request writes them.
     */
    private final MutableLiveData deviceAncGainNum = new MutableLiveData();
    private final MutableLiveData deviceTransparencyGain = new MutableLiveData();
    private final MutableLiveData deviceTransparencyGainNum = new MutableLiveData();
    private final MutableLiveData deviceLanguageSetting = new MutableLiveData();
    private final MutableLiveData deviceListenTip = new MutableLiveData();
    private final MutableLiveData deviceAntiLeakage = new MutableLiveData();
    private final MutableLiveData devicePromptToneVolume = new MutableLiveData();
    private final MutableLiveData deviceSleepMode = new MutableLiveData();
    private final MutableLiveData devicePlayState = new MutableLiveData();
    /**
     * The list live data receive only whole-list replies; a list item asked with a track index
     * goes to a track consumer instead and leaves these untouched.
     */
    private final MutableLiveData devicePlayList = new MutableLiveData();
    private final MutableLiveData deviceAllSongList = new MutableLiveData();
    /**
     * Written by the MP3 file source notification and by handleByteInfo; no info registration
     * targets it directly.
     */
    private final MutableLiveData deviceMp3PlayScope = new MutableLiveData();

    /**
     * Item type to its registrations, kept in registration order; a type may hold several, and
     * each one receives the same payload. Both tables are filled only in the constructor and only
     * read afterwards.
     */
    private final Map<Byte, List<Registration>> builtinInfo = new HashMap<>();
    private final Map<Byte, List<Registration>> builtinNotifications = new HashMap<>();
    /** Track items (an info item asked with a track index) of the built-in storage and TF card. */
    private final Registration builtinTrack = new Registration(ByteArrayPayloadHandler.class, new DeviceInfoForwarder(this, 2));
    /**
     * Chosen for every track-index request whose type is not the play list, so the TF card
     * registration is the fallback.
     */
    private final Registration tfTrack = new Registration(ByteArrayPayloadHandler.class, new DeviceInfoForwarder(this, 3));

    /**
     * Null until set; while null, handleBytesInfo and handleBytesState drop the track bytes they
     * receive.
     */
    private Consumer<byte[]> mp3BuiltinTrackTlvConsumer;
    private Consumer<byte[]> mp3TfTrackTlvConsumer;
    /** Whether an accepted set request updates the matching live data at once. */
    public boolean enableRequestToDevInfo = true;

    /**
     * The same item is not always decoded alike on both paths: play state uses
     * BooleanPayloadHandler for info replies but BytePayloadHandler for notifications, and the MP3
     * file source goes to a forwarder for info but straight into deviceMp3PlayScope for
     * notifications.
     */
    public DefaultDeviceCommManager() {
        info(DeviceInfoRequest.INFO_POWER, DevicePowerPayloadHandler.class, new DeviceInfoLiveDataAdapter(devicePower, 0));
        info(DeviceInfoRequest.INFO_FIRMWARE_VERSION, IntegerPayloadHandler.class, new DeviceInfoLiveDataAdapter(deviceFirmwareVersion, 7));
        info(DeviceInfoRequest.INFO_NAME, StringPayloadHandler.class, new DeviceInfoLiveDataAdapter(deviceName, 21));
        info(DeviceInfoRequest.INFO_EQ_SETTING, RemoteEqSettingPayloadHandler.class, new DeviceInfoLiveDataAdapter(deviceEqSetting, 27));
        info(DeviceInfoRequest.INFO_VOLUME_LIMIT, VolumeLimitPayloadHandler.class, new DeviceInfoLiveDataAdapter(deviceVolumeLimit, 20));
        info(DeviceInfoRequest.INFO_WORK_MODE, BytePayloadHandler.class, new DeviceInfoLiveDataAdapter(deviceWorkMode, 22));
        info(DeviceInfoRequest.INFO_ONE_DRAG_TWO, BooleanPayloadHandler.class, new DeviceInfoLiveDataAdapter(deviceOneDragTwo, 1));
        info(DeviceInfoRequest.INFO_ANC_MODE, BytePayloadHandler.class, new DeviceInfoLiveDataAdapter(deviceAncMode, 2));
        info(DeviceInfoRequest.INFO_ANC_GAIN, DeviceInfoByteToIntegerCallable.class, new DeviceInfoLiveDataAdapter(deviceAncGain, 8));
        info(DeviceInfoRequest.INFO_ANC_GAIN_NUM, DeviceInfoByteToIntegerCallable.class, new DeviceInfoLiveDataAdapter(deviceAncGainNum, 9));
        info(DeviceInfoRequest.INFO_TRANSPARENCY_GAIN, DeviceInfoByteToIntegerCallable.class, new DeviceInfoLiveDataAdapter(deviceTransparencyGain, 10));
        info(DeviceInfoRequest.INFO_TRANSPARENCY_GAIN_NUM, DeviceInfoByteToIntegerCallable.class, new DeviceInfoLiveDataAdapter(deviceTransparencyGainNum, 11));
        info(DeviceInfoRequest.INFO_LANGUAGE, BytePayloadHandler.class, new DeviceInfoLiveDataAdapter(deviceLanguageSetting, 23));
        info(DeviceInfoRequest.INFO_LISTEN_TIP, BytePayloadHandler.class, new DeviceInfoLiveDataAdapter(deviceListenTip, 24));
        info(DeviceInfoRequest.INFO_ANTI_LEAKAGE, BooleanPayloadHandler.class, new DeviceInfoLiveDataAdapter(deviceAntiLeakage, 3));
        info(DeviceInfoRequest.INFO_PROMPT_TONE_VOLUME, DeviceInfoByteToIntegerCallable.class, new DeviceInfoLiveDataAdapter(devicePromptToneVolume, 14));
        info(DeviceInfoRequest.INFO_SLEEP_MODE, BooleanPayloadHandler.class, new DeviceInfoLiveDataAdapter(deviceSleepMode, 4));
        info(DeviceInfoRequest.INFO_PLAY_LIST, ByteArrayPayloadHandler.class, new DeviceInfoLiveDataAdapter(devicePlayList, 6));
        info(DeviceInfoRequest.INFO_ALL_SONG_LIST, ByteArrayPayloadHandler.class, new DeviceInfoLiveDataAdapter(deviceAllSongList, 6));
        info(DeviceInfoRequest.INFO_MP3_FILE_SOURCE, BytePayloadHandler.class, new DeviceInfoForwarder(this, 0));
        info(DeviceInfoRequest.INFO_PLAY_STATE, BooleanPayloadHandler.class, new DeviceStateLiveDataAdapter(devicePlayState, 1));

        // Only a subset of items has a notification; firmware version, name, volume limit, gain
        // counts and the lists change only through info replies or accepted set requests.
        notification(DeviceInfoRequest.INFO_POWER, DevicePowerPayloadHandler.class, new NotificationLiveDataAdapter(devicePower, 0));
        notification(DeviceInfoRequest.INFO_EQ_SETTING, RemoteEqSettingPayloadHandler.class, new NotificationLiveDataAdapter(deviceEqSetting, 11));
        notification(DeviceInfoRequest.INFO_WORK_MODE, BytePayloadHandler.class, new NotificationLiveDataAdapter(deviceWorkMode, 8));
        notification(DeviceInfoRequest.INFO_ONE_DRAG_TWO, BooleanPayloadHandler.class, new NotificationLiveDataAdapter(deviceOneDragTwo, 1));
        notification(DeviceInfoRequest.INFO_ANC_MODE, BytePayloadHandler.class, new NotificationLiveDataAdapter(deviceAncMode, 7));
        notification(DeviceInfoRequest.INFO_ANC_GAIN, DeviceInfoByteToIntegerCallable.class, new NotificationLiveDataAdapter(deviceAncGain, 2));
        notification(DeviceInfoRequest.INFO_TRANSPARENCY_GAIN, DeviceInfoByteToIntegerCallable.class, new NotificationLiveDataAdapter(deviceTransparencyGain, 3));
        notification(DeviceInfoRequest.INFO_LANGUAGE, BytePayloadHandler.class, new NotificationLiveDataAdapter(deviceLanguageSetting, 9));
        notification(DeviceInfoRequest.INFO_LISTEN_TIP, BytePayloadHandler.class, new NotificationLiveDataAdapter(deviceListenTip, 13));
        notification(DeviceInfoRequest.INFO_ANTI_LEAKAGE, BooleanPayloadHandler.class, new NotificationLiveDataAdapter(deviceAntiLeakage, 4));
        notification(DeviceInfoRequest.INFO_PROMPT_TONE_VOLUME, DeviceInfoByteToIntegerCallable.class, new NotificationLiveDataAdapter(devicePromptToneVolume, 2));
        notification(DeviceInfoRequest.INFO_SLEEP_MODE, BooleanPayloadHandler.class, new NotificationLiveDataAdapter(deviceSleepMode, 5));
        notification(DeviceInfoRequest.INFO_PLAY_STATE, BytePayloadHandler.class, new NotificationForwarder(0, this));
        notification(DeviceInfoRequest.INFO_MP3_FILE_SOURCE, BytePayloadHandler.class, new NotificationLiveDataAdapter(deviceMp3PlayScope, 15));
    }

    /**
     * computeIfAbsent creates the list on the first registration of a type; registering the same
     * type again appends, so both callbacks run for one payload.
     */
    private void info(byte type, Class<? extends PayloadHandler> handlerClass, DeviceInfoCallback callback) {
        builtinInfo.computeIfAbsent(type, k -> new ArrayList<>()).add(new Registration(handlerClass, callback));
    }

    private void notification(byte type, Class<? extends PayloadHandler> handlerClass, NotificationCallback callback) {
        builtinNotifications.computeIfAbsent(type, k -> new ArrayList<>()).add(new Registration(handlerClass, callback));
    }

    @Override
    protected List<Registration> builtinDeviceInfoCallbacks(byte type, Request request) {
        // A new list on every call, so the caller may add to it without changing builtinInfo.
        final List<Registration> list = new ArrayList<>();
        // A list item asked with a track index is one track, for the track consumers.
        if (request instanceof DeviceInfoRequest && ((DeviceInfoRequest) request).asksTrack(type)) {
            // Returning here skips the table, so a track reply never reaches the devicePlayList or
            // deviceAllSongList adapters.
            list.add(type == DeviceInfoRequest.INFO_PLAY_LIST ? builtinTrack : tfTrack);
            return list;
        }
        // An unregistered type yields an empty list, never null.
        final List<Registration> own = builtinInfo.get(type);
        if (own != null) {
            list.addAll(own);
        }
        return list;
    }

    @Override
    protected List<Registration> builtinNotificationCallbacks(byte cmd) {
        final List<Registration> own = builtinNotifications.get(cmd);
        // A copy, for the same reason as the info lookup: callers can change it without altering
        // the table.
        return own == null ? new ArrayList<>() : new ArrayList<>(own);
    }

    /**
     * Every request passes through RequestCallbackWrapper, so accepted settings reach the live
     * data even without a caller callback.
     */
    @Override
    public void sendRequest(Request request, RequestCallback callback) {
        // The caller's callback travels inside the wrapper, which holds this manager so it can
        // reach processRequestToDevInfo.
        super.sendRequest(request, new RequestCallbackWrapper(this, callback));
    }

    public void setMp3BuiltinTrackTlvConsumer(Consumer<byte[]> consumer) {
        this.mp3BuiltinTrackTlvConsumer = consumer;
    }

    public void setMp3TfTrackTlvConsumer(Consumer<byte[]> consumer) {
        this.mp3TfTrackTlvConsumer = consumer;
    }

    /**
     * A set request the device accepted (status true, or sent when no answer is expected) updates
     * the value it set.
     */
    public void processRequestToDevInfo(Request request, Object data) {
        // Three cases: data Boolean.TRUE is accepted; data null with withResponse() false counts
        // as accepted because no answer was expected; data null with a response expected,
        // Boolean.FALSE, or any other object is ignored.
        final boolean accepted = Boolean.TRUE.equals(data) || (data == null && !request.withResponse());
        if (!accepted) {
            return;
        }
        // The first matching class wins; requests of any other class, such as EQ or MP3 ones,
        // leave every live data unchanged here.
        if (request instanceof WorkModeRequest) {
            deviceWorkMode.setValue(((WorkModeRequest) request).mode);
        } else if (request instanceof AncModeRequest) {
            deviceAncMode.setValue(((AncModeRequest) request).mode);
        } else if (request instanceof AncGainRequest) {
            // Keeps the low eight bits as 0..255, so a gain held as the byte 0xC8 is stored as
            // 200, not -56; the same holds for the transparency gain and tone volume.
            deviceAncGain.setValue(((AncGainRequest) request).gain & 0xFF);
        } else if (request instanceof TransparencyGainRequest) {
            deviceTransparencyGain.setValue(((TransparencyGainRequest) request).gain & 0xFF);
        } else if (request instanceof OneDragTwoRequest) {
            // Only 1 counts as on; 0, 2 or any other value is stored as false.
            deviceOneDragTwo.setValue(((OneDragTwoRequest) request).enabled == 1);
        } else if (request instanceof AntiLeakageRequest) {
            deviceAntiLeakage.setValue(((AntiLeakageRequest) request).enabled == 1);
        } else if (request instanceof SleepModeRequest) {
            // Compared against the request's ON constant rather than 1, unlike the two flags
            // above.
            deviceSleepMode.setValue(((SleepModeRequest) request).mode == SleepModeRequest.ON);
        } else if (request instanceof PromptToneVolumeRequest) {
            devicePromptToneVolume.setValue(((PromptToneVolumeRequest) request).volume & 0xFF);
        } else if (request instanceof LanguageRequest) {
            deviceLanguageSetting.setValue(((LanguageRequest) request).language);
        } else if (request instanceof ListenTipRequest) {
            deviceListenTip.setValue(((ListenTipRequest) request).enabled);
        } else if (request instanceof BluetoothNameRequest) {
            deviceName.setValue(((BluetoothNameRequest) request).name);
        } else if (request instanceof VolumeLimitRequest) {
            final VolumeLimitRequest limit = (VolumeLimitRequest) request;
            // The on flag and the level are packed into one VolumeLimitSetting, matching the one
            // live data the info reply also fills.
            deviceVolumeLimit.setValue(new VolumeLimitSetting(limit.limitEnabled == VolumeLimitRequest.VOLUME_LIMIT_ON, limit.volumeLimit));
        }
    }

    /**
     * After a player command the device's play state is asked again; after a source, order or
     * mode change its play state, order and source.
     */
    public void enqueuePostSetMp3StateQuery(Request request) {
        // Sent with the one-argument sendRequest of the base class; nothing here waits for its
        // answer.
        if (request instanceof MusicControlRequest) {
            sendRequest(DeviceInfoRequest.simpleInfoRequest().requirePlayState());
        } else if (request instanceof Mp3PlaySourceSetRequest
                || request instanceof Mp3PlayCycleSetRequest || request instanceof BluetoothMp3Request) {
            // One request asks for three items at once, so a source, cycle or Bluetooth MP3 change
            // is followed by one refresh of play state, play order and file source.
            sendRequest(DeviceInfoRequest.simpleInfoRequest().requirePlayState().requirePlayOrder().requireMp3FileSource());
        }
    }

    /** The MP3 source (scope) byte. */
    public static void handleByteInfo(DefaultDeviceCommManager manager, Byte value) {
        // A null value is ignored and the previous scope stays visible to observers.
        if (value != null) {
            manager.deviceMp3PlayScope.setValue(value);
        }
    }

    /** The play state byte: 1 playing, 0 paused. */
    public static void handleByteState(DefaultDeviceCommManager manager, Byte value) {
        if (value != null) {
            // The Byte unboxes for the comparison: 1 gives true, and 0, 2 or any other value gives
            // false.
            manager.devicePlayState.setValue(value == 1);
        }
    }

    /** One track of the built-in storage. */
    public static void handleBytesInfo(DefaultDeviceCommManager manager, byte[] value) {
        // Read once into a local so a setter running between the null check and the call cannot
        // leave a null to call.
        final Consumer<byte[]> consumer = manager.mp3BuiltinTrackTlvConsumer;
        if (consumer != null && value != null) {
            consumer.accept(value);
        }
    }

    /** One track of the TF card. */
    public static void handleBytesState(DefaultDeviceCommManager manager, byte[] value) {
        final Consumer<byte[]> consumer = manager.mp3TfTrackTlvConsumer;
        if (consumer != null && value != null) {
            consumer.accept(value);
        }
    }

    /**
     * Several info items at once (type to value), handled as if they came in an info response.
     */
    public static void handleMapInfo(DefaultDeviceCommManager manager, Map<Integer, byte[]> items) {
        // Encodes each entry as type byte, length byte, value bytes; an entry 0x20 to {1, 2}
        // becomes 20 02 01 02. write(int) keeps only the low eight bits, so keys and value lengths
        // must lie in 0..255, and a null value throws. Entry order follows the map's iteration
        // order.
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<Integer, byte[]> item : items.entrySet()) {
            out.write(item.getKey());
            out.write(item.getValue().length);
            out.write(item.getValue(), 0, item.getValue().length);
        }
        // Passes no request, so lookups that test the request for a track index take the plain
        // table path.
        manager.dispatchDeviceInfo(out.toByteArray(), null);
    }

    /**
     * A notification of several one-byte items (type to value), each handled like its own
     * notification.
     */
    public static void handleMapNotification(DefaultDeviceCommManager manager, Map<Integer, Byte> items) {
        for (Map.Entry<Integer, Byte> item : items.entrySet()) {
            // Each item becomes its own message with a one-byte payload, handled later on the main
            // handler's thread in the order posted. The key is unboxed then narrowed to a byte; a
            // null value would throw while building the array.
            manager.mainHandler.obtainMessage(MSG_NOTIFICATION,
                    new com.galvozo.devicemanager.cmd.Notification((byte) (int) item.getKey(), new byte[]{item.getValue()})).sendToTarget();
        }
    }

    /** The play state notification: 1 playing, 0 paused. */
    public static void handleByteNotification(DefaultDeviceCommManager manager, Byte value) {
        // A play state notification is treated exactly like a play state info byte.
        handleByteState(manager, value);
    }

    /**
     * Each getter returns the mutable live data itself, so callers can observe it and also set it
     * directly.
     */
    public MutableLiveData getDevicePower() {
        return devicePower;
    }

    public MutableLiveData getDeviceFirmwareVersion() {
        return deviceFirmwareVersion;
    }

    public MutableLiveData getDeviceName() {
        return deviceName;
    }

    public MutableLiveData getDeviceEqSetting() {
        return deviceEqSetting;
    }

    public MutableLiveData getDeviceVolumeLimit() {
        return deviceVolumeLimit;
    }

    public MutableLiveData getDeviceWorkMode() {
        return deviceWorkMode;
    }

    public MutableLiveData getDeviceOneDragTwo() {
        return deviceOneDragTwo;
    }

    public MutableLiveData getDeviceAncMode() {
        return deviceAncMode;
    }

    public MutableLiveData getDeviceAncGain() {
        return deviceAncGain;
    }

    public MutableLiveData getDeviceAncGainNum() {
        return deviceAncGainNum;
    }

    public MutableLiveData getDeviceTransparencyGain() {
        return deviceTransparencyGain;
    }

    public MutableLiveData getDeviceTransparencyGainNum() {
        return deviceTransparencyGainNum;
    }

    public MutableLiveData getDeviceLanguageSetting() {
        return deviceLanguageSetting;
    }

    public MutableLiveData getDeviceListenTip() {
        return deviceListenTip;
    }

    public MutableLiveData getDeviceAntiLeakage() {
        return deviceAntiLeakage;
    }

    public MutableLiveData getDevicePromptToneVolume() {
        return devicePromptToneVolume;
    }

    public MutableLiveData getDeviceSleepMode() {
        return deviceSleepMode;
    }

    public MutableLiveData getDevicePlayState() {
        return devicePlayState;
    }

    public MutableLiveData getDevicePlayList() {
        return devicePlayList;
    }

    public MutableLiveData getDeviceAllSongList() {
        return deviceAllSongList;
    }

    public MutableLiveData getDeviceMp3PlayScope() {
        return deviceMp3PlayScope;
    }
}
