package app.core2;

import android.text.TextUtils;

import com.iflytek.sparkchain.core.asr.RegionType;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Consumer;

import app.audio.FeatureLog;
import app.core.AppConfig;
import app.core3.LogUtil2;
import app.qr.DeleteConfirmAction;
import app.speech.RtasrModel2;
import app.speech.RtasrOverseaCallbacks;
import app.toast.ToastUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Background jobs picked by id:
 * 7 starts the oversea RTASR session of an RtasrModel2 (model, language, target language, role);
 * 8 downloads an image (sid, folder under the app's files dir, callback, url) and hands the saved
 * path, or "" when it failed, to the callback.
 */
public final class RtasrSessionTask implements Runnable {
    public final int id;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public RtasrSessionTask(Object first, Object second, Object third, Object fourth, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public RtasrSessionTask(String sid, String folder, Consumer<String> callback, String url, int id) {
        this((Object) sid, folder, callback, url, id);
    }

    @Override
    public void run() {
        switch (id) {
            case 7:
                startOversea();
                break;
            default:
                download();
                break;
        }
    }

    /**
     * Like StartTask's RTASR start, but on the Singapore region and without translation by the
     * service: RtasrOverseaCallbacks translates each final sentence through the model's MtModel.
     */
    private void startOversea() {
        RtasrModel2 model = (RtasrModel2) first;
        String lang = (String) second;
        String transLang = (String) third;
        String tag = (String) fourth;
        String rtasrKey = Key.getIflyRtasrKey(AppConfig.settings.config);
        model.client = new RTASR(rtasrKey, RegionType.SG_TYPE);
        model.client.registerCallbacks(new RtasrOverseaCallbacks(model, lang, transLang, tag));
        model.client.lang(lang);
        model.client.vadMdn(2);
        FeatureLog.logInfo("RTASRModelImplIfOversea", "lang = " + lang + " tranLanguage = " + transLang);
        int startResult = model.client.start(tag);
        DebugLog.logValue("mRTASR.start ret:", startResult, "RTASRModelImplIfOversea");
        if (startResult == 0) {
            model.state.listener = new DeleteConfirmAction(13, model);
            model.lastTickMillis = System.currentTimeMillis();
            model.startTimer();
            model.state.startRecording();
        } else {
            // Cleared so that a later start can run again after this failure.
            model.started = false;
            model.notifyError(new ErrorMsg("RTASRModelImplIfOversea", 0,
                    LogUtil2.concat("run error:", startResult)));
        }
    }

    /** Saves the url's body as files/<folder>/<sid>; a repeated sid overwrites the older file. */
    @SuppressWarnings("unchecked")
    private void download() {
        String sid = (String) first;
        String folder = (String) second;
        Consumer<String> callback = (Consumer<String>) third;
        String url = (String) fourth;
        String path = "";
        File dir = new File(ToastUtils.context.getFilesDir() + folder);
        if (!dir.exists() && !dir.mkdirs()) {
            FeatureLog.logDebug("FileUtil", "TargetPath isn't exist");
        } else if (!TextUtils.isEmpty(url)) {
            File outFile = new File(dir, sid);
            Request request = new Request.Builder().url(url).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(outFile)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                        out.flush();
                    }
                    path = outFile.getAbsolutePath();
                } else {
                    FeatureLog.logDebug("FileUtil", "download failed code=" + response.code());
                }
            } catch (IOException | IllegalArgumentException e) {
                FeatureLog.logDebug("FileUtil", "download failed " + e.getMessage());
                outFile.delete();
            }
        }
        callback.accept(path);
    }
}
