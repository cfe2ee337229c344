/*
 * Configures and launches the app's AI features from one shared instance. A host first calls the
 * chained setters, which mostly write AppConfig.flags, AuthManager fields or the analytics holder.
 * It then calls init(Context) to load preferences, register Bluetooth and audio receivers and fill
 * the voice-command map, and then initSDK(uid) to start the SparkChain and AIKit engines. Call
 * order matters: init overwrites some flags, several setters only take effect once the auth type
 * is set, and initSDK reads the context and the oversea flag. The launch methods check the
 * context, the device id and the login state before starting an activity, and redirect to
 * LoginActivity when login is forced.
 */
package com.selviro.ai;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import app.common.ActivityUtils;

import com.bumptech.glide.manager.r_2;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.BaseLibrary;
import com.iflytek.aikit.core.CoreListener;
import com.iflytek.aikit.core.ErrType;
import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainConfig;
import com.iflytek.sparkchain.core.common.ApiType;
import com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher;
import com.umeng.commonsdk.UMConfigure;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.AuthCodeLimit;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.velbevan.audio.R;

import app.util.StringUtils;

import app.keys.FeatureAiHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.language.VoiceAssistantTaskType;

import app.core.AppConfig;
import app.core.AuthManager;
import app.core.AuthManagerHolder;
import app.core.BluetoothManager;
import app.core.BluetoothManagerHolder;
import app.core.CallTransDaoHolder;
import app.core.LifecycleHolder;
import app.core.RepositoryHolder;
import app.core.ScanSubscriber;
import app.core.SettingFlags;
import app.core.TranscriptRepository;
import app.core.TtsConstants;
import app.core.VoiceConstants;

import app.device2.CallTransDao;

import helper.DelayedTask;
import app.toast.ToastUtils;

import app.core2.DebugLog;

import app.config.EqConstants;

import prefs.Prefs;

import app.audio.FeatureLog;

import audio.AudioWorker;

/**
 * Holds one context, the device id and the SDK state; every setter returns this so calls can be
 * chained before init.
 */
public class FeatureAi {

    public static final String TAG = "FeatureAi";
    /**
     * Set only by init; the launch methods and initKDXFSDK treat null as not initialised and
     * return early.
     */
    private Context mContext;
    /**
     * Changed only through setDeviceId, which skips empty and unchanged values; while empty it
     * blocks launches unless forceUseEarphone and autoUpdateDeviceInfo are both true.
     */
    private String deviceId;

    /**
     * Holds the result of the last initKDXFSDK call made by initSDK; unInitSDK clears it.
     */
    private boolean isSparkChainInit;

    /**
     * Set true at the end of init, then replaced by AUTH events in handleCoreEvent (true only for
     * code 0) and cleared by unInitSDK.
     */
    private boolean isAIKitInit;
    /**
     * The uid of the last SparkChain init that returned 0. initKDXFSDK compares against it to skip
     * a repeat init, and unInitSDK nulls it so the next call always reinitialises.
     */
    private String lastUid;

    // Used by the singleton holder.
    public FeatureAi(int unused) {
        this();
    }

    private FeatureAi() {
    }

    /**
     * Returns the instance held by FeatureAiHolder, so every caller shares the same context,
     * device id and SDK flags.
     */
    public static FeatureAi getInstance() {
        return FeatureAiHolder.featureAi;
    }

