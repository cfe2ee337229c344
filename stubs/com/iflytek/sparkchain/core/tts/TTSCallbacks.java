// Stands in for com.iflytek.sparkchain.core.tts.TTSCallbacks of the iFlytek SparkChain SDK (not served): receives the synthesised audio or the error of a TTS run.
package com.iflytek.sparkchain.core.tts;

public interface TTSCallbacks {
    void onResult(TTS.TTSResult result, Object usrContext);

    void onError(TTS.TTSError error, Object usrContext);
}
