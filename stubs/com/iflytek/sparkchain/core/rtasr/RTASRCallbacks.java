// Stands in for com.iflytek.sparkchain.core.rtasr.RTASRCallbacks of the iFlytek SparkChain SDK (not served): receives the results, errors and speech events of RTASR.
package com.iflytek.sparkchain.core.rtasr;

public interface RTASRCallbacks {
    void onResult(RTASR.RtAsrResult result, Object usrTag);

    void onError(RTASR.RtAsrError error, Object usrTag);

    void onBeginOfSpeech();

    void onEndOfSpeech();
}
