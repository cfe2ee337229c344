// Stands in for com.iflytek.sparkchain.core.asr.AsrCallbacks of the iFlytek SparkChain SDK (not served): receives the results, errors and speech events of ASR.
package com.iflytek.sparkchain.core.asr;

public interface AsrCallbacks {
    void onResult(ASR.ASRResult result, Object usrContext);

    void onError(ASR.ASRError error, Object usrContext);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onRecordVolume(double volume, int size);
}
