/*
 * Packs several unrelated background jobs into one Runnable that run() dispatches on caseId. The
 * jobs are: starting a free-talk ASR session, submitting an audio file for transcription on two
 * recording models, saving a download response, requesting and reporting device battery, and
 * delivering a retrofit response or failure to its callback. The three Object fields mean
 * different things in each case, and run() casts them. A caseId paired with the wrong objects
 * therefore fails with a ClassCastException.
 */
package app.speech;

import android.net.Uri;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.iflytek.sparkchain.core.raasr.RAASR;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.DeviceListItem;

import app.audio.FeatureLog;
import app.core.AppConfig;
import app.core2.DebugLog;
import app.device.DeviceListModelImpl;
import app.device.ValueCallback;
import app.device2.CustomEqProfile;
import md.FileUtils2;
import app.core3.LogUtil2;
import app.language.DeviceType;
import app.language.LanguageLists;
import app.qr.DeleteConfirmAction;
import app.core.SharedResponseCallback;
import app.net.ExecutorCall;
import app.user.viewmodel.DeviceConnectViewModel;
import app.toast.ToastUtils;

import java.io.File;
import java.io.IOException;

public final class BackgroundTask implements Runnable {

    /**
     * Cases 0 to 6 each have a branch; any other value falls into the default branch, which
     * reports payload as a failure.
     */
    public final int caseId;
    public final Object target;
    public final Object payload;
    public final Object argument;

    /**
     * Stores callback as payload and sourcePath as argument, while the next constructor takes
     * argument before payload. Callers must use the order matching the case they build.
     */
    public BackgroundTask(int caseId, Object vm, Object callback, String sourcePath) {
        this.caseId = caseId;
        this.target = vm;
        this.payload = callback;
        this.argument = sourcePath;
    }

