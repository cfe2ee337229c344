/*
 * Forwards SparkChain ASR results to AsrModelImpl. Each result's status and best-match text are
 * wrapped in an ASRData and passed to dispatchResult. A status 2 result or any error clears
 * running and calls stopRecognition, so both paths end recognition on the host.
 */
package app.speech;

import app.audio.FeatureLog;
import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.selviro.ai.data.ASRData;

public final class AsrResultCallback implements AsrCallbacks {

    public final AsrModelImpl asrHost;

    public AsrResultCallback(AsrModelImpl container) {
        asrHost = container;
    }

    @Override
    public void onError(ASR.ASRError error, Object usrTag) {
        FeatureLog.logDebug(
                "ASRModelImplIf",
                "ASR.ASRError error " + error.getCode()
        );
        // running is cleared before stopRecognition is called, matching the order used for a
        // status 2 result.
        asrHost.running = false;
        asrHost.stopRecognition();
    }

    @Override
    public void onBeginOfSpeech() {

    }

    @Override
    public void onResult(ASR.ASRResult result, Object usrTag) {
        FeatureLog.logDebug(
                "ASRModelImplIf",
                "onASRResult begin = " + result.getBegin()
        );
        FeatureLog.logDebug(
                "ASRModelImplIf",
                "onASRResult end = " + result.getEnd()
        );
        FeatureLog.logDebug(
                "ASRModelImplIf",
                "onASRResult status = " + result.getStatus()
        );
        FeatureLog.logDebug(
                "ASRModelImplIf",
                "onASRResult bestMatchText = " + result.getBestMatchText()
        );
        FeatureLog.logDebug(
                "ASRModelImplIf",
                "onASRResult tag = " + usrTag
        );
        ASRData asrData = new ASRData(
                result.getStatus(),
                result.getBestMatchText()
        );
        // Every result is dispatched before the status check, so the status 2 result reaches
        // listeners before recognition stops.
        asrHost.dispatchResult(asrData);
        if (result.getStatus() == 2) {
            asrHost.running = false;
            asrHost.stopRecognition();
        }
    }

    @Override
    public void onEndOfSpeech() {

    }

    /**
     * Volume and energy threshold reports are ignored.
     */
    @Override
    public void onRecordVolume(double volume, int EnergyTh) {

    }
}
