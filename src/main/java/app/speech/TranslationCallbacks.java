/*
 * Receives translation results and errors for an MtModel request. A result is packed into a
 * TranslateData with the request's languages and the callback tag. It is sent to the model's
 * success notification and then to the per-request callback, while an error is logged and reported
 * as an ErrorMsg. Both paths clear the model's translating flag.
 */
package app.speech;

import app.audio.FeatureLog;
import app.util.StringUtils;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;

/**
 * ITS translation callbacks of MtModelImplIf.
 */
public final class TranslationCallbacks implements ITSCallbacks {
    @Override
    public final void onResult(ITS.ITSResult iTSResult, Object content) {
        String src = iTSResult.getTransResult().getSrc();
        String dst = iTSResult.getTransResult().getDst();
        String asrRes = "sid:" + iTSResult.getSid() + "\nsrc:" + src + "\ndst:" + dst + "\nstatus:" + iTSResult.getStatus() + "\n";
        FeatureLog.logDebug("MTModelImplIf", "Translation result " + asrRes);
        if (!StringUtils.isEmpty(dst)) {
            // Replaces a fixed phrase in the translated text
            dst = dst.replace("\u4e60\u8fd1\u5e73", "\u4e60");
        }
        // src is taken from the service result, not from the text that was sent.
        TranslateData data = new TranslateData();
        data.setTag((String) content);
        data.setSrcLang(sourceLanguage);
        data.setOutLang(targetLanguage);
        data.setSrcText(src);
        data.setOutText(dst);
        model.notifySuccess(data);
        TranslateCallback resultCallback = callback;
        if (resultCallback != null) {
            resultCallback.onResult(data);
        }
        // Cleared only after both notifications, so translating still reads true while listeners
        // run.
        model.translating = false;
    }

    @Override
    public final void onError(ITS.ITSError iTSError, Object content) {
        FeatureLog.logError("MTModelImplIf", "error sid:" + iTSError.getSid());
        FeatureLog.logError("MTModelImplIf", "error code:" + iTSError.getCode());
        FeatureLog.logError("MTModelImplIf", "error tag:" + ((String) content));
        // On error the flag is cleared before notifying, and the per-request callback is never
        // called, so a caller waiting on it gets nothing.
        model.translating = false;
        model.notifyError(new ErrorMsg("MTModelImplIf", 0, "run error:" + iTSError.getCode()));
    }

    public final MtModel model;
    public final String sourceLanguage;
    public final String targetLanguage;
    public final TranslateCallback callback;

    public TranslationCallbacks(MtModel owner, String sourceLanguage, String targetLanguage, TranslateCallback callback) {
        this.model = owner;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.callback = callback;
    }
}