    public BackgroundTask(Object target, Object argument, Object payload, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Always builds case 3, the download save.
     */
    public BackgroundTask(String path, DownloadUtil.DownloadListener listener, retrofit2.Response response) {
        this.caseId = 3;
        this.argument = path;
        this.target = listener;
        this.payload = response;
    }

    @SuppressWarnings("unchecked")
    public void run() {
        switch (caseId) {
            case 0: {
                final FreeTalkModel host = (FreeTalkModel) this.target;
                final String fromLanguage = (String) this.argument;
                final String toLanguage = (String) this.payload;

                String serviceId = "iat";
                String resourcePath = "mandarin";

                // 创建 ASR 引擎
                host.asr = new ASR("mq_cbm", serviceId, resourcePath);
                // 注册回调
                host.asr.registerCallbacks(new FreeTalkAsrCallbacks(host, fromLanguage, toLanguage));
                AudioAttributes e1 = new AudioAttributes();
                host.asr.vgap(1000);
                host.asr.vadEos(60 * 1000);
                int e2 = host.asr.start(e1, "FreeTalkModelImplIf");
                DebugLog.log("asr.arun ret:", e2, "FreeTalkModelImplIf");
                // Only a zero start code counts as success. The buffer listener is attached before
                // recording starts, so the first captured audio already has a receiver.
                if (e2 == 0) {
                    // 设置缓冲回调
                    host.buffer.listener = new DeleteConfirmAction(12, host);
                    long c = System.currentTimeMillis();
                    host.scheduleTimer();
                    host.buffer.startRecording();
                } else {
                    // 回调错误
                    host.running = false;
                    String a = LogUtil2.format("run error:", e2);
                    host.notifyError(new ErrorMsg("FreeTalkModelImplIf", 0, a));
                }

                break;
            }
            case 1: {
                final RaasrModelImpl host = (RaasrModelImpl) this.target;
                final Uri uri = (Uri) this.payload;
                final String language = (String) this.argument;
                // Resolves the picked uri into a file under the app's files directory; a missing
                // result aborts before the model is marked busy.
                File file = FileUtils2.resolveFile(ToastUtils.context, uri, ToastUtils.context.getFilesDir() + DeviceType.CACHE_FILE_NAME);
                if (null == file || !file.exists()) {
                    FeatureLog.logError("RAASRModelImplIf", "file is null");
                    return;
                }
                final String filePath = file.getAbsolutePath();

                // A model already handling a file ignores this request, so only one RAASR client
                // is active per model at a time.
                if (host.busy) {
                    return;
                }
                host.busy = true;
                host.fetchCount = 0;
                int rawFrame = Key.index;
                String apikey = Key.getIflyRaasrKey(AppConfig.config.raasrKey);

                RAASR arun = new RAASR(apikey);
                host.raasrClient = arun;
                arun.registerCallbacks(new RaasrResultCallback(host, filePath));
                arun.language(language);
                arun.roleType(0);

                // The upload name gets the current time in milliseconds after "transfer_", so
                // repeated uploads get distinct names.
                int ret = arun.uploadAsync(filePath, "transfer_" + System.currentTimeMillis(), "UPLOAD");
                DebugLog.log("raasr.aRun ret:", ret, "RAASRModelImplIf");
                // On a nonzero code busy is cleared so another file can be submitted, and the
                // status listener gets a start-failure message instead of onStart.
                if (ret != 0) {
                    // 错误
                    host.busy = false;
                    ModelEventListener listener = host.statusListener;
                    if (null != listener) {
                        listener.onMessage("转写服务启动失败");
                    }
                    // 回调错误
                    String a = LogUtil2.format("run error:", ret);
                    new ErrorMsg("RAASRModelImplIf", 0, a);
                } else {
                    // 成功
                    ModelEventListener listener = host.statusListener;
                    if (null != listener) {
                        listener.onStart();
                    }
                }

                break;
            }
            case 2: {
                final RaasrModelImpl2 host = (RaasrModelImpl2) this.target;
                final Uri uri = (Uri) this.payload;
                final String language = (String) this.argument;
                File file = FileUtils2.resolveFile(ToastUtils.context, uri, ToastUtils.context.getFilesDir() + DeviceType.CACHE_FILE_NAME);
                if (null == file || !file.exists()) {
                    FeatureLog.logError("RAASRModelImplIf", "file is null");
                    return;
                }
                final String filePath = file.getAbsolutePath();

                if (host.busy) {
                    return;
                }
                host.busy = true;
                host.fetchCount = 0;
                int rawFrame = Key.index;
                String apikey = Key.getIflyRaasrKey(AppConfig.config.raasrKey);

                RAASR arun = new RAASR(apikey);
                host.raasrClient = arun;
                arun.registerCallbacks(new RaasrCallbacksImpl(host, filePath));
                // Kept as the task type when no entry matches. Otherwise the first entry whose
                // language equals the requested one supplies its channel, and the loop stops
                // there. A null language throws here.
                String taskType = "iflyrec_voice_cn_10m_ed";
                for (LanguageListItem listItem : (java.util.List<LanguageListItem>) LanguageLists.getIflyrecLanguages()) {
                    if (language.equals(listItem.getLanguage())) {
                        taskType = listItem.getRaasrChannel();
                        break;
                    }
                }
                arun.OstTaskType(taskType);
                arun.OstNunum(1);

                int ret = arun.uploadAsync(filePath, "transfer_" + System.currentTimeMillis(), "UPLOAD");
                DebugLog.log("raasr.aRun ret:", ret, "RAASRModelImplIf");
                if (ret != 0) {
                    // 错误
                    host.busy = false;
                    ModelEventListener listener = host.statusListener;
                    if (null != listener) {
                        listener.onMessage("转写服务启动失败");
                    }
                    // 回调错误
                    String b = LogUtil2.format("run error:", ret);
                    new ErrorMsg("RAASRModelImplIf", 0, b);
                } else {
                    // 成功
                    ModelEventListener listener = host.statusListener;
                    if (null != listener) {
                        listener.onStart();
                    }
                }

                break;
            }
            case 3: {
                String path = (String) this.argument;
                DownloadUtil.DownloadListener listener = (DownloadUtil.DownloadListener) this.target;
                retrofit2.Response response = (retrofit2.Response) this.payload;
                // Writes the retrofit response body to path and reports progress to the listener.
                DownloadUtil.saveResponse(path, listener, response);
                break;
            }
            case 4: {
                final DeviceListModelImpl host = (DeviceListModelImpl) this.target;
                final DefaultDeviceCommManager device = (DefaultDeviceCommManager) this.payload;
                final String mac = (String) this.argument;
                // The observer is registered before the request is sent, so the power reply cannot
                // arrive before anything is watching for it.
                CustomEqProfile observer = new CustomEqProfile(host, device, mac, 14);
                device.getDevicePower().observeForever(observer);
                device.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireDevicePower());
                break;
            }
            case 5: {
                DeviceConnectViewModel host = (DeviceConnectViewModel) this.target;
                String mac = (String) this.argument;
                ValueCallback callback = (ValueCallback) this.payload;

                // Battery info is returned only for the previewed device with a matching mac. For
                // example, a query for another mac, or a preview without battery data, reaches the
                // callback as null.
                if (host.previewDevice != null) {
                    DeviceListItem listItem = host.previewDevice.getDeviceListItem();
                    if (listItem != null && listItem.getMac().equals(mac)) {
                        BatteryInfo info = host.previewDevice.getBatteryInfo();
                        if (info != null) {
                            LogUtil.info("DeviceListViewModel", "Battery info updated: " + info);
                            callback.accept(info);
                            return;
                        }
                    }
                }
                LogUtil.info("DeviceListViewModel", "Battery info not available for device: " + mac);
                callback.accept(null); // 表示没有关联的 BatteryInfo
                break;
            }
            case 6: {
                SharedResponseCallback host = (SharedResponseCallback) this.target;
                retrofit2.Callback callback = (retrofit2.Callback) this.argument;
                retrofit2.Response response = (retrofit2.Response) this.payload;
                ExecutorCall call = (ExecutorCall) host.owner;
                // A call cancelled while its response was in flight is reported as a failure with
                // a "Canceled" IOException rather than as a response.
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, response);
                }
                break;
            }
            // Any caseId outside 0 to 6 lands here, and payload must then be the Throwable to
            // report.
            default: {
                SharedResponseCallback host = (SharedResponseCallback) this.target;
                retrofit2.Callback callback = (retrofit2.Callback) this.argument;
                Throwable throwable = (Throwable) this.payload;
                callback.onFailure((ExecutorCall) host.owner, throwable);
                break;
            }
        }
    }

}
