/*
 * Connects a headset's command channel to UI listeners. Setter and query methods build request
 * objects and pass them to a comm manager. Device replies come back through LiveData observers and
 * frame-type callbacks registered on that manager, and reach the listener fields. Registration is
 * lazy, and boolean flags make sure each observer or frame callback is attached only once. MP3
 * state lives in three fields (working mode, file source and play scope), and a song list is
 * loaded or fetched only once the working mode is 1 and a file source is known. Bulk list payloads
 * are copied and handled on a background looper, delayed queries run on the main looper, and a
 * disconnect clears every song cache so the next connection fetches again.
 */
package app.device;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManager2;
import device.headset.SwitchState;
import device.headset.VoiceModeType;
import app.core.VoiceTask;
import app.user.viewmodel.ValueDispatcher;
import model.DeviceModel;
import model.ExtendedDeviceModel;
import connection.AudioDeviceConnection;
import task.IndexedTask;
import app.viewmodel.LiveDataCallback;
import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.payloadhandler.BooleanPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.ByteArrayPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.BytePayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.Mp3SongListPayloadHandler;
import com.galvozo.devicemanager.cmd.request.AncGainRequest;
import com.galvozo.devicemanager.cmd.request.AncModeRequest;
import com.galvozo.devicemanager.cmd.request.AntiLeakageRequest;
import com.galvozo.devicemanager.cmd.request.BluetoothMp3Request;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.FactoryResetRequest;
import com.galvozo.devicemanager.cmd.request.LdacRequest;
import com.galvozo.devicemanager.cmd.request.LightPatternSetRequest;
import com.galvozo.devicemanager.cmd.request.Mp3CurrentTrackSetRequest;
import com.galvozo.devicemanager.cmd.request.Mp3PlayCycleSetRequest;
import com.galvozo.devicemanager.cmd.request.Mp3PlaySourceSetRequest;
import com.galvozo.devicemanager.cmd.request.MusicControlRequest;
import com.galvozo.devicemanager.cmd.request.OneDragTwoRequest;
import com.galvozo.devicemanager.cmd.request.PlayListRequest;
import com.galvozo.devicemanager.cmd.request.PromptToneVolumeRequest;
import com.galvozo.devicemanager.cmd.request.SleepModeRequest;
import com.galvozo.devicemanager.cmd.request.TransparencyGainRequest;
import com.galvozo.devicemanager.cmd.request.WorkModeRequest;
import com.galvozo.devicemanager.models.Mp3SongListItem;
import com.selviro.lib.util.ByteUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.data.SongItem;
import com.selviro.velbevan.ui.UiCallbackDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements DeviceSettingsView, and each instance holds its own per-connection device state. The
 * constructor registers this object with DeviceManager.instance and with the comm manager, so
 * release must be called to detach those registrations.
 */
