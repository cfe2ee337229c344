/*
 * Application entry point that sets up process-wide services. onCreate runs on every process
 * start: it stores the static instance, the context and the theme, and registers lifecycle
 * callbacks. initSdk is a separate one-shot call that brings up Bluetooth and RCSP, WeChat, the
 * API client, preference keys, home data requests, crash reporting, the AI feature and the device
 * manager's background thread. It sets up playback only when running in the main process, and
 * initialises analytics last. The initialized flag is set only at the very end, so if a step
 * throws, a later call starts again from the top.
 */
package com.selviro.velbevan

import events.ActionCallback
import android.app.ActivityManager
import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import api.ApiClientHolder
import app.audio2.AudioConfig
import app.bluetooth.ActivityCallbacksHolder
import app.bluetooth.ActivityTracker
import app.bluetooth.BluetoothManager
import app.bluetooth.BluetoothManagerHolder
import app.bluetooth.DatabaseInitTask
import app.bluetooth.DeviceManagerHolder
import callback.Callback
import com.blankj.utilcode.util.SPUtils
import com.jieli.bluetooth.bean.BluetoothOption
import com.jieli.bluetooth.impl.rcsp.RCSPController
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.commonsdk.UMConfigure
import com.selviro.ai.FeatureAi
import com.selviro.lib.util.ContextUtil
import com.selviro.lib.util.LogUtil
import com.selviro.lib.util.ThemeUtil
import device.DeviceUtils
import home.HomeDataCallback
import request.ActivityRequestBuilder
import app.settings.PrefDelegates
import app.settings.Settings2
import playback.StarrySkyHelper
import app.util.StringUtils
import wechat.NetworkUtil

class App :Application() {

    companion object {

        /**
         * Null until onCreate assigns it.
         */
        var instance:App? = null

        private const val WECHAT_ID = "YOUR_WECHAT_APP_ID"
        private const val UMENG_ID = "YOUR_UMENG_APP_KEY"

        // 版本检查间隔：7 天
        private const val APP_DURATION = 604800000L
    }

