/*
 * Delivers one ITS translation result as TranslateData, first to an optional per-call listener and
 * then to the model's own listeners. Errors are logged, clear the model's translating flag and are
 * reported as ErrorMsg.
 */
package app.speech;

import app.audio.FeatureLog;
import app.util.StringUtils;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;

public final class TextTranslateCallback implements ITSCallbacks {
    public final MtModel model;
    public final String srcLang;
    public final String outLang;
    /**
     * May be null; the model is notified either way.
     */
    public final TranslateCallback listener;

    public TextTranslateCallback(MtModel model, String srcLang, String outLang, TranslateCallback listener) {
        this.model = model;
        this.srcLang = srcLang;
        this.outLang = outLang;
        this.listener = listener;
    }

    @Override
    public void onError(ITS.ITSError error, Object usrContext) {
        FeatureLog.logError("MTModelImplIf", "error sid:" + error.getSid());
        FeatureLog.logError("MTModelImplIf", "error code:" + error.getCode());
        FeatureLog.logError("MTModelImplIf", "error tag:" + ((String) usrContext));
        model.translating = false;
        model.notifyError(new ErrorMsg("MTModelImplIf", 0, "run error:" + error.getCode()));
    }

    @Override
    public void onResult(ITS.ITSResult result, Object usrContext) {
        String out1 = result.getTransResult().getDst();
        String out2 = result.getTransResult().getSrc();
        String log = "sid:" + result.getSid() + "\n" + "src:" + out2 + "\n" + "dst:" + out1 + "\n" + "status:" + result.getStatus() + "\n";
        FeatureLog.logDebug("MTModelImplIf", "Translation result " + log);
        // The flag is cleared before any check, so every result, blank or not, ends the
        // translation.
        model.translating = false;
        if (StringUtils.isBlankText(out1)) {
            return;
        }
        // One fixed substring is replaced by a shorter one, and the text is checked again before
        // it is delivered.
        out1 = out1.replace("习近平", "习");
        if (StringUtils.isBlankText(out1)) {
            return;
        }
        TranslateData data = new TranslateData();
        // The tag is the usrContext passed to the run, which must be a String.
        data.setTag((String) usrContext);
        data.setSrcLang(srcLang);
        data.setOutLang(outLang);
        // srcText is the source echoed back in the result and outText is the translated text.
        data.setSrcText(out2);
        data.setOutText(out1);
        if (listener != null) {
            listener.onResult(data);
        }
        model.notifySuccess(data);
    }

}