public final class DeviceModelImpl
        implements  DeviceSettingsView {
    /**
     * Read from DeviceManager.instance once, in the constructor, and used for nearly every send.
     * requestDeviceInfo, requestX7DeviceInfo and factoryReset are the exceptions: they look up the
     * current manager again at call time.
     */
    public final DefaultDeviceCommManager commManager;
    /**
     * Handler on the main looper. It runs the delayed file-source and playlist queries, the bulk
     * timeout tasks, and the listener deliveries that are posted rather than called directly.
     */
    public final Handler mainHandler;
    /**
     * Handler on the "Mp3BulkMerge" HandlerThread started in the constructor.
     * handleMp3SongListPayload posts copied song-list payloads here, so they are processed off the
     * main thread in the order they were posted.
     */
    public final Handler bulkHandler;
    /**
     * Each listener field is set by its setter or observe method. Setting it again replaces the
     * previous listener, so only the latest one receives values.
     */
    public ValueCallback connectionListener;
    public ValueCallback deviceInfoListener;
    public ValueCallback workModeListener;
    public ValueCallback ancModeListener;
    public ValueCallback mp3FileListener;
    public ValueCallback oneDragTwoListener;
    public ValueCallback ancGainListener;
    public ValueCallback transparencyGainListener;
    public ValueCallback antiLeakageListener;
    public ValueCallback mp3WorkingModeListener;
    public ValueCallback mp3PlayScopeListener;
    public ValueCallback playlistListener;
    public ValueCallback playScopeListener;
    public ValueCallback lightPatternListener;
    public ValueCallback sleepModeListener;
    public ValueCallback playStateListener;
    public ValueCallback playOrderListener;
    public ValueCallback currentTrackListener;
    public ValueCallback antiLeakageStateListener;
    public ValueCallback promptToneListener;
    /**
     * Unsigned value (0 to 255) of the last byte passed to receiveMp3FileSource. It stays null
     * until a value arrives and becomes null again on disconnect; while it is null, isMp3ModeReady
     * returns false.
     */
    public Integer mp3FileSource;
    /**
     * Last working-mode byte received. isMp3ModeReady requires its unsigned value to equal 1.
     */
    public Byte mp3WorkingMode;
    /**
     * Last scope applied through applyMp3PlayScope. An unsigned 1 selects the playlist; any other
     * value selects the all-music list. It is cleared on disconnect.
     */
    public Byte mp3PlayScope;
    /**
     * Guard flags that make registerMp3Callbacks attach its frame callbacks, TLV consumers and
     * playlist observers only once. release clears both flags, so a later call registers again.
     */
    public boolean mp3CallbacksRegistered;
    public boolean playListRegistered;

    /**
     * Observers created once in the constructor, each with its own selector. observeForever is
     * called on them only when the matching observe method is used, and release calls
     * removeObserver on them unconditionally.
     */
    public final ModelValueObserver deviceNameObserver;
    public final ModelValueObserver powerObserver;
    public final ModelValueObserver ancModeObserver;
    public final ModelValueObserver workModeObserver;
    public final ModelValueObserver oneDragTwoObserver;
    public final ModelValueObserver ancGainObserver;
    public final ModelValueObserver ancGainNumObserver;
    public final ModelValueObserver transparencyGainObserver;
    public final ModelValueObserver transparencyGainNumObserver;
    public final CallbackAdapter managerListener;
    public final ModelValueObserver playListObserver;
    public final ModelValueObserver allSongObserver;

    /**
     * Lazily attached observers, each paired with a Registered flag. The observe method sets the
     * flag before calling observeForever, and release removes the observer only while the flag is
     * set.
     */
    public final ModelValueObserver playStateHandler;
    public boolean playStateRegistered;
    public final ModelValueObserver sleepModeHandler;
    public boolean sleepModeRegistered;
    public final ModelValueObserver antiLeakageHandler;
    public boolean antiLeakageRegistered;
    public final ModelValueObserver playScopeHandler;
    public boolean playScopeRegistered;
    public boolean lightPatternRegistered;
    /**
     * Created on the first observePromptToneVolume call. Whether it is null also serves as its
     * registration flag, and release sets it back to null.
     */
    public ModelValueObserver promptToneHandler;
    /**
     * Last light-pattern byte, set locally by setLightPattern or received through
     * deliverLightPattern. It is replayed to a listener when one is newly set and when
     * queryLightPattern runs.
     */
    public Byte lightPatternMode;

    public BatteryInfo batteryInfo;
    /**
     * Phase 1 means idle, and handleMp3SongTlv ignores every record while in it. pendingIndex and
     * lastIndex start at -1; for pendingIndex this means no end bound, and for lastIndex it makes
     * lastIndex + 1 equal 0. All three go back to these values on disconnect.
     */
    public int songListPhase;
    public int pendingIndex;
    public int lastIndex;
    /** 当前批量拉取的帧类型：{@code 0xB3} 全部音乐 / {@code 0xB2} 播放列表。 */
    public byte bulkFetchType;

    /**
     * Maps from song index or audio id to name. LinkedHashMap keeps insertion order, and
     * pickSongMap chooses between the two maps by frame type.
     */
    public final LinkedHashMap<Integer, String> allSongMap;
    public final LinkedHashMap<Integer, String> playListMap;
    /**
     * Display lists of Mp3SongListItem. A non-empty list counts as a cache, and notifyMp3Playlist
     * hands listeners a copy of it, not the list itself.
     */
    public final ArrayList<Object> allSongs;
    public final ArrayList<Object> playListSongs;
    /**
     * Bulk fetch state for each list. active marks a fetch in progress, and timeoutTask holds a
     * main-looper Runnable that the cancel methods remove before calling reset.
     */
    public final PackageBulkState allSongBulk;
    public final PackageBulkState playListBulk;
    /**
     * Delayed Runnables on mainHandler, kept in fields so they can be removed before they run. A
     * non-null pendingPlayListQuery also stops schedulePlayListQuery from posting a second one.
     */
    public DeviceModelTask pendingFileSourceQuery;
    public DeviceModelTask pendingPlayListQuery;

    /**
     * Field initialisation happens first, then the bulk thread starts. Only after that is the
     * object registered with DeviceManager.instance, and the device-name observer is attached last
     * because it needs commManager, which is assigned just before it.
     */
    public DeviceModelImpl() {
        this.playStateHandler = new ModelValueObserver(this, 0);
        this.sleepModeHandler = new ModelValueObserver(this, 7);
        this.antiLeakageHandler = new ModelValueObserver(this, 8);
        this.playScopeHandler = new ModelValueObserver(this, 9);
        this.songListPhase = 1;
        this.pendingIndex = -1;
        this.lastIndex = -1;
        this.allSongMap = new LinkedHashMap<>();
        this.playListMap = new LinkedHashMap<>();
        this.allSongs = new ArrayList<>();
        this.playListSongs = new ArrayList<>();
        this.allSongBulk = new PackageBulkState();
        this.playListBulk = new PackageBulkState();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.powerObserver = new ModelValueObserver(this, 10);
        this.ancModeObserver = new ModelValueObserver(this, 11);
        this.workModeObserver = new ModelValueObserver(this, 12);
        this.oneDragTwoObserver = new ModelValueObserver(this, 13);
        this.ancGainObserver = new ModelValueObserver(this, 14);
        this.ancGainNumObserver = new ModelValueObserver(this, 15);
        this.transparencyGainObserver = new ModelValueObserver(this, 1);
        this.transparencyGainNumObserver = new ModelValueObserver(this, 2);
        this.managerListener = new CallbackAdapter(1, this);
        this.playListObserver = new ModelValueObserver(this, 3);
        this.allSongObserver = new ModelValueObserver(this, 4);
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        HandlerThread bulkThread = new HandlerThread("Mp3BulkMerge");
        bulkThread.start();
        this.bulkHandler = new Handler(bulkThread.getLooper());
        DeviceManager2 deviceManager2 = DeviceManager.instance;
        deviceManager2.addListener(this.managerListener);
        // Installs a new observer as the shared manager's playlistController, replacing any
        // controller set before.
        deviceManager2.playlistController = new ModelValueObserver(this, 5);
        this.commManager = deviceManager2.getCurrentCommManager();
        this.deviceNameObserver = new ModelValueObserver(this, 6);
        this.commManager.getDeviceName().observeForever(this.deviceNameObserver);
    }

    /**
     * Frame type -78 (0xB2) with index 0xFFFF builds a playlist request; any other index builds a
     * builtin-track request for that index. For every other frame type, 0xFFFF builds an
     * all-song-list request and any other index a TF-track request. For example, (-77, 65535) asks
     * for the whole song list and (-77, 12) asks for TF track 12.
     */
    public static DeviceInfoRequest buildTrackInfoRequest(byte frameType, int index) {
        if (frameType == -78) {
            if (index == 0xFFFF) {
                return DeviceInfoRequest.simpleInfoRequest().requirePlayList();
            }
            return new DeviceInfoRequest().requireMp3BuiltinTrackIndex(index);
        }
        if (frameType == -78) {
            return new DeviceInfoRequest().requireMp3BuiltinTrackIndex(index);
        }
        if (index == 0xFFFF) {
            return DeviceInfoRequest.simpleInfoRequest().requireAllSongList();
        }
        return new DeviceInfoRequest().requireMp3TfTrackIndex(index);
    }

    /**
     * out is cleared first, so a null selection leaves it empty. Null items and unnamed items are
     * skipped, and the index counts only items that are kept, so positions stay contiguous: [A,
     * null, "", B] gives (0, A) and (1, B).
     */
    public static void fillSongList(ArrayList<Object> out, List<SongItem> selected) {
        out.clear();
        if (selected == null) {
            return;
        }
        int index = 0;
        for (SongItem item : selected) {
            if (item == null) {
                continue;
            }
            String name = item.getAudioName();
            if (name == null || name.isEmpty()) {
                continue;
            }
            out.add(new Mp3SongListItem(index, name));
            index++;
        }
    }

    /**
     * out is cleared first. The key is either the audio id or the position in source, and that
     * position counts skipped entries too: [null, A] with useAudioId false gives {1: A}. Because
     * put overwrites, a repeated audio id keeps the name of the later item.
     */
    public static void fillSongMap(List<SongItem> source, LinkedHashMap<Integer, String> out, boolean useAudioId) {
        out.clear();
        if (source == null) {
            return;
        }
        for (int i = 0; i < source.size(); i++) {
            SongItem item = source.get(i);
            if (item == null) {
                continue;
            }
            String name = item.getAudioName();
            if (name == null || name.isEmpty()) {
                continue;
            }
            int key = useAudioId ? item.getAudioId() : i;
            out.put(key, name);
        }
    }

    /**
     * The switch's code is sent as a byte. No local field changes.
     */
    @Override
    public final void setLdacEnabled(SwitchState enabled) {
        LdacRequest watch = new LdacRequest((byte) enabled.code);
        this.commManager.sendRequest(watch);
    }

    /**
     * The same byte is stored as the file source and then applied as the play scope. Null is
     * logged and otherwise ignored.
     */
    public final void receiveMp3FileSource(Byte scope) {
        LogUtil.info("DeviceModelImpl", "receiveMp3FileSource(B4 playScope) " + scope);
        if (scope == null) {
            return;
        }
        // Masking with 0xFF stores the unsigned value, so byte -1 becomes 255 rather than -1.
        mp3FileSource = scope & 0xFF;
        // The listener gets the raw Byte synchronously, on the caller's thread.
        if (mp3PlayScopeListener != null) {
            mp3PlayScopeListener.accept(scope);
        }
        // A reply has now arrived, so the delayed task posted by queryMp3PlaybackState is removed
        // before it can run.
        if (pendingFileSourceQuery != null) {
            mainHandler.removeCallbacks(pendingFileSourceQuery);
            pendingFileSourceQuery = null;
        }
        // mp3FileSource has just been set, so applyMp3PlayScope may now find MP3 mode ready and
        // load a song list.
        applyMp3PlayScope(scope);
    }

    /**
     * Only sends the request; no field is updated here.
     */
    @Override
    public final void queryBattery() {
        LogUtil.info("DeviceModelImpl", "主动获取设备电池信息");
        DeviceInfoRequest battery = DeviceInfoRequest.simpleInfoRequest().requireDevicePower();
        this.commManager.sendRequest(battery);
    }

    /**
     * Null payloads, empty payloads and payloads that Mp3SongListPayloadHandler recognises as X7
     * TLV are dropped. The rest is copied so the task does not depend on the caller's array.
     * Payloads shorter than 6 bytes are posted with mode 0 and longer ones with mode 1, both on
     * the bulk looper.
     */
    public final void handleMp3SongListPayload(byte[] tlvPayload, byte frameType) {
        if (tlvPayload == null || tlvPayload.length == 0) {
            return;
        }
        if (Mp3SongListPayloadHandler.isX7TlvPayload(tlvPayload)) {
            return;
        }
        byte[] payload = Arrays.copyOf(tlvPayload, tlvPayload.length);
        if (payload.length < 6) {
            bulkHandler.post(new Mp3SongListTask(this, payload, frameType, 0));
        } else {
            bulkHandler.post(new Mp3SongListTask(this, payload, frameType, 1));
        }
    }

    /**
     * Sends the switch's code byte. No local field changes.
     */
    @Override
    public final void setOneDragTwo(SwitchState enabled) {
        OneDragTwoRequest watch = new OneDragTwoRequest((byte) enabled.code);
        this.commManager.sendRequest(watch);
    }

    /**
     * A null mode is logged but neither stored nor sent to the listener. Only an unsigned mode of
     * 1 starts the follow-up queries. For example, mode 0 is stored and the listener notified, but
     * no request is sent, and isMp3ModeReady stays false.
     */
    public final void receiveMp3WorkingMode(Byte mode) {
        LogUtil.info("DeviceModelImpl", "receiveMp3WorkingMode " + mode);
        if (mode != null) {
            mp3WorkingMode = mode;
        }
        if (mp3WorkingModeListener != null && mode != null) {
            // Posted to the main looper, so the listener never runs on the thread that delivered
            // the reply.
            mainHandler.post(new VoiceTask(this, 20, mp3WorkingModeListener));
        }
        if (mode != null && (mode & 0xFF) == 1) {
            LogUtil.info("DeviceModelImpl", "receiveMp3WorkingMode -> query INFO_MP3_FILE_SOURCE(0xB4)");
            DeviceInfoRequest b4 = new DeviceInfoRequest().requireMp3FileSource();
            this.commManager.sendRequest(b4);
            // Also registers the MP3 callbacks, requests play state and play order, and arms the
            // 600 ms delayed task.
            queryMp3PlaybackState();
        }
    }

    /**
     * Callbacks are registered before the request is sent, so the frame -80 (0xB0) handler is
     * already in place when the reply arrives.
     */
    @Override
    public final void queryDeviceEntry() {
        registerMp3Callbacks();
        LogUtil.info("DeviceModelImpl", "queryX7DeviceEntry: INFO_PLAY_MODE(0xB0)");
        DeviceInfoRequest play = DeviceInfoRequest.simpleInfoRequest().playMode();
        this.commManager.sendRequest(play);
    }

    /**
     * Starts at most one whole-list fetch. The MP3 mode must be ready, the frame type must match
     * the current scope (playlist takes -78 / 0xB2, everything else takes -77 / 0xB3), there must
     * be no usable cache, and no fetch may already be active. For example, with scope 1 a call
     * with -77 only logs a skip message.
     */
    public final void startMp3ListBulkFetch(byte frameType) {
        if (!isMp3ModeReady()) {
            return;
        }
        boolean allowed;
        if (isPlayListScope()) {
            allowed = frameType == -78;
        } else {
            allowed = frameType == -77;
        }
        if (!allowed) {
            Byte scope = mp3PlayScope;
            LogUtil.info("DeviceModelImpl",
                    "skip bulk fetch type=0x" + Integer.toHexString(frameType & 0xFF)
                            + " scope=0x" + (scope == null ? "null" : Integer.toHexString(scope & 0xFF)));
            return;
        }
        // If the cache already holds the list, nothing is requested.
        if (frameType == -78) {
            if (hasPlayListCache()) {
                return;
            }
        } else if (hasAllMusicCache()) {
            return;
        }
        // While an all-song fetch is active, pickBulkCache(-78) returns allSongBulk. The active
        // check below therefore also blocks a playlist fetch for as long as the all-song fetch
        // runs.
        PackageBulkState bulk = pickBulkCache(frameType);
        if (bulk.active) {
            return;
        }
        // Only one list is fetched at a time: starting one fetch cancels the other list's timeout
        // and resets its state.
        if (frameType == -78) {
            cancelAllSongBulkFetch();
        } else {
            cancelPlayListBulkFetch();
        }
        // The state is reset before it is marked active, so nothing left from an earlier fetch
        // carries over.
        bulk.reset();
        bulk.active = true;
        if (frameType == -77 || frameType == -78) {
            bulkFetchType = frameType;
        }
        Byte scope = mp3PlayScope;
        LogUtil.info("DeviceModelImpl",
                "startMp3ListBulkFetch type=0x" + Integer.toHexString(frameType & 0xFF)
                        + " scope=0x" + (scope == null ? "null" : Integer.toHexString(scope & 0xFF)));
        // 65535 equals 0xFFFF, which buildTrackInfoRequest turns into a whole-list request instead
        // of a single-track request.
        DeviceInfoRequest info = buildTrackInfoRequest(frameType, 65535);
        this.commManager.sendRequest(info);
    }

    /**
     * Sends play state, play order and file source requests in that order, then posts a new
     * delayed task 600 ms later. Repeated calls within that time remove the earlier task, so only
     * the last one can run.
     */
    @Override
    public final void queryMp3PlaybackState() {
        registerMp3Callbacks();
        LogUtil.info("DeviceModelImpl", "queryX7Mp3PlaybackUiState");
        DeviceInfoRequest play = new DeviceInfoRequest().requirePlayState();
        this.commManager.sendRequest(play);
        DeviceInfoRequest order = new DeviceInfoRequest().requirePlayOrder();
        this.commManager.sendRequest(order);
        DeviceInfoRequest fileSource = new DeviceInfoRequest().requireMp3FileSource();
        this.commManager.sendRequest(fileSource);
        if (pendingFileSourceQuery != null) {
            mainHandler.removeCallbacks(pendingFileSourceQuery);
        }
        pendingFileSourceQuery = new DeviceModelTask(this, 0);
        mainHandler.postDelayed(pendingFileSourceQuery, 600L);
    }

    /**
     * Does nothing outside the playlist scope or while a query is already pending. Otherwise it
     * posts the query to run after one second; cancelPlayListBulkFetch and the queued Runnable
     * both depend on the field being set here.
     */
    public final void schedulePlayListQuery() {
        if (!isPlayListScope() || pendingPlayListQuery != null) {
            return;
        }
        pendingPlayListQuery = new DeviceModelTask(this, 1);
        mainHandler.postDelayed(pendingPlayListQuery, 1000L);
    }

    /**
     * Only sends the request; replies reach promptToneHandler once observePromptToneVolume has
     * attached it.
     */
    @Override
    public final void queryPromptToneVolume() {
        DeviceInfoRequest prompt = DeviceInfoRequest.simpleInfoRequest().requirePromptToneVolume();
        this.commManager.sendRequest(prompt);
    }

    /**
     * The observer is attached only once. After that, any current value is pushed straight away,
     * on the caller's thread, as SwitchState.ON or OFF; a null value pushes nothing.
     */
    @Override
    public final void observeAntiLeakage(ValueCallback listener) {
        this.antiLeakageStateListener = listener;
        if (!antiLeakageRegistered) {
            antiLeakageRegistered = true;
            commManager.getDeviceAntiLeakage().observeForever(antiLeakageHandler);
        }
        Boolean enabled = (Boolean) commManager.getDeviceAntiLeakage().getValue();
        if (enabled != null && antiLeakageStateListener != null) {
            antiLeakageStateListener.accept(enabled ? SwitchState.ON : SwitchState.OFF);
        }
    }

    /**
     * The request is sent only when the current product is an ExtendedDeviceModel; for other
     * products, or when there is none, the call does nothing.
     */
    @Override
    public final void querySleepMode() {
        DeviceModel product = DeviceManager.instance.getCurrentProduct();
        if (product != null && product instanceof ExtendedDeviceModel) {
            DeviceInfoRequest sleep = DeviceInfoRequest.simpleInfoRequest().requireSleepMode();
            this.commManager.sendRequest(sleep);
        }
    }

    /**
     * Sends a next-track control request; no local state changes.
     */
    @Override
    public final void nextTrack() {
        MusicControlRequest next = MusicControlRequest.MusicControlNextRequest();
        this.commManager.sendRequest(next);
    }

    /**
     * The audio id is passed to the request unchanged.
     */
    @Override
    public final void playSong(int audioId) {
        Mp3CurrentTrackSetRequest request = new Mp3CurrentTrackSetRequest(audioId);
        this.commManager.sendRequest(request);
    }

    /**
     * One request carries both the transparency gain-count item and the gain item.
     */
    @Override
    public final void queryTransparencyGain() {
        DeviceInfoRequest gain = DeviceInfoRequest.simpleInfoRequest().requireTransparencyGainNum().requireTransparencyGain();
        this.commManager.sendRequest(gain);
    }

    /**
     * Callbacks are registered first. Any cached mode is replayed to the listener before the
     * device is asked again, so the UI has a value before the reply arrives.
     */
    @Override
    public final void queryLightPattern() {
        registerLightPatternCallbacks();
        Byte cached = lightPatternMode;
        if (cached != null) {
            notifyLightPatternListener(cached);
        }
        DeviceInfoRequest x7LightPattern = new DeviceInfoRequest().requireLightPattern();
        this.commManager.sendRequest(x7LightPattern);
    }

    /**
     * The page number is packed into two bytes with ByteUtil.intToTwoBytes before it is sent.
     */
    @Override
    public final void requestPlayList(int page) {
        PlayListRequest request = new PlayListRequest(ByteUtil.intToTwoBytes(page));
        commManager.sendRequest(request);
    }

    /**
     * Registers the MP3 callbacks and, when a working mode is already known, posts a replay to the
     * new listener on the main looper.
     */
    @Override
    public final void setMp3WorkingModeListener(ValueCallback listener) {
        registerMp3Callbacks();
        this.mp3WorkingModeListener = listener;
        if (this.mp3WorkingMode != null) {
            this.mainHandler.post(new VoiceTask(this, 20, listener));
        }
    }

    /**
     * Sends the switch's code byte. No local field changes.
     */
    @Override
    public final void setSleepMode(SwitchState enabled) {
        SleepModeRequest request = new SleepModeRequest((byte) enabled.code);
        this.commManager.sendRequest(request);
    }

    /**
     * Registers the light-pattern callbacks if needed and replays any cached mode through
     * notifyLightPatternListener.
     */
    @Override
    public final void setLightPatternListener(ValueCallback listener) {
        registerLightPatternCallbacks();
        this.lightPatternListener = listener;
        Byte mode = lightPatternMode;
        if (mode != null) {
            notifyLightPatternListener(mode);
        }
    }

    /**
     * On every call, registers boolean-payload handlers for frame -121 (0x87), both with selector
     * 5. There is no registration flag here, so each call registers again.
     */
    @Override
    public final void setAntiLeakageListener(ValueCallback listener) {
        this.antiLeakageListener = listener;
        this.commManager.registerDeviceInfoCallback((byte) -121, BooleanPayloadHandler.class,
                new DeviceInfoCallbackAdapter(this, 5));
        this.commManager.registerNotificationCallback((byte) -121, BooleanPayloadHandler.class,
                new NotificationDispatcher(this, 5));
    }

    @Override
    public final void setConnectionListener(ValueCallback listener) {
        this.connectionListener = listener;
    }

    /**
     * Works like observeAntiLeakage: the observer is attached once, and any current value is
     * pushed synchronously as ON or OFF.
     */
    @Override
    public final void observeSleepMode(ValueCallback listener) {
        this.sleepModeListener = listener;
        if (!sleepModeRegistered) {
            sleepModeRegistered = true;
            commManager.getDeviceSleepMode().observeForever(sleepModeHandler);
        }
        Boolean enabled = (Boolean) commManager.getDeviceSleepMode().getValue();
        if (enabled != null && sleepModeListener != null) {
            sleepModeListener.accept(enabled ? SwitchState.ON : SwitchState.OFF);
        }
    }

    /**
     * Sends value - 1, so a UI value of 1 goes out as byte 0 and 5 goes out as 4.
     */
    @Override
    public final void setTransparencyGain(int value) {
        TransparencyGainRequest request = new TransparencyGainRequest((byte) (value - 1));
        this.commManager.sendRequest(request);
    }

    /**
     * Registers the MP3 callbacks before the current-track request is sent.
     */
    @Override
    public final void queryCurrentTrack() {
        registerMp3Callbacks();
        DeviceInfoRequest track = new DeviceInfoRequest().requireMp3CurrentTrack();
        this.commManager.sendRequest(track);
    }

    /**
     * The observer is created and attached only on the first call; later calls just replace the
     * listener. Unlike the other observe methods, this one pushes no current value.
     */
    @Override
    public final void observePromptToneVolume(ValueCallback listener) {
        this.promptToneListener = listener;
        if (promptToneHandler == null) {
            promptToneHandler = new ModelValueObserver(this, 16);
            commManager.getDevicePromptToneVolume().observeForever(promptToneHandler);
        }
    }

    /**
     * As with querySleepMode, the request is sent only for an ExtendedDeviceModel product.
     */
    @Override
    public final void queryAntiLeakage() {
        DeviceModel product = DeviceManager.instance.getCurrentProduct();
        if (product != null && product instanceof ExtendedDeviceModel) {
            DeviceInfoRequest anti = DeviceInfoRequest.simpleInfoRequest().requireAntiLeakage();
            this.commManager.sendRequest(anti);
        }
    }

    /**
     * Sends the one-drag-two query; the value comes back through oneDragTwoObserver once
     * observeOneDragTwo has attached it.
     */
    @Override
    public final void queryOneDragTwo() {
        DeviceInfoRequest one = DeviceInfoRequest.simpleInfoRequest().requireOneDragTwo();
        this.commManager.sendRequest(one);
    }

    /**
     * Only stored. deliverMp3CurrentTrack checks this field and posts to the main looper.
     */
    @Override
    public final void setCurrentTrackListener(LiveDataCallback listener) {
        this.currentTrackListener = listener;
    }

    /**
     * Looks up the comm manager at call time, which may be a different object from the commManager
     * captured in the constructor.
     */
    @Override
    public final void requestDeviceInfo() {
        DeviceManager2 globalInstance = DeviceManager.instance;
        DeviceCommManager manager = globalInstance.getCurrentCommManager();
        LogUtil.info("DeviceModelImpl", "getDeviceInfo");
        manager.sendRequest(DeviceInfoRequest.defaultInfoRequest());
    }

    /**
     * One request carries both the ANC gain-count item and the gain item.
     */
    @Override
    public final void queryAncGain() {
        DeviceInfoRequest gain = DeviceInfoRequest.simpleInfoRequest().requireAncGainNum().requireAncGain();
        this.commManager.sendRequest(gain);
    }

    /**
     * Detaches this object from the shared manager and the comm manager. Removing a LiveData
     * observer that was never added has no effect, so the unconditional removals are harmless.
     * Each flag is cleared, so the lazy registration methods attach again if this object is used
     * after release.
     */
    @Override
    public final void release() {
        DeviceManager2 globalInstance = DeviceManager.instance;
        globalInstance.removeListener(this.managerListener);
        DefaultDeviceCommManager manager = this.commManager;
        manager.getDeviceName().removeObserver(this.deviceNameObserver);
        manager.getDevicePower().removeObserver(this.powerObserver);
        manager.getDeviceAncMode().removeObserver(this.ancModeObserver);
        manager.getDeviceWorkMode().removeObserver(this.workModeObserver);
        manager.getDeviceOneDragTwo().removeObserver(this.oneDragTwoObserver);
        manager.getDeviceAncGain().removeObserver(this.ancGainObserver);
        manager.getDeviceAncGainNum().removeObserver(this.ancGainNumObserver);
        manager.getDeviceTransparencyGain().removeObserver(this.transparencyGainObserver);
        manager.getDeviceTransparencyGainNum().removeObserver(this.transparencyGainNumObserver);
        if (this.promptToneHandler != null) {
            manager.getDevicePromptToneVolume().removeObserver(this.promptToneHandler);
            this.promptToneHandler = null;
        }
        // Unregisters the four frame callbacks and clears both TLV consumers. The playlist
        // observers are removed inside this block because registerMp3Callbacks is the only method
        // that adds them.
        if (mp3CallbacksRegistered) {
            mp3CallbacksRegistered = false;
            manager.unregisterDeviceInfoCallback((byte) -80);
            manager.unregisterNotificationCallback((byte) -80);
            manager.unregisterDeviceInfoCallback((byte) -79);
            manager.unregisterNotificationCallback((byte) -79);
            manager.unregisterDeviceInfoCallback((byte) -76);
            manager.unregisterNotificationCallback((byte) -76);
            manager.unregisterDeviceInfoCallback((byte) -73);
            manager.unregisterNotificationCallback((byte) -73);
            manager.setMp3BuiltinTrackTlvConsumer(null);
            manager.setMp3TfTrackTlvConsumer(null);
            if (playListRegistered) {
                playListRegistered = false;
                manager.getDevicePlayList().removeObserver(this.playListObserver);
                manager.getDeviceAllSongList().removeObserver(this.allSongObserver);
            }
        }
        if (playStateRegistered) {
            manager.getDevicePlayState().removeObserver(this.playStateHandler);
            playStateRegistered = false;
        }
        if (playScopeRegistered) {
            manager.getDeviceMp3PlayScope().removeObserver(this.playScopeHandler);
            playScopeRegistered = false;
        }
        if (sleepModeRegistered) {
            manager.getDeviceSleepMode().removeObserver(this.sleepModeHandler);
            sleepModeRegistered = false;
        }
        if (antiLeakageRegistered) {
            manager.getDeviceAntiLeakage().removeObserver(this.antiLeakageHandler);
            antiLeakageRegistered = false;
        }
        // Unregisters frame -74 (0xB6), which registerLightPatternCallbacks added.
        if (lightPatternRegistered) {
            manager.unregisterDeviceInfoCallback((byte) -74);
            manager.unregisterNotificationCallback((byte) -74);
            lightPatternRegistered = false;
        }
    }

    /**
     * true sends play and false sends pause.
     */
    @Override
    public final void setPlaying(boolean play) {
        MusicControlRequest request;
        if (play) {
            request = MusicControlRequest.MusicControlPlayRequest();
        } else {
            request = MusicControlRequest.MusicControlPauseRequest();
        }
        this.commManager.sendRequest(request);
    }

    /**
     * Reports FALSE only when there is no current comm manager. Otherwise it reports TRUE as soon
     * as sendRequest returns, without waiting for any reply from the device.
     */
    @Override
    public final void factoryReset(UiCallbackDispatcher callback) {
        DeviceManager2 globalInstance = DeviceManager.instance;
        DeviceCommManager manager = globalInstance.getCurrentCommManager();
        if (manager == null) {
            callback.onResult(Boolean.FALSE);
            return;
        }
        FactoryResetRequest request = new FactoryResetRequest();
        manager.sendRequest(request);
        callback.onResult(Boolean.TRUE);
    }

    /**
     * Removes the pending delayed query, applies the scope locally before sending, and gives the
     * callback the scope so it can act on the outcome.
     */
    @Override
    public final void setMp3PlaySource(byte scope) {
        if (pendingFileSourceQuery != null) {
            mainHandler.removeCallbacks(pendingFileSourceQuery);
            pendingFileSourceQuery = null;
        }
        applyMp3PlayScope(scope);
        Mp3PlaySourceSetRequest request = new Mp3PlaySourceSetRequest(scope);
        DeviceInfoRequestCallback callback = new DeviceInfoRequestCallback(this, scope);
        this.commManager.sendRequest(request, callback);
    }

    /**
     * SwitchState.ON maps to 1; every other state maps to 0.
     */
    @Override
    public final void setWorkMode(SwitchState enabled) {
        byte value = (byte) (enabled == SwitchState.ON ? 1 : 0);
        WorkModeRequest request = new WorkModeRequest(value);
        this.commManager.sendRequest(request);
    }

    /**
     * Only stores the listener, after registering the MP3 callbacks. There is no replay; the
     * listener is called from receiveMp3FileSource.
     */
    @Override
    public final void setMp3PlayScopeListener(ValueCallback listener) {
        registerMp3Callbacks();
        this.mp3PlayScopeListener = listener;
    }

    /**
     * Attaches both transparency observers on every call and replaces the listener.
     */
    @Override
    public final void observeTransparencyGain(ValueCallback listener) {
        this.transparencyGainListener = listener;
        commManager.getDeviceTransparencyGain().observeForever(this.transparencyGainObserver);
        commManager.getDeviceTransparencyGainNum().observeForever(this.transparencyGainNumObserver);
    }

    /**
     * Attaches both ANC gain observers on every call and replaces the listener.
     */
    @Override
    public final void observeAncGain(ValueCallback listener) {
        this.ancGainListener = listener;
        commManager.getDeviceAncGain().observeForever(this.ancGainObserver);
        commManager.getDeviceAncGainNum().observeForever(this.ancGainNumObserver);
    }

    /**
     * -77 always selects the all-song state, and -78 selects it only while an all-song fetch is
     * active; every other case selects the playlist state. For example, -78 with
     * allSongBulk.active false returns playListBulk.
     */
    public final PackageBulkState pickBulkCache(byte frameType) {
        if (frameType == -77 || (frameType == -78 && allSongBulk.active)) {
            return allSongBulk;
        }
        return playListBulk;
    }

    @Override
    public final void previousTrack() {
        MusicControlRequest prev = MusicControlRequest.MusicControlPreviousRequest();
        this.commManager.sendRequest(prev);
    }

    /**
     * Uses the same rule as pickBulkCache, so the map chosen for a frame always matches its bulk
     * state.
     */
    public final LinkedHashMap<Integer, String> pickSongMap(byte frameType) {
        if (frameType == -77 || (frameType == -78 && allSongBulk.active)) {
            return allSongMap;
        }
        return playListMap;
    }

    /**
     * Replaces the listener and attaches ancModeObserver.
     */
    @Override
    public final void observeAncMode(ValueCallback listener) {
        this.ancModeListener = listener;
        this.commManager.getDeviceAncMode().observeForever(this.ancModeObserver);
    }

    /**
     * The timeout task is removed before reset, so it cannot run against a cleared state.
     */
    public final void cancelAllSongBulkFetch() {
        PackageBulkState bulk = allSongBulk;
        if (bulk.timeoutTask != null) {
            mainHandler.removeCallbacks(bulk.timeoutTask);
            bulk.timeoutTask = null;
        }
        bulk.reset();
    }

    /**
     * Sends no request. It pushes the shared manager's cached info synchronously, and only when
     * both that info and the listener exist.
     */
    @Override
    public final void getDeviceInfo() {
        DeviceInfo target = DeviceManager.instance.getCurrentDeviceInfo();
        if (target != null && deviceInfoListener != null) {
            deviceInfoListener.accept(target);
        }
    }

    /**
     * Registers the MP3 callbacks and stores the listener, which deliverPlayOrder later posts to.
     */
    @Override
    public final void setPlayOrderListener(LiveDataCallback listener) {
        registerMp3Callbacks();
        this.playOrderListener = listener;
    }

    /**
     * Also removes any delayed playlist query, so schedulePlayListQuery can post a new one later.
     */
    public final void cancelPlayListBulkFetch() {
        Handler handler = this.mainHandler;
        if (pendingPlayListQuery != null) {
            handler.removeCallbacks(pendingPlayListQuery);
            pendingPlayListQuery = null;
        }
        PackageBulkState p2 = playListBulk;
        if (p2.timeoutTask != null) {
            handler.removeCallbacks(p2.timeoutTask);
            p2.timeoutTask = null;
        }
        p2.reset();
    }

    /**
     * The observer is attached once, and any current Boolean is pushed synchronously to the new
     * listener.
     */
    @Override
    public final void observePlayState(LiveDataCallback listener) {
        this.playStateListener = listener;
        if (!this.playStateRegistered) {
            this.playStateRegistered = true;
            commManager.getDevicePlayState().observeForever(this.playStateHandler);
        }
        Boolean play = (Boolean) commManager.getDevicePlayState().getValue();
        if (play != null && this.playStateListener != null) {
            this.playStateListener.accept(play);
        }
    }

    /**
     * Null is ignored. The mode is cached before the listener is notified, so later listeners get
     * it through replay.
     */
    public final void deliverLightPattern(Byte payload) {
        if (payload == null) {
            return;
        }
        lightPatternMode = payload;
        LogUtil.info("DeviceModelImpl", "deliverLightPattern mode=0x" + Integer.toHexString(payload & 0xFF));
        notifyLightPatternListener(payload);
    }

    /**
     * The option byte is passed to the request unchanged.
     */
    @Override
    public final void setMp3PlayCycle(byte option) {
        Mp3PlayCycleSetRequest request = new Mp3PlayCycleSetRequest(option);
        this.commManager.sendRequest(request);
    }

    /**
     * Null is ignored. Delivery is posted to the main looper, and only when a listener was set at
     * the time of the call.
     */
    public final void deliverPlayOrder(Byte payload) {
        if (payload == null) {
            return;
        }
        LogUtil.info("DeviceModelImpl", "deliverPlayOrder 0x" + Integer.toHexString(payload & 0xFF));
        if (playOrderListener != null) {
            mainHandler.post(new DispatchRunnable(this, payload, 1));
        }
    }

    /**
     * Posts the task even when the listener is null.
     */
    @Override
    public final void setMp3FileListener(ValueCallback listener) {
        this.mp3FileListener = listener;
        mainHandler.post(new DeviceModelTask(this, 2));
    }

    /**
     * The listener is checked now, and the mode is carried inside the posted task.
     */
    public final void notifyLightPatternListener(byte mode) {
        if (lightPatternListener != null) {
            mainHandler.post(new ByteCommandTask(this, mode));
        }
    }

    /**
     * The int is cast to a byte, so values above 127 wrap around: 200 is sent as -56.
     */
    @Override
    public final void setPromptToneVolume(int value) {
        PromptToneVolumeRequest request = new PromptToneVolumeRequest((byte) value);
        this.commManager.sendRequest(request);
    }

    /**
     * An unsigned scope of 1 takes the playlist path and every other value the all-music path;
     * each path first cancels the other list's fetch. The list is fetched only when no cache
     * exists.
     */
    public final void loadMp3SongList(byte playScope) {
        if (!isMp3ModeReady()) {
            return;
        }
        if ((playScope & 0xFF) == 1) {
            cancelAllSongBulkFetch();
            if (hasPlayListCache()) {
                rebuildPlayListMap();
                // The display list is refilled only when the shared songList has entries;
                // otherwise the cache that satisfied hasPlayListCache is used as it is.
                ArrayList<SongItem> cachedSongList = DeviceManager.instance.songList;
                if (cachedSongList != null && !cachedSongList.isEmpty()) {
                    fillSongList(playListSongs, cachedSongList);
                }
                LogUtil.info("DeviceModelImpl", "playList use cache count=" + playListSongs.size());
                return;
            }
            LogUtil.info("DeviceModelImpl", "playList cache empty, fetch B2");
            startMp3ListBulkFetch((byte) -78);
            return;
        }
        cancelPlayListBulkFetch();
        if (hasAllMusicCache()) {
            // The display list is rebuilt from selectedSongs only when it is empty, so an existing
            // list is kept.
            if (allSongs.isEmpty()) {
                fillSongList(allSongs, DeviceManager.instance.selectedSongs);
            }
            LogUtil.info("DeviceModelImpl", "allMusic use cache count=" + allSongs.size());
            return;
        }
        LogUtil.info("DeviceModelImpl",
                "allMusic cache empty, fetch type=0x" + Integer.toHexString(-77 & 0xFF));
        startMp3ListBulkFetch((byte) -77);
    }

    /**
     * Sends value - 1, the same offset as setTransparencyGain.
     */
    @Override
    public final void setAncGain(int value) {
        AncGainRequest request = new AncGainRequest((byte) (value - 1));
        this.commManager.sendRequest(request);
    }

    /**
     * Registers byte-payload handlers for frame -74 (0xB6), both with selector 4, once per
     * registration cycle.
     */
    public final void registerLightPatternCallbacks() {
        if (lightPatternRegistered) {
            return;
        }
        lightPatternRegistered = true;
        commManager.registerDeviceInfoCallback((byte) -74, BytePayloadHandler.class,
                new DeviceInfoCallbackAdapter(this, 4));
        commManager.registerNotificationCallback((byte) -74, BytePayloadHandler.class,
                new NotificationDispatcher(this, 4));
    }

    /**
     * Sends the LDAC query; no local state changes.
     */
    @Override
    public final void queryLdac() {
        DeviceInfoRequest ldac = DeviceInfoRequest.simpleInfoRequest().requireLdac();
        this.commManager.sendRequest(ldac);
    }

    /**
     * Registers byte-payload handlers for frames -80, -79 and -76 (0xB0, 0xB1, 0xB4) and a
     * byte-array handler for -73 (0xB7), with selectors 0 to 3 in that order. It also installs
     * consumers for builtin and TF track TLVs and attaches the playlist and all-song observers.
     */
    public final void registerMp3Callbacks() {
        if (mp3CallbacksRegistered) {
            return;
        }
        mp3CallbacksRegistered = true;
        commManager.registerDeviceInfoCallback((byte) -80, BytePayloadHandler.class,
                new DeviceInfoCallbackAdapter(this, 0));
        commManager.registerNotificationCallback((byte) -80, BytePayloadHandler.class,
                new NotificationDispatcher(this, 0));
        commManager.registerDeviceInfoCallback((byte) -79, BytePayloadHandler.class,
                new DeviceInfoCallbackAdapter(this, 1));
        commManager.registerNotificationCallback((byte) -79, BytePayloadHandler.class,
                new NotificationDispatcher(this, 1));
        commManager.registerDeviceInfoCallback((byte) -76, BytePayloadHandler.class,
                new DeviceInfoCallbackAdapter(this, 2));
        commManager.registerNotificationCallback((byte) -76, BytePayloadHandler.class,
                new NotificationDispatcher(this, 2));
        commManager.registerDeviceInfoCallback((byte) -73, ByteArrayPayloadHandler.class,
                new DeviceInfoCallbackAdapter(this, 3));
        commManager.registerNotificationCallback((byte) -73, ByteArrayPayloadHandler.class,
                new NotificationDispatcher(this, 3));
        commManager.setMp3BuiltinTrackTlvConsumer(new Mp3TrackListConsumer(this, 0));
        commManager.setMp3TfTrackTlvConsumer(new Mp3TrackListConsumer(this, 1));
        if (!playListRegistered) {
            playListRegistered = true;
            commManager.getDevicePlayList().observeForever(playListObserver);
            commManager.getDeviceAllSongList().observeForever(allSongObserver);
        }
    }

    /**
     * Always ends with an immediate notify, so the listener gets a list even while MP3 mode is not
     * ready. A null scope is treated as 0, which is the all-music path.
     */
    @Override
    public final void refreshPlaylist() {
        if (!isMp3ModeReady()) {
            notifyMp3Playlist(true);
            return;
        }
        byte scope = this.mp3PlayScope != null ? this.mp3PlayScope : 0;
        loadMp3SongList(scope);
        notifyMp3Playlist(true);
    }

    /**
     * True when the local list has entries, or when the shared selectedSongs holds at least one
     * item with a non-empty name.
     */
    public final boolean hasAllMusicCache() {
        if (!allSongs.isEmpty()) {
            return true;
        }
        ArrayList<SongItem> selected = DeviceManager.instance.selectedSongs;
        if (selected == null || selected.isEmpty()) {
            return false;
        }
        for (SongItem item : selected) {
            if (item != null && item.getAudioName() != null && !item.getAudioName().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The replay is not immediate, so it is skipped while the list is still empty and a fetch for
     * it is active.
     */
    @Override
    public final void setPlaylistListener(ValueCallback listener) {
        registerMp3Callbacks();
        this.playlistListener = listener;
        if (isMp3ModeReady()) {
            notifyMp3Playlist(false);
        }
    }

    /**
     * Like hasAllMusicCache, but a non-empty playListMap also counts, and the shared list checked
     * is songList.
     */
    public final boolean hasPlayListCache() {
        if (!playListSongs.isEmpty()) {
            return true;
        }
        if (!playListMap.isEmpty()) {
            return true;
        }
        ArrayList<SongItem> songList = DeviceManager.instance.songList;
        if (songList == null || songList.isEmpty()) {
            return false;
        }
        for (SongItem item : songList) {
            if (item != null && item.getAudioName() != null && !item.getAudioName().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prefers the value currently held by the LiveData and falls back to the cached scope.
     * Re-applying the same scope gives changed false, so the playlist notification stays
     * non-immediate.
     */
    @Override
    public final void observeMp3PlayScope(LiveDataCallback listener) {
        this.playScopeListener = listener;
        if (!playScopeRegistered) {
            playScopeRegistered = true;
            commManager.getDeviceMp3PlayScope().observeForever(playScopeHandler);
        }
        Byte scope = (Byte) commManager.getDeviceMp3PlayScope().getValue();
        if (scope != null) {
            applyMp3PlayScope(scope);
        } else if (mp3PlayScope != null) {
            applyMp3PlayScope(mp3PlayScope);
        }
    }

    /**
     * Byte 1 returns true; null and every other value return false.
     */
    public final boolean isPlayListScope() {
        Byte scope = mp3PlayScope;
        return scope != null && (scope & 0xFF) == 1;
    }

    /**
     * Same as requestDeviceInfo, but sends the x7 info request.
     */
    @Override
    public final void requestX7DeviceInfo() {
        DeviceManager2 globalInstance = DeviceManager.instance;
        DeviceCommManager manager = globalInstance.getCurrentCommManager();
        LogUtil.info("DeviceModelImpl", "getDeviceInfo");
        manager.sendRequest(DeviceInfoRequest.x7InfoRequest());
    }

    /**
     * Leaves the map alone when songList is empty, so an old map survives. Unlike fillSongMap,
     * null names are stored too, unless the old map already held a name for that id.
     */
    public final void rebuildPlayListMap() {
        ArrayList<SongItem> selected = DeviceManager.instance.songList;
        if (selected == null || selected.isEmpty()) {
            return;
        }
        // The old map is copied before it is cleared, so blank names can still be looked up by
        // audio id. The new keys follow songList order, and a repeated audio id keeps the last
        // item.
        LinkedHashMap<Integer, String> previous = new LinkedHashMap<>(playListMap);
        playListMap.clear();
        for (SongItem item : selected) {
            if (item != null) {
                String name = item.getAudioName();
                if (name == null || name.isEmpty()) {
                    name = previous.get(item.getAudioId());
                }
                playListMap.put(item.getAudioId(), name);
            }
        }
    }

    /**
     * The enum's value is cast to a byte.
     */
    @Override
    public final void setAncMode(VoiceModeType mode) {
        AncModeRequest request = new AncModeRequest((byte) mode.value);
        this.commManager.sendRequest(request);
    }

    /**
     * For example, mode 1 with file source 0 returns true, while mode 1 with a null file source
     * returns false.
     */
    public final boolean isMp3ModeReady() {
        Byte mode = this.mp3WorkingMode;
        return mode != null && (mode & 0xFF) == 1 && this.mp3FileSource != null;
    }

    /**
     * Replaces the listener and attaches oneDragTwoObserver.
     */
    @Override
    public final void observeOneDragTwo(ValueCallback listener) {
        this.oneDragTwoListener = listener;
        commManager.getDeviceOneDragTwo().observeForever(oneDragTwoObserver);
    }

    /**
     * On false, every fetch, delayed query, cache and MP3 field is reset before the connection
     * listener is told. True changes no state and only notifies.
     */
    public final void notifyConnection(boolean state) {
        LogUtil.info("DeviceModelImpl", "notifyConnection = " + state);
        if (!state) {
            LogUtil.info("DeviceModelImpl", "clearMp3SongListsOnDisconnect");
            cancelAllSongBulkFetch();
            cancelPlayListBulkFetch();
            if (pendingFileSourceQuery != null) {
                mainHandler.removeCallbacks(pendingFileSourceQuery);
                pendingFileSourceQuery = null;
            }
            playListMap.clear();
            allSongMap.clear();
            playListSongs.clear();
            allSongs.clear();
            songListPhase = 1;
            pendingIndex = -1;
            lastIndex = -1;
            bulkFetchType = 0;
            mp3FileSource = null;
            mp3WorkingMode = null;
            mp3PlayScope = null;
            DeviceManager2 globalInstance = DeviceManager.instance;
            // Empties the shared lists so that hasAllMusicCache and hasPlayListCache return false
            // after a reconnect, and stores true under both preference keys.
            globalInstance.setSongList(Collections.emptyList());
            globalInstance.setSelectedSongs(Collections.emptyList());
            SpUtil.getInstance().putBoolean("need_get_play_song_list", true);
            SpUtil.getInstance().putBoolean("need_get_all_song_list", true);
            // The empty list is delivered directly, on the caller's thread.
            if (playlistListener != null) {
                playlistListener.accept(Collections.emptyList());
            }
        }
        if (connectionListener == null) {
            return;
        }
        connectionListener.accept(state);
    }

    @Override
    public final void setDeviceInfoListener(ValueCallback listener) {
        this.deviceInfoListener = listener;
    }

    /**
     * changed is true only when a previous scope existed and differs. For example, 0 followed by 1
     * gives true and forces an immediate notify, while a first scope after null gives false. The
     * listener is called synchronously before any list is loaded.
     */
    public final void applyMp3PlayScope(byte payload) {
        Byte prev = this.mp3PlayScope;
        boolean changed = prev != null && (prev & 0xFF) != (payload & 0xFF);
        this.mp3PlayScope = payload;
        if (this.playScopeListener != null) {
            this.playScopeListener.accept(payload);
        }
        // The list is loaded only when MP3 mode is ready; otherwise only the scope field and the
        // listener are updated.
        if (isMp3ModeReady()) {
            loadMp3SongList(payload);
            notifyMp3Playlist(changed);
        }
    }

    /**
     * Replaces the listener and attaches workModeObserver.
     */
    @Override
    public final void observeWorkMode(ValueCallback listener) {
        this.workModeListener = listener;
        commManager.getDeviceWorkMode().observeForever(workModeObserver);
    }

    /**
     * When immediate is false, the call stays silent while the list for the current scope is empty
     * and its fetch is active, so the UI does not get an empty list mid-fetch. Listeners receive a
     * copy or a new list.
     */
    public final void notifyMp3Playlist(boolean immediate) {
        if (playlistListener == null) {
            return;
        }
        if (isPlayListScope()) {
            if (!immediate && playListSongs.isEmpty() && playListBulk.active) {
                return;
            }
            // Rebuilds the map first so that blank names in songList can be filled from it below.
            rebuildPlayListMap();
            List<Object> result;
            if (!playListSongs.isEmpty()) {
                result = new ArrayList<>(playListSongs);
            } else {
                // Takes names from songList and fills blank ones from playListMap by audio id,
                // numbering only the kept items. For example, [A(id 5), blank(id 7, map "B"),
                // blank(id 9)] gives (0, A) and (1, B).
                ArrayList<SongItem> selected = DeviceManager.instance.songList;
                ArrayList<Object> fallback = new ArrayList<>();
                int index = 0;
                if (selected != null && !selected.isEmpty()) {
                    for (SongItem item : selected) {
                        if (item == null) {
                            continue;
                        }
                        String songName = item.getAudioName();
                        if (songName == null || songName.isEmpty()) {
                            songName = playListMap.get(item.getAudioId());
                        }
                        if (songName == null || songName.isEmpty()) {
                            continue;
                        }
                        fallback.add(new Mp3SongListItem(index, songName));
                        index++;
                    }
                }
                result = fallback;
            }
            LogUtil.info("DeviceModelImpl",
                    "notifyMp3Playlist size=" + result.size() + " scope=PLAY_LIST");
            playlistListener.accept(result);
        } else {
            if (!immediate && allSongs.isEmpty() && allSongBulk.active) {
                return;
            }
            List<Object> result;
            if (!allSongs.isEmpty()) {
                result = new ArrayList<>(allSongs);
            } else {
                // Falls back to the named items of selectedSongs, numbered from 0 in the order
                // they are kept.
                ArrayList<SongItem> selected = DeviceManager.instance.selectedSongs;
                ArrayList<Object> fallback = new ArrayList<>();
                if (selected != null) {
                    int index = 0;
                    for (SongItem item : selected) {
                        if (item == null) {
                            continue;
                        }
                        String name = item.getAudioName();
                        if (name == null || name.isEmpty()) {
                            continue;
                        }
                        fallback.add(new Mp3SongListItem(index, item.getAudioName()));
                        index++;
                    }
                }
                result = fallback;
            }
            LogUtil.info("DeviceModelImpl",
                    "notifyMp3Playlist size=" + result.size() + " scope=ALL");
            playlistListener.accept(result);
        }
    }

    /**
     * Looks up the SPP connection for the current address; no entry counts as disconnected.
     */
    @Override
    public final void refreshConnection() {
        DeviceManager2 globalInstance = DeviceManager.instance;
        AudioDeviceConnection currentSession = (AudioDeviceConnection) globalInstance.sppConnections.get(globalInstance.currentAddress);
        notifyConnection(currentSession != null && currentSession.connected);
    }

    /**
     * Handles a song TLV record only when the phase is not 1, the frame type matches
     * bulkFetchType, and the bulk state for that frame is inactive. Named records are stored by
     * index, and the next index is posted as an IndexedTask until a bound is reached.
     */
    public final void handleMp3SongTlv(byte frameType, Mp3SongListItem track) {
        if (songListPhase == 1) {
            return;
        }
        if (frameType != bulkFetchType) {
            return;
        }
        PackageBulkState bulk = pickBulkCache(frameType);
        if (bulk.active) {
            return;
        }
        LinkedHashMap<Integer, String> songMap = pickSongMap(frameType);
        boolean skipName = track.getName() == null || track.getName().isEmpty();
        LogUtil.info("DeviceModelImpl",
                "MP3 song TLV phase=" + com.umeng.analytics.pro.a0_2.w(songListPhase) + " idx=" + track.getIndex()
                        + " emptyName=" + skipName);
        // In phase 2, an unnamed record gives its index as the bound. For example, index 4 sets
        // pendingIndex to 4 and posts index 0, while index 0 ends the walk at once. A named record
        // is stored and the walk continues from its index plus one.
        if (songListPhase == 2) {
            if (skipName && track.getIndex() >= 0) {
                pendingIndex = track.getIndex();
                songListPhase = 3;
                notifyMp3Playlist(false);
                if (pendingIndex == 0) {
                    songListPhase = 1;
                } else {
                    mainHandler.post(new IndexedTask(0, 6, this));
                }
                return;
            }
            pendingIndex = -1;
            songListPhase = 3;
            if (!skipName) {
                songMap.put(track.getIndex(), track.getName());
                notifyMp3Playlist(false);
            }
            mainHandler.post(new IndexedTask(track.getIndex() + 1, 6, this));
            return;
        }
        // When a bound exists, the walk stops once lastIndex + 1 reaches it. For example,
        // lastIndex 3 with pendingIndex 4 gives next 4, which returns the phase to 1.
        if (pendingIndex >= 0) {
            if (!skipName) {
                songMap.put(track.getIndex(), track.getName());
            }
            notifyMp3Playlist(false);
            int next = lastIndex + 1;
            if (next >= pendingIndex) {
                songListPhase = 1;
            } else {
                mainHandler.post(new IndexedTask(next, 6, this));
            }
            return;
        }
        // When there is no bound, an unnamed record ends the walk, and a named one continues until
        // the next index reaches 256.
        if (skipName) {
            songListPhase = 1;
        } else {
            songMap.put(track.getIndex(), track.getName());
            notifyMp3Playlist(false);
            int next = lastIndex + 1;
            if (next >= 256) {
                songListPhase = 1;
            } else {
                mainHandler.post(new IndexedTask(next, 6, this));
            }
        }
    }

    /**
     * Sends the switch's code byte. No local field changes.
     */
    @Override
    public final void setAntiLeakage(SwitchState enabled) {
        AntiLeakageRequest request = new AntiLeakageRequest((byte) enabled.code);
        this.commManager.sendRequest(request);
    }

    /**
     * The option byte is passed to the request unchanged.
     */
    @Override
    public final void sendBluetoothMp3(byte option) {
        BluetoothMp3Request request = new BluetoothMp3Request(option);
        this.commManager.sendRequest(request);
    }

    /**
     * Caches the mode and notifies the listener before sending. The callback receives the mode so
     * it can act on the device's answer.
     */
    @Override
    public final void setLightPattern(byte mode) {
        registerLightPatternCallbacks();
        lightPatternMode = mode;
        notifyLightPatternListener(mode);
        LightPatternSetRequest request = new LightPatternSetRequest(mode);
        BooleanRequestCallback callback = new BooleanRequestCallback(this, mode);
        this.commManager.sendRequest(request, callback);
    }

    /**
     * Two or more bytes are read big-endian from the first two, and anything after them is
     * ignored: {0x01, 0x2C} gives 300. A single byte is read as unsigned. Null or empty input
     * delivers nothing.
     */
    public final void deliverMp3CurrentTrack(byte[] payload) {
        Integer audioId = null;
        if (payload != null) {
            if (payload.length >= 2) {
                audioId = ((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF);
            } else if (payload.length == 1) {
                audioId = payload[0] & 0xFF;
            }
        }
        if (audioId != null) {
            LogUtil.info("DeviceModelImpl", "deliverMp3CurrentTrack audioId=0x" + Integer.toHexString(audioId));
            if (currentTrackListener != null) {
                mainHandler.post(new VoiceTask(this, 19, audioId));
            }
        }
    }
}
