/*
 * Handles recognition results and errors for an RtasrModel2 session. Each result becomes an
 * RTASRData carrying the configured source and target languages. Results other than the end status
 * are stored as lastData and published, and the end status republishes lastData instead. Sentences
 * with data state 2 go to the model's translator, whose callback receives the same data object.
 * Errors only log and clear started.
 */
package app.speech;

import app.audio.FeatureLog;
import app.util.StringUtils;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.jieli.bluetooth.tool.callback.MixedEventCallback;
import com.selviro.ai.data.RTASRData;

import java.util.UUID;

/**
 * RTASR callbacks from RtasrModel2.
 */
public final class RtasrOverseaCallbacks implements RTASRCallbacks {

    @Override
    public final void onResult(RTASR.RtAsrResult asrResult, Object content) {
        String sid = asrResult.getSid();
        FeatureLog.logDebug("RTASRModelImplIfOversea", "-----------------------------------");
        FeatureLog.logDebug("RTASRModelImplIfOversea", "data:" + asrResult.getData());
        FeatureLog.logDebug("RTASRModelImplIfOversea", "RawResult:" + asrResult.getRawResult());
        FeatureLog.logDebug("RTASRModelImplIfOversea", "data status:" + asrResult.getStatus());
        FeatureLog.logDebug("RTASRModelImplIfOversea", "src:" + asrResult.getTransResult().getSrc());
        FeatureLog.logDebug("RTASRModelImplIfOversea", "dst:" + asrResult.getTransResult().getDst());
        FeatureLog.logDebug("RTASRModelImplIfOversea", "transstatus:" + asrResult.getTransResult().getStatus());
        FeatureLog.logDebug("RTASRModelImplIfOversea", "sid:" + sid);
        FeatureLog.logDebug("RTASRModelImplIfOversea", "tag:" + content);
        FeatureLog.logDebug("RTASRModelImplIfOversea", "-----------------------------------");
        int status = asrResult.getStatus();
        int transStatus = asrResult.getTransResult().getStatus();
        // The callback's tag object fills the first RTASRData field, which FreeTalkAsrCallbacks
        // fills with a role name; the translation fields come straight from the recognition
        // result.
        RTASRData rtasrData = new RTASRData((String) content, sid, status, sourceLanguage, asrResult.getData(), transStatus, targetLanguage, asrResult.getTransResult().getDst());
        // Status 2 gets a fresh random pid, so each status-2 result has its own id.
        if (status == 2) {
            rtasrData.setPid(UUID.randomUUID().toString());
        }
        // Status 3 marks the end. It republishes the last data with state 3, which requires an
        // earlier result, because lastData is used without a null check. A translation that the
        // translator already set on it was delivered then, so it is not delivered again; the
        // translator sets and delivers it under the same lock.
        if (status != 3) {
            RtasrModel2 rtasrModel2 = model;
            rtasrModel2.lastData = rtasrData;
            rtasrModel2.notifyResult(rtasrData);
        } else {
            synchronized (model.lastData) {
                model.lastData.setDataState(3);
                model.lastData.setTranState(0);
                model.notifyResult(model.lastData);
            }
            FeatureLog.logInfo("RTASRModelImplIfOversea", "isEnd");
            // Clearing started lets uploadAudio begin another session.
            model.started =false;
        }
        // Only state-2 results are translated; the end result has state 3 and is skipped. Text
        // that is empty after normalize is not sent.
        if (rtasrData.getDataState() == 2) {
            String s = StringUtils.normalize(rtasrData.getData());
            if (StringUtils.isEmpty(s)) {
                return;
            }
            // The request uses the tag given at construction, not the callback's tag object.
            model.translator.translate(tag, sourceLanguage, targetLanguage, s, new MixedEventCallback(this, 6, rtasrData));
        }
    }

    @Override
    public final void onError(RTASR.RtAsrError rtAsrError, Object content) {
        FeatureLog.logDebug("RTASRModelImplIfOversea", "errorcode:" + rtAsrError.getCode());
        FeatureLog.logDebug("RTASRModelImplIfOversea", "errortag:" + ((String) content));
        // Only started is cleared on error, so a new session can be requested.
        model.started = false;
    }

    @Override
    public final void onBeginOfSpeech() {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    /**
     * tag labels translation requests, and the language pair goes into every RTASRData built here.
     */
    public final RtasrModel2 model;
    public final String sourceLanguage;
    public final String targetLanguage;
    public final String tag;

    public RtasrOverseaCallbacks(RtasrModel2 owner, String sourceLanguage, String targetLanguage, String tag) {
        this.model = owner;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.tag = tag;
    }
}
