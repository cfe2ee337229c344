/*
 * Receives the one-hop GTRANS result or error for MtModel.translateDirect. It turns a result into
 * TranslateData carrying the tag that was passed to arun, and it clears the model's translating
 * flag.
 */
package app.speech;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;

import app.util.StringUtils;

import app.audio.FeatureLog;

/**
 * 直接翻译回调
 */
public final class TranslateCallbackOversea
        implements ITSCallbacks {
    public final MtModel model;
    public final String srcLang;
    public final String outLang;
    public final TranslateCallback listener;

    public TranslateCallbackOversea(MtModel model, String srcLanguage, String outLanguage, TranslateCallback listener) {
        this.model = model;
        this.srcLang = srcLanguage;
        this.outLang = outLanguage;
        this.listener = listener;
    }

    @Override
    public void onResult(ITS.ITSResult result, Object usrContext) {
        // 打印翻译结果
        String src = result.getTransResult().getSrc();
        String dst = result.getTransResult().getDst();
        StringBuilder sb = new StringBuilder();
        sb.append("sid:").append(result.getSid()).append("\n");
        sb.append("src:").append(src).append("\n");
        sb.append("dst:").append(dst).append("\n");
        sb.append("status:").append(result.getStatus()).append("\n");
        FeatureLog.logDebug("MTModelImplIfOversea", "Translation result " + sb);

        // Non-empty destination text has one fixed substring replaced with a shorter form before
        // it is delivered.
        if  (!StringUtils.isEmpty(dst)) {
            dst = dst.replace("习近平", "习");
        }

        TranslateData data = new TranslateData();
        data.setTag((String) usrContext);
        data.setSrcLang(srcLang);
        data.setOutLang(outLang);
        data.setSrcText(src);
        data.setOutText(dst);

        // 通知所有监听器
        model.notifySuccess(data);
        if (listener != null) {
            listener.onResult(data);
        }

        // 更新状态
        model.translating = false;
    }

    @Override
    public void onError(ITS.ITSError error, Object usrContext) {
        // 打印错误sid
        FeatureLog.logError("MTModelImplIfOversea", "error sid:" + error.getSid());
        // 打印错误码
        FeatureLog.logError("MTModelImplIfOversea", "error code:" + error.getCode());
        // 打印错误标签
        FeatureLog.logError(
                "MTModelImplIfOversea", "error tag:" + ((String) usrContext));
        // 重置状态
        model.translating = false;
        model.notifyError(new ErrorMsg("MTModelImplIfOversea", 0, "run error:" + error.getCode()));
    }
}
