/*
 * Handles real-time recognition results for AiChatModelImpl and sends each qualifying sentence to
 * the model's SparkChain LLM through arun. A status 2 result with text, during an active call and
 * with the recorder unmuted, stops any running generation. It lists the sentence as a user entry
 * and, if no request is in flight, starts a new one. gptModelStarted keeps requests one at a time,
 * and the model's two builders are reset for each new answer. Errors and status 3 results end the
 * session by clearing isAiCall and ifRecog.
 */
package app.speech;

import app.audio.FeatureLog;
import app.language.DeviceType;
import app.core.TtsManagerHolder;
import app.util.StringUtils;
import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.service.AudioRecordService;

/**
 * AI问答语音识别回调
 */
public final class AiChatRtasrCallback implements RTASRCallbacks {

    /**
     * Model whose flags, chat list, recorder and LLM are read and updated by these callbacks.
     */
    public final AiChatModelImpl chatModel;

    public AiChatRtasrCallback(AiChatModelImpl model) {
        chatModel = model;
    }

    @Override
    public void onError(RTASR.RtAsrError error, Object usrTag) {
        FeatureLog.logDebug("AIChatCallModelImpl",
                "errorcode:" + error.getCode());
        FeatureLog.logDebug(
                "AIChatCallModelImpl",
                "errortag:" + usrTag);
        // An error ends the session; later results then fail the isAiCall check and are only
        // logged.
        chatModel.isAiCall = false;
        chatModel.ifRecog = false;
    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onBeginOfSpeech() {

    }

    @Override
    public void onResult(RTASR.RtAsrResult result, Object usrTag) {
        FeatureLog.logDebug("AIChatCallModelImpl",
                "-----------------------------------");
        FeatureLog.logDebug("AIChatCallModelImpl",
                "data:" + result.getData());
        FeatureLog.logDebug("AIChatCallModelImpl",
                "RawResult:" + result.getRawResult());
        FeatureLog.logDebug("AIChatCallModelImpl",
                "data status:" + result.getStatus());
        FeatureLog.logDebug(
                "AIChatCallModelImpl",
                "src:" + result.getTransResult().getSrc());
        FeatureLog.logDebug("AIChatCallModelImpl",
                "dst:" + result.getTransResult().getDst());
        FeatureLog.logDebug("AIChatCallModelImpl",
                "transstatus:" + result.getTransResult().getStatus());
        FeatureLog.logDebug(
                "AIChatCallModelImpl",
                "sid:" + result.getSid());
        FeatureLog.logDebug("AIChatCallModelImpl",
                "tag:" + usrTag);
        FeatureLog.logDebug("AIChatCallModelImpl",
                "-----------------------------------");

        int resultStatus = result.getStatus();
        String resultData = result.getData();

        // Only a status 2 result with non-empty text during an active call is acted on; other
        // results are only logged, apart from status 3 below.
        if (resultStatus == 2 && chatModel.isAiCall && !StringUtils.isEmpty(resultData)) {
            // 更新界面
            AudioRecordService service;
            boolean recordMuting;
            // Mute state counts only when the service is bound and the recorder exists; otherwise
            // the sentence is processed.
            if (chatModel.serviceBound && (service = chatModel.recordService) != null) {
                recordMuting = service.muted;
            } else {
                recordMuting = false;
            }
            if (!recordMuting) {
                // Speech output is sent a null task and the current generation is stopped, so the
                // new sentence replaces an answer in progress.
                TtsManagerHolder.manager.submitTask(null);
                // 关闭上次询问
                LLM previousLlm = chatModel.llm;
                if (previousLlm != null) {
                    previousLlm.stop();
                }
                String newInput = StringUtils.normalize(resultData);
                // 问题句: listed before the request goes out, as the answer may arrive before arun
                // returns.
                AiChatModelImpl.addChatItem(chatModel, 0, newInput);
                LLM currentLlm = chatModel.llm;
                // Without an LLM the sentence stays listed but no request is made.
                if (currentLlm == null) {
                    FeatureLog.logError("AIChatCallModelImpl", "startLLM failed,please setLLMConfig before!");
                } else if (chatModel.gptModelStarted) {
                    FeatureLog.logError("AIChatCallModelImpl", "session not finished");
                } else {
                    String config = DeviceType.DEFAULT_STRING;
                    // The builders are cleared and the flag set before the request goes out, as the
                    // answer may arrive before arun returns.
                    chatModel.currentQuestionBuilder.setLength(0);
                    chatModel.resultBuilder.setLength(0);
                    chatModel.gptModelStarted = true;
                    // A nonzero return means the request was not started; the flag goes back to
                    // false so the next sentence can try again.
                    int ret = currentLlm.arun("\u4ee5\u4e0b\u662f\u56de\u7b54\u7684\u8981\u6c42\u548c\u989d\u5916\u4fe1\u606f:1.100\u5b57\u4ee5\u5185;2.\u56de\u7b54\u6587\u5b57\u8981\u7528\u63d0\u95ee\u6587\u5b57\u7684\u8bed\u8a00;(\u56de\u7b54\u4e2d\u4e0d\u8981\u63d0\u53ca\u672c\u53e5)"
                            + newInput, "AIChatCallModelImpl");
                    if (ret != 0) {
                        FeatureLog.logError("AIChatCallModelImpl", "startLLM failed: " + ret);
                        chatModel.gptModelStarted = false;
                    }
                }
            }
        }

        // Checked separately from the branch above, so status 3 always ends the session.
        if (resultStatus == 3) {
            chatModel.isAiCall = false;
            chatModel.ifRecog = false;
            FeatureLog.logInfo("AIChatCallModelImpl", "isEnd");
        }
    }
}