    /**
     * Becomes true only after every initSdk step has finished without throwing.
     */
    var initialized = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        ContextUtil.setAppContext(this)
        ThemeUtil.applySavedDayNightMode()
        // Registered at every process start, before and regardless of any initSdk call.
        registerActivityLifecycleCallbacks(ActivityCallbacksHolder.callbacks)
    }

    /**
     * 初始化各 SDK，只执行一次
     */
    fun initSdk() {
        if (initialized) return
        LogUtil.info("App","initSDK start")
        //注册蓝牙监听广播
        BluetoothManagerHolder.instance.registerReceivers(this)
        // Initialises RCSP only once per process, with priority 1 and device authentication
        // enabled.
        if (!RCSPController.isInit()) {
            val bluetoothOption = BluetoothOption.createDefaultOption()
                .setPriority(1)
                .setUseDeviceAuth(true)
            RCSPController.init(this, bluetoothOption)
            RCSPController.getInstance()
        }

        // The third argument turns on signature checking. The API is stored in the holder before
        // it is registered.
        val wxApi = WXAPIFactory.createWXAPI(this, WECHAT_ID, true)
        NetworkUtil.wxApiHolder.wxApi = wxApi
        wxApi.registerApp(WECHAT_ID)

        if (ApiClientHolder.instance == null) {
            ApiClientHolder.instance = ApiClientHolder(26)
        }
        // Passing false for isCommit makes SPUtils write asynchronously with apply rather than
        // commit.
        SPUtils.getInstance("ysapp").also {
            it.put(
                "appId",
                "YOUR_APP_ID",
                false
            )
        }
        SPUtils.getInstance("ysapp").also {
            it.put(
                "appKey",
                "YOUR_APP_KEY",
                false
            )
        }


        StringUtils.init(this)
        com.blankj.utilcode.util.LogUtils.getConfig().setLogSwitch(true)



        if (ActivityRequestBuilder.instance == null) {
            ActivityRequestBuilder.instance = ActivityRequestBuilder(0)
        }
        // The home/index/b request goes out on every initSdk call. The home/index/a request below
        // is conditional.
        ActivityRequestBuilder.instance!!
            .request(
                "home/index/b",
                HomeDataCallback(ArrayList<String>(), ArrayList<String>()),
                Callback(3)
            )
        val now = System.currentTimeMillis()
        val lastCheckTime = SPUtils.getInstance("ysapp").getLong("appCheckTime", 0L)
        // lastCheckTime defaults to 0, so the first run always sends the request. If the last
        // check was 3 days ago, the difference is 259200000, which is below 604800000, so the
        // request is skipped.
        if (now - lastCheckTime >= APP_DURATION) {
            if (ActivityRequestBuilder.instance == null) {
                ActivityRequestBuilder.instance = ActivityRequestBuilder(0)
            }
            ActivityRequestBuilder.instance!!
                .request(
                    "home/index/a",
                    HomeDataCallback(ArrayList<String>(), ArrayList<String>()),
                    Callback(2)
                )
        }

        //启动crash统计
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)

        FeatureAi.getInstance().setShowRecordSummary(true).init(this)


        val bluetoothManager = BluetoothManagerHolder.instance
        bluetoothManager.registerReceivers(this)
        val deviceManager = DeviceManagerHolder.instance
        BluetoothManager.listeners.add(deviceManager)
        // The device manager gets its own looper thread. Its handler is assigned before
        // DatabaseInitTask is posted, so the task runs on that thread.
        val thread = HandlerThread("DeviceManager")
        thread.start()
        val handler = Handler(thread.getLooper())
        deviceManager.handler = handler
        handler.post(DatabaseInitTask(deviceManager, 0))

        deviceManager.connecDevice()

        StarrySkyHelper.application = this
        StarrySkyHelper.enabled = true

        // The application was assigned on the line above, so this throw is reached only if that
        // assignment is changed.
        val context = StarrySkyHelper.application
            ?: throw NullPointerException("context is null")

        val activityManager = context
            .getSystemService(ACTIVITY_SERVICE) as ActivityManager

        // 判断当前是否为主进程
        val processes = activityManager.runningAppProcesses
        // Stays false if runningAppProcesses is null or no entry matches this pid, which skips all
        // of the playback setup below.
        var isMainProcess = false

        if (processes != null) {
            for (process in processes) {
                if (process.pid == Process.myPid()) {
                    // A process counts as the main process only when its name equals the package
                    // name.
                    isMainProcess =
                        context.packageName == process.processName
                    break
                }
            }
        }

        if (isMainProcess) {
            // In order, this registers the activity tracker, sets the preference context if none
            // is set, copies the enabled flag into Settings2 and installs a callback with the
            // default audio config. bind runs only after all of these.
            val application = StarrySkyHelper.application!!
            application.registerActivityLifecycleCallbacks(
                StarrySkyHelper.activityTracker
            )

            if (PrefDelegates.appContext == null) {
                PrefDelegates.appContext = StarrySkyHelper.application
            }

            Settings2.startupEnabled = StarrySkyHelper.enabled

            StarrySkyHelper.playerCallback =
                ActionCallback(application).apply {
                    config = AudioConfig.DEFAULT
                }


            StarrySkyHelper.bind()
        }

        // 移除 StarrySkyHelper 自己注册的生命周期回调
        try {
            // Reads the static activityTracker field by reflection and unregisters it if it is a
            // lifecycle callback. Any Throwable is logged and startup continues.
            val field = StarrySkyHelper::class.java
                .getDeclaredField("activityTracker")
            field.isAccessible = true
            val callback = field.get(null)
            if (callback is Application.ActivityLifecycleCallbacks) {
                unregisterActivityLifecycleCallbacks(callback)
            }
        } catch (t: Throwable) {
            LogUtil.error(
                "StarrySkyHelper",
                "unregister lifecycle failed: ${t.message}"
            )
        }
        // Registered in every process, after the StarrySkyHelper tracker has been unregistered.
        registerActivityLifecycleCallbacks(ActivityTracker(null))

        try {
            // The return value is discarded. warmedUp records whether this call threw, and any
            // Throwable is caught so initSdk continues.
            util.StringUtils.getPlaybackViewModel()
            DeviceUtils.warmedUp = true
            LogUtil.info("StarrySkyHelper", "StarrySky warmUp success")
        } catch (e: Throwable) {
            DeviceUtils.warmedUp = false
            LogUtil.error("StarrySkyHelper", "StarrySky warmUp failed: ${e.message}")
        }

        //友盟统计
        UMConfigure.preInit(this, UMENG_ID, "Umeng");
        // preInit is called before init with the same key and channel.
        UMConfigure.init(this, UMENG_ID, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        initialized = true
    }

    override fun onTerminate() {
        super.onTerminate();
    }
}
