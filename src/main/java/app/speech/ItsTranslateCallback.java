/*
 * Handles the results of an ITS translation run for an MtModel. A non-blank translation is fed
 * back into the same ITS instance as a new run. Any failure clears the model's translating flag
 * and reports an ErrorMsg.
 */
package app.speech;

import app.audio.FeatureLog;
import app.core2.DebugLog;
import app.util.StringUtils;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.ErrorMsg;

public final class ItsTranslateCallback implements ITSCallbacks {
    public final MtModel model;
    /**
     * The engine that the translated text is resubmitted to.
     */
    public final ITS its;

    public ItsTranslateCallback(MtModel model, ITS its) {
        this.model = model;
        this.its = its;
    }

    @Override
    public void onError(ITS.ITSError error, Object usrContext) {
        FeatureLog.logError("MTModelImplIf", "error sid:" + error.getSid());
        FeatureLog.logError("MTModelImplIf", "error code:" + error.getCode());
        FeatureLog.logError("MTModelImplIf", "error tag:" + ((String) usrContext));
        // The flag is cleared on error and the error is dispatched to listeners.
        model.translating = false;
        model.notifyError(new ErrorMsg("MTModelImplIf", 0, "run error1:" + error.getCode()));
    }

    @Override
    public void onResult(ITS.ITSResult result, Object usrContext) {
        String out1 = result.getTransResult().getDst();
        String log = "sid:" + result.getSid() + "\n" + "src:" + result.getTransResult().getSrc() + "\n" + "dst:" + out1 + "\n" + "status:" + result.getStatus() + "\n";
        FeatureLog.logDebug("MTModelImplIf", "Translation result " + log);
        // A blank translation ends the chain silently, without an error.
        if (StringUtils.isBlankText(out1)) {
            model.translating = false;
            return;
        }
        // Feeds the translated text into a second run
        int ret2 = its.arun(out1, "MTModelImplIf");
        DebugLog.logValue("its.arun ret2:", ret2, "MTModelImplIf");
        // A nonzero return code means the second run was not started; on success translating stays
        // set for a later result to handle.
        if (ret2 != 0) {
            model.translating = false;
            model.notifyError(new ErrorMsg("MTModelImplIf", 0, "run error2:" + ret2));
        }
    }

}