    public void init(Context context) {
        // Without a context nothing is set up, and later launch calls keep logging that the
        // instance is not initialised.
        if (context == null) {
            FeatureLog.logError(TAG, "Context is null");
            return;
        }
        mContext = context;
        ToastUtils.context = mContext;
        Prefs prefs = Prefs.getInstance();
        // The store is opened from the application context. Prefs must receive both the store and
        // its editor before the reads below, which all go through Prefs.getInstance().
        SharedPreferences sharedPreferences = mContext.getApplicationContext()
                .getSharedPreferences("shared_preferences_ai", Context.MODE_PRIVATE);
        prefs.preferences = sharedPreferences;
        prefs.editor = sharedPreferences.edit();
        TranscriptRepository repository = RepositoryHolder.repository;
        TranscriptRepository.executor.execute(new DelayedTask(15, repository));
        SettingFlags flags = AppConfig.flags;
        // Stored values override these defaults: speed 50, broadcast preference 0 and auto
        // broadcast on.
        flags.ttsSpeed = Prefs.getInstance().getInt("tts_voice_speed", 50);
        flags.broadcastPreference = Prefs.getInstance().getInt("broadcast_preference", 0);
        flags.autoBroadcast = Prefs.getInstance().getBoolean("auto_broadcast", true);
        // Both voice-assistant flags default to ActivityUtils.isChineseLanguage(), and the enabled
        // flag also requires the show flag. If that call returns false and nothing is stored, both
        // end false, and a stored voice_wake_up of true still yields false when
        // voice_assistant_show is false. This overwrites any value set earlier by
        // setEnableVoiceAssistant.
        flags.showVoiceAssistant = Prefs.getInstance().getBoolean("voice_assistant_show", ActivityUtils.isChineseLanguage());
        flags.voiceAssistantEnabled = flags.showVoiceAssistant && Prefs.getInstance().getBoolean("voice_wake_up", ActivityUtils.isChineseLanguage());
        flags.setServerType(Prefs.getInstance().getInt("server_type", 0));
        CallTransDao callTransDao = CallTransDaoHolder.callTransDao;
        BluetoothManager bluetoothManager = BluetoothManagerHolder.manager;
        // One receiver in the Bluetooth manager gets adapter state, ACL connect and disconnect,
        // A2DP and headset profile changes, and discovery results.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        filter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        filter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.FOUND");
        mContext.registerReceiver(bluetoothManager.stateHelper, filter);
        // getProfileProxy is asynchronous: the A2DP and headset listeners receive their proxies
        // later through the ServiceListener callback, not from this call.
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(mContext, bluetoothManager.a2dpListener, BluetoothProfile.A2DP);
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(mContext, bluetoothManager.headsetListener, BluetoothProfile.HEADSET);
        // The cast expects secondary to hold a ScanSubscriber; a null value is skipped, so no null
        // entry enters the shared listener list.
        ScanSubscriber subscriber = (ScanSubscriber) callTransDao.secondary;
        if (subscriber != null) {
            BluetoothManager.listeners.add(subscriber);
        }
        // The audio worker needs the context and the AudioManager before its SCO receiver can act.
        // That receiver also gets the A2DP and headset profile changes that the Bluetooth receiver
        // handles.
        AudioWorker audioWorker = VoiceConstants.worker;
        audioWorker.context = mContext;
        audioWorker.audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        IntentFilter audioFilter = new IntentFilter();
        audioFilter.addAction("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
        audioFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        audioFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        mContext.registerReceiver(audioWorker.scoReceiver, audioFilter);
        // Voice commands are keyed by localised strings, so the keys follow the app language at
        // the moment init runs, and a repeated phrase would replace the earlier entry. The last
        // key is a fixed literal that is not taken from resources.
        HashMap<String, VoiceAssistantTask> taskMap = LifecycleHolder.lifecycle.commands;
        taskMap.put(mContext.getString(R.string.good_bye), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 5, 1));
        taskMap.put(mContext.getString(R.string.text_translation), new VoiceAssistantTask(VoiceAssistantTaskType.JUMP_ACTIVITY, MachineTranslationActivity.class));
        taskMap.put(mContext.getString(R.string.conversation_translation), new VoiceAssistantTask(VoiceAssistantTaskType.JUMP_ACTIVITY, ConvTranslationActivity.class));
        taskMap.put(mContext.getString(R.string.voice_translation), new VoiceAssistantTask(VoiceAssistantTaskType.JUMP_ACTIVITY, VoiceTranslationActivity.class));
        taskMap.put(mContext.getString(R.string.simultaneous_interpretation), new VoiceAssistantTask(VoiceAssistantTaskType.JUMP_ACTIVITY, SimulInterpActivity.class));
        taskMap.put(mContext.getString(R.string.ai_chat), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 1));
        taskMap.put(mContext.getString(R.string.ai_paint), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 3));
        taskMap.put(mContext.getString(R.string.text_to_image), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 4));
        taskMap.put(mContext.getString(R.string.previous_song), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 21));
        taskMap.put(mContext.getString(R.string.next_song), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 22));
        taskMap.put(mContext.getString(R.string.play), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 23));
        taskMap.put(mContext.getString(R.string.pause), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 24));
        taskMap.put(mContext.getString(R.string.increase_volume), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 25));
        taskMap.put(mContext.getString(R.string.decrease_volume), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 26));
        taskMap.put("打电话给", new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 27, 1));
        // Login state is restored only if enableUserModule(true) ran before init.
        if (flags.userModuleEnabled) {
            EqConstants.instance.restoreLoginState();
        }
        // Marked true here, before any SDK work; handleCoreEvent later replaces it with the real
        // AUTH result.
        isAIKitInit = true;
    }

    /**
     * Stores the context on the analytics holder. It runs UMConfigure pre-init and init only when
     * field b, written by setUseUmReport, is true and field c, written by setUmAppKey, is a
     * non-empty string; c is passed as the key with channel "Umeng". Both setters must therefore
     * run before this call.
     */
    public void initDataReportManager(Context context) {
        r_2 reportManager = StringUtils.analytics;
        reportManager.d = context;
        if (reportManager.b && !StringUtils.isEmpty((String) reportManager.c)) {
            UMConfigure.preInit(context, (String) reportManager.c, "Umeng");
            UMConfigure.init(context, (String) reportManager.c, "Umeng", 1, "");
        }
    }

    /**
     * Requires init to have run, because initAEESDK reads mContext directly. Both engines read
     * AppConfig.flags.oversea here, so setOversea must come first. Only the SparkChain result is
     * kept; AIKit reports its status through the core listener.
     */
    public void initSDK(String uid) {
        FeatureLog.logDebug(TAG, "initSDK uid = " + uid);
        FeatureLog.logDebug(TAG, "isOversea = " + AppConfig.flags.oversea);
        isSparkChainInit = initKDXFSDK(uid);
        initAEESDK(uid);
    }

    private void initAEESDK(String uid) {
        // workDir ends in a separator and points to the same filesDir/iflytek folder that the
        // asset copy fills, so the SDK finds its resource files there.
        String workDir = mContext.getFilesDir() + File.separator + "iflytek" + File.separator;
        copyAssetsRes2Phone(mContext, "iflytek");
        // The auth interval is 24 * 60 * 60 = 86400 seconds; the keys follow the oversea flag and
        // the device id is the uid.
        BaseLibrary.Params params = BaseLibrary.Params.builder()
                .appId(Key.getIflyAppId(AppConfig.flags.oversea))
                .apiKey(Key.getIflyApiKey(AppConfig.flags.oversea))
                .apiSecret(Key.getIflyApiSecret(AppConfig.flags.oversea))
                .workDir(workDir)
                .customDeviceId(uid)
                .authInterval(24 * 60 * 60) // 设置自动授权的间隔时间，单位：秒
                .build();
        // The host is chosen by the same oversea flag as the keys, so the keys and the host always
        // come from the same branch.
        if (AppConfig.flags.oversea) {
            AiHelper.getInst().setConfig("host", "aee-api-gp.xf-yun.com");
        } else {
            AiHelper.getInst().setConfig("host", "aee.xf-yun.com");
        }
        // The listener is registered before initEntry, so it is already in place when the entry
        // starts.
        AiHelper.getInst().registerListener(coreListener);
        AiHelper.getInst().initEntry(mContext, params);
    }

    private boolean initKDXFSDK(String uid) {
        if (mContext == null) {
            FeatureLog.logError(TAG, "Not init");
            return false;
        }
        FeatureLog.logDebug(TAG, "initKDXFSDK");
        // The reinit is skipped only when SparkChain reports init code 0 and the uid matches.
        // Calling initSDK("a") twice returns early the second time, while initSDK("b") tears down
        // and reinitialises. uid must be non-null because equals is called on it.
        if (SparkChain.getInst().getInitCode() == 0 && uid.equals(lastUid)) {
            FeatureLog.logDebug(TAG, "initKDXFSDK already init");
            return true;
        }
        // Any previous session is torn down before the new config is built; the return value is
        // only logged.
        FeatureLog.logDebug(TAG, "unInit ret = " + SparkChain.getInst().unInit());
        SparkChainConfig config = SparkChainConfig.builder();
        // The API type follows the oversea flag (TYPE_SG or TYPE_CH), and the log file name starts
        // with the prefix that FeatureLog builds from the current date.
        config.appID(Key.getIflyAppId(AppConfig.flags.oversea))
                .apiKey(Key.getIflyApiKey(AppConfig.flags.oversea))
                .apiSecret(Key.getIflyApiSecret(AppConfig.flags.oversea))
                .uid(uid)
                .apiType(AppConfig.flags.oversea ? ApiType.TYPE_SG : ApiType.TYPE_CH)
                .logPath(FeatureLog.getLogFilePrefix(new Date()) + "sparkchain.log")
                .logLevel(0); // 本地日志输出级别
        int res = SparkChain.getInst().init(mContext, config);
        DebugLog.logWithCode("initKDXFSDK result ", res, TAG);
        // lastUid is recorded only on success, so a failed init is retried on the next call even
        // with the same uid.
        if (res == 0) {
            lastUid = uid;
            return true;
        }
        return false;
    }

    /**
     * Clears lastUid first so the next initSDK cannot take the early return, then releases both
     * engines and resets both flags.
     */
    public void unInitSDK(String uid) {
        lastUid = null;
        SparkChain.getInst().unInit();
        AiHelper.getInst().unInit();
        isAIKitInit = false;
        isSparkChainInit = false;
    }

    public void startAIHome() {
        startAIHome(false);
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Runs the context, device id and login checks before the byte check, so an empty array can
     * still trigger the login redirect.
     */
    public void startAIImageUnderstanding(byte[] imgBytes) {
        if (!prepareAIImageUnderstanding()) return;
        if (imgBytes == null || imgBytes.length == 0) {
            FeatureLog.logError(TAG, "imgBytes is null");
            return;
        }
        launchAIImageUnderstanding(imgBytes);
    }

    /**
     * Reads the whole file into memory and delegates to the byte overload; a null, missing or
     * unreadable file stops here, before any launch check.
     */
    public void startAIImageUnderstanding(File file) {
        byte[] imgBytes = readImageBytes(file);
        if (imgBytes == null || imgBytes.length == 0) {
            FeatureLog.logError(TAG, "file bytes is null");
            return;
        }
        startAIImageUnderstanding(imgBytes);
    }

    /**
     * Applies the same gates as prepareAIImageUnderstanding, in the same order.
     */
    public void startAIHome(boolean isAutoWakeUp) {
        if (mContext == null) {
            FeatureLog.logError(TAG, "Not init");
            return;
        }
        // An empty deviceId is allowed only when forceUseEarphone and autoUpdateDeviceInfo are
        // both true. For example, forceUseEarphone true and autoUpdateDeviceInfo false gives
        // (false || true) = true, and the launch is refused.
        if (StringUtils.isEmpty(deviceId) && (!AppConfig.flags.forceUseEarphone || !AppConfig.flags.autoUpdateDeviceInfo)) {
            FeatureLog.logError(TAG, "deviceId is null");
            return;
        }

        // Redirects to LoginActivity only when all three conditions hold: the user is not logged
        // in, the user module is enabled and force login is set. The home screen is then not
        // opened.
        if (!EqConstants.instance.isLoggedIn() && AppConfig.flags.userModuleEnabled && AppConfig.flags.forceLogin) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
            // context, and mContext is whatever context was given to init.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return;
        }
        Intent intent = new Intent(mContext, AIHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra is added only for true, so the home screen finds it absent, not false, for
        // ordinary launches.
        if (isAutoWakeUp) {
            intent.putExtra("is_auto_wake_up", isAutoWakeUp);
        }
        mContext.startActivity(intent);
    }

    /**
     * Static entry point that forwards a core event to the instance's handler; ai must be
     * non-null.
     */
    public static void dispatchCoreEvent(FeatureAi ai, ErrType errType, int code) {
        ai.handleCoreEvent(errType, code);
    }

    /**
     * Only AUTH events change state: code 0 sets isAIKitInit and any other code clears it. HTTP
     * events and all other types are only logged with their code.
     */
    private void handleCoreEvent(ErrType errType, int code) {
        Log.i(TAG, "core listener code:" + code);
        switch (errType) {
            case AUTH:
                if (code == 0) {
                    FeatureLog.logDebug(TAG, "SDK授权成功");
                    isAIKitInit = true;
                } else {
                    FeatureLog.logError(TAG, "SDK授权失败，授权码为:" + code);
                    isAIKitInit = false;
                }
                break;
            case HTTP:
                DebugLog.logWithCode("SDK状态：HTTP认证结果", code, TAG);
                break;
            default:
                DebugLog.logWithCode("SDK状态：其他错误", code, TAG);
                break;
        }
    }

    /**
     * Intent extras pass through Binder, whose transaction buffer is limited in size; the image
     * bytes go through the static cachedImage field instead.
     */
    private void launchAIImageUnderstanding(byte[] imgBytes) {
        Context context = mContext;
        AIImageUnderstandingActivity.cachedImage = imgBytes;
        Intent intent = new Intent(context, AIImageUnderstandingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isByCmd", true);
        context.startActivity(intent);
    }

    /**
     * Returns false after logging, or after starting LoginActivity, when a gate fails; true means
     * the launch may go ahead.
     */
    private boolean prepareAIImageUnderstanding() {
        if (mContext == null) {
            FeatureLog.logError(TAG, "Not init");
            return false;
        }
        if (StringUtils.isEmpty(deviceId) && (!AppConfig.flags.forceUseEarphone || !AppConfig.flags.autoUpdateDeviceInfo)) {
            FeatureLog.logError(TAG, "deviceId is null");
            return false;
        }

        if (!EqConstants.instance.isLoggedIn() && AppConfig.flags.userModuleEnabled && AppConfig.flags.forceLogin) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Returns null for a null path, a missing path or a directory, and on any read error.
     * Otherwise it returns the full contents, copied 4096 bytes at a time, and try-with-resources
     * closes both streams.
     */
    private byte[] readImageBytes(File file) {
        if (file == null) {
            FeatureLog.logError(TAG, "file is null");
            return null;
        }
        if (!file.exists() || !file.isFile()) {
            FeatureLog.logError(TAG, "file not exist:" + file.getAbsolutePath());
            return null;
        }
        try (FileInputStream fis = new FileInputStream(file);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int length;
            while ((length = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            FeatureLog.logError(TAG, "readImageBytes error:" + e);
            return null;
        }
    }

    /**
     * Mirrors an assets path into filesDir recursively: a name that lists children is treated as a
     * directory, which is created and walked, and anything else is copied as a file.
     */
    private void copyAssetsRes2Phone(Context mContext, String str) {
        try {
            String[] assList = mContext.getAssets().list(str);//获取assets目录下的所有文件及目录名
            // An empty asset directory also lists zero entries, so it falls to the file branch,
            // where open throws IOException and the catch prints it.
            if (assList.length > 0) {//如果是目录
                File file = new File(mContext.getFilesDir().getAbsolutePath() + File.separator + str);
                file.mkdirs();//如果文件夹不存在，则递归创建
                for (String asset : assList) {
                    String filePath = str + File.separator + asset;
                    copyAssetsRes2Phone(mContext, filePath);
                    // Sets str to the parent of filePath, which is the directory being walked. For
                    // str "iflytek" and asset "a.bin", filePath is "iflytek/a.bin" and str stays
                    // "iflytek" for the next entry.
                    str = filePath.substring(0, filePath.lastIndexOf(File.separator));
                }
            } else {//如果是文件
                InputStream is = mContext.getAssets().open(str);            //读原文件
                File file = new File(mContext.getFilesDir().getAbsolutePath() + File.separator + str);
                Log.i("copyAssets2Phone", "file:" + file);
                // Copies only when the target is absent or zero length, so a non-empty file left
                // from an earlier run is kept even if the asset has changed.
                if (!file.exists() || file.length() == 0) {
                    FileOutputStream os = new FileOutputStream(file);//定义写出的文件
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = is.read(buffer)) != -1) {
                        os.write(buffer, 0, length);
                    }  //循环从输入流读取buffer字节
                    os.flush();
                    is.close();
                    os.close();
                    FeatureLog.logDebug(TAG, "文件复制完毕 " + file.getName());
                } else {
                    FeatureLog.logDebug(TAG, "文件已存在，无需复制 " + file.getName());
                }
            }
        } catch (IOException e) {
            // IO errors are printed and swallowed, so initAEESDK goes on to initEntry even if some
            // resources were not copied.
            e.printStackTrace();
        }
    }

    /**
     * Takes effect only when authType is 1, so setAuthType must be called first; otherwise the
     * three values are dropped.
     */
    public FeatureAi setDeviceAuthInfo(String bid, String pid, String license) {
        AuthManager authManager = AuthManagerHolder.authManager;
        if (authManager.authType != 1) {
            return this;
        }
        authManager.bid = bid;
        authManager.pid = pid;
        authManager.licenseKey = license;
        return this;
    }

    /**
     * Null or empty ids and the current id are ignored, so only a real change reaches AuthManager;
     * calling setDeviceId("x") twice updates it once.
     */
    public FeatureAi setDeviceId(String deviceId) {
        if (StringUtils.isEmpty(deviceId)) {
            return this;
        }
        if (deviceId.equals(this.deviceId)) {
            return this;
        }
        this.deviceId = deviceId;
        AuthManagerHolder.authManager.setDeviceId(deviceId);
        return this;
    }

    public FeatureAi enableUserModule(boolean enable) {
        AppConfig.flags.userModuleEnabled = enable;
        return this;
    }

    public FeatureAi addAgreementUrl(String name, String url) {
        AppConfig.flags.agreementUrls.put(name, url);
        return this;
    }

    public FeatureAi addPolicyUrl(String name, String url) {
        AppConfig.flags.policyUrls.put(name, url);
        return this;
    }

    /**
     * Writes the same three fields as setDevicePayInfo, which overwrites them when authType is 2.
     */
    public FeatureAi setDeviceModel(String name, String model, String series) {
        AppConfig.flags.deviceName = name;
        AppConfig.flags.deviceModel = model;
        AppConfig.flags.deviceSeries = series;
        return this;
    }

    public FeatureAi setWeChatParam(String appId, String appSecret) {
        AppConfig.flags.weChatAppId = appId;
        AppConfig.flags.weChatAppSecret = appSecret;
        return this;
    }

    /**
     * Ignored unless authType is 2; in that case it also sets the device name, model and series,
     * replacing the values from setDeviceModel.
     */
    public FeatureAi setDevicePayInfo(String name, String model, String series, String payInfo) {
        if (AuthManagerHolder.authManager.authType != 2) {
            return this;
        }
        AppConfig.flags.deviceName = name;
        AppConfig.flags.deviceModel = model;
        AppConfig.flags.deviceSeries = series;
        AppConfig.flags.devicePayInfo = payInfo;
        return this;
    }

    /**
     * Ignored unless authType is 2, so setAuthType(2) must come first.
     */
    public FeatureAi setDeviceLicense(String license) {
        if (AuthManagerHolder.authManager.authType != 2) {
            return this;
        }
        AppConfig.flags.deviceLicense = license;
        return this;
    }

    public FeatureAi setEnableOversea(boolean b) {
        AppConfig.flags.enableOversea = b;
        return this;
    }

    public FeatureAi setEnableMacToLicense(boolean isMacToLicense) {
        AppConfig.flags.enableMacToLicense = isMacToLicense;
        return this;
    }

    /**
     * Sets both the enable flag and the live enabled flag. init recomputes voiceAssistantEnabled
     * from preferences, so a call made before init is overwritten there.
     */
    public FeatureAi setEnableVoiceAssistant(boolean b) {
        AppConfig.flags.enableVoiceAssistant = b;
        AppConfig.flags.voiceAssistantEnabled = b;
        return this;
    }

    public FeatureAi setWakeupByEarphoneMic(boolean b) {
        AppConfig.flags.wakeupByEarphoneMic = b;
        return this;
    }

    public FeatureAi setOversea(boolean b) {
        // Read by initSDK for the keys, the host and the API type, so it must be set before
        // initSDK.
        AppConfig.flags.oversea = b;
        return this;
    }

    public FeatureAi setForceUseEarphone(boolean b) {
        // Together with autoUpdateDeviceInfo, this flag lets launches go ahead without a device
        // id.
        AppConfig.flags.forceUseEarphone = b;
        return this;
    }

    public FeatureAi setUseUmReport(boolean useUmReport) {
        // Read by initDataReportManager, so it must be set before that call.
        StringUtils.analytics.b = useUmReport;
        return this;
    }

    public FeatureAi setUmAppKey(String key) {
        StringUtils.analytics.c = key;
        return this;
    }

    public FeatureAi setForceLogin(boolean forceLogin) {
        // Only has an effect on launches when the user module is also enabled.
        AppConfig.flags.forceLogin = forceLogin;
        return this;
    }

    public FeatureAi setShowDeepSeek(boolean show) {
        return this;
    }

    public FeatureAi setShowHomeBack(boolean show) {
        return this;
    }

    public FeatureAi setEnableAudioOutputSettings(boolean enable) {
        AppConfig.flags.enableAudioOutputSettings = enable;
        return this;
    }

    public FeatureAi setAutoUpdateDeviceInfo(boolean enable) {
        AppConfig.flags.autoUpdateDeviceInfo = enable;
        return this;
    }

    public FeatureAi setShowRecordSummary(boolean enable) {
        AppConfig.flags.showRecordSummary = enable;
        return this;
    }

    public FeatureAi setEnableReScan(boolean enable) {
        AppConfig.flags.enableReScan = enable;
        return this;
    }

    public boolean isAIKitInit() {
        // True right after init; once an AUTH event arrives, it reflects that result.
        return isAIKitInit;
    }

    public boolean isSparkChainInit() {
        return isSparkChainInit;
    }

    public FeatureAi setEnableCallTranslation(boolean b) {
        AppConfig.flags.enableCallTranslation = b;
        return this;
    }

    public FeatureAi setConvTranAutoChangeOutput(boolean b) {
        return this;
    }

    public FeatureAi setWakeUpKeyWord(String keyword) {
        // Null or empty keywords are ignored, and the previous keyword stays in place.
        if (!TextUtils.isEmpty(keyword)) {
            AppConfig.flags.wakeUpKeyWord = keyword;
        }
        return this;
    }

    public FeatureAi setWakeUpKeyWordLocal(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            AppConfig.flags.wakeUpKeyWordLocal = keyword;
        }
        return this;
    }

    public FeatureAi setShowContactUs(boolean b) {
        AppConfig.flags.showContactUs = b;
        return this;
    }

    public FeatureAi setShowPolicyAndAgreement(boolean b) {
        AppConfig.flags.showPolicyAndAgreement = b;
        return this;
    }

    public FeatureAi setShowVersion(boolean b) {
        AppConfig.flags.showVersion = b;
        return this;
    }

    public FeatureAi setShowFreeTalk(boolean b) {
        AppConfig.flags.showFreeTalk = b;
        return this;
    }

    public FeatureAi setShowFeedback(boolean b) {
        AppConfig.flags.showFeedback = b;
        return this;
    }

    public FeatureAi setShowLanguageSelect(boolean b) {
        AppConfig.flags.showLanguageSelect = b;
        return this;
    }

    public FeatureAi setAuthCodeLimitList(List<AuthCodeLimit> value) {
        // A null list is ignored, so the current list is kept.
        if (value != null) {
            AppConfig.flags.authCodeLimitList = value;
        }
        return this;
    }

    public FeatureAi addActiveAgreementUrl(String name, String url) {
        AppConfig.flags.activeAgreementUrls.put(name, url);
        return this;
    }

    public FeatureAi setDeepSeekParam(String host, String bid) {
        // Builds a format template from the host and a fixed path, with channel set to bid as
        // given and four %s placeholders named userId, time, sign and lang.
        AppConfig.flags.deepSeekUrl = host + "/h6/#/?channel=" + bid + "&userId=%s&time=%s&sign=%s&lang=%s";
        return this;
    }

    public void finishAll() {
        // Finishes each Activity in the worker's list; the cast to List<Activity> is unchecked.
        for (Activity activity : (List<Activity>) TtsConstants.worker.activities) {
            activity.finish();
        }
    }

    public FeatureAi setAuthType(int type) {
        // Must be called before setDeviceAuthInfo, setDevicePayInfo and setDeviceLicense, which
        // all check this value.
        AuthManager authManager = AuthManagerHolder.authManager;
        FeatureLog.logDebug("AuthManager", "setAuthType " + type);
        authManager.authType = type;
        return this;
    }

    public FeatureAi setDeviceType(int type) {
        return this;
    }

    /**
     * Created together with the instance, so it already exists when initAEESDK registers it with
     * AiHelper; it is built with this instance.
     */
    private final CoreListener coreListener = new MultiCallbackDispatcher(1, this);
}
