/*
 * Receives real-time recognition results for an RtasrModel2 and wraps each in RTASRData with the
 * session's source and target languages. Each wrapped result goes to model.notifyResult. A
 * translation result is tied to the last recognition result with dataState 2 through a shared pid.
 * For language pairs with Cantonese on one side and not Mandarin on the other, the text of each
 * result with dataState 2 is also sent to model.translator. onError only clears model.started.
 */
package app.speech;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.RTASRData;

import app.audio.FeatureLog;
import app.util.StringUtils;

import java.util.UUID;

public final class RtasrCallbacks implements RTASRCallbacks {

    public final RtasrModel2 model;
    public final String srcLang;
    public final String dstLang;
    public final String taskId;

    public RtasrCallbacks(RtasrModel2 model, String srcLang, String dstLang, String erId) {
        this.model = model;
        this.srcLang = srcLang;
        this.dstLang = dstLang;
        this.taskId = erId;
    }

    @Override
    public void onResult(RTASR.RtAsrResult result, Object tag) {
        String sid = result.getSid();

        FeatureLog.logDebug("RTASRModelImplIf", "-----------------------------------");
        FeatureLog.logDebug("RTASRModelImplIf", "data:" + result.getData());
        FeatureLog.logDebug("RTASRModelImplIf", "RawResult:" + result.getRawResult());
        FeatureLog.logDebug("RTASRModelImplIf", "data status:" + result.getStatus());
        FeatureLog.logDebug("RTASRModelImplIf", "src:" + result.getTransResult().getSrc());
        FeatureLog.logDebug("RTASRModelImplIf", "dst:" + result.getTransResult().getDst());
        FeatureLog.logDebug("RTASRModelImplIf", "transstatus:" + result.getTransResult().getStatus());
        FeatureLog.logDebug("RTASRModelImplIf", "sid:" + sid);
        FeatureLog.logDebug("RTASRModelImplIf", "tag:" + tag);
        FeatureLog.logDebug("RTASRModelImplIf", "-----------------------------------");

        int dataState = result.getStatus();
        int transState = result.getTransResult().getStatus();

        RTASRData transResult = new RTASRData(
                (String) tag,
                sid,
                dataState,
                srcLang,
                result.getData(),
                transState,
                dstLang,
                result.getTransResult().getDst()
        );

        // Each result with dataState 2 gets a fresh pid and becomes lastData. A later result with
        // transState 2 copies that pid, so both share one id.
        if (dataState == 2) {
            transResult.setPid(UUID.randomUUID().toString());
            model.lastData = transResult;
        }
        if (transState == 2) {
            if (model.lastData != null) {
                transResult.setPid(model.lastData.getPid());
            }
        }

        model.notifyResult(transResult);

        // 普通话与粤语之间互译时不做额外翻译
        if (("cn".equals(srcLang) && "cn_cantonese".equals(dstLang))
                || ("cn".equals(dstLang) && "cn_cantonese".equals(srcLang))) {
            return;
        }
        // 仅当主语言或目标语言有一个是粤语时才额外翻译
        if (!("cn_cantonese".equals(srcLang) || "cn_cantonese".equals(dstLang))) {
            return;
        }
        if (transResult.getDataState() == 2) {
            // 异步翻译数据
            String data = StringUtils.trimText(transResult.getData());
            if (!StringUtils.isBlank(data)) {
                model.translator.translate(taskId, srcLang, dstLang, data, new com.jieli.bluetooth.tool.callback.MixedEventCallback(this, 5, transResult));
            }
        }
    }

    @Override
    public void onError(RTASR.RtAsrError error, Object tag) {
        FeatureLog.logDebug("RTASRModelImplIf", "errorcode:" + error.getCode());
        FeatureLog.logDebug("RTASRModelImplIf", "errortag:" + (String) tag);
        // Clearing started on any error marks the session as no longer active.
        model.started = false;
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }

}
