// Stands in for com.iflytek.sparkchain.core.LLMCallbacks of the iFlytek SparkChain SDK (not served): receives the streamed answer, events and errors of LLM.arun.
package com.iflytek.sparkchain.core;

public interface LLMCallbacks {
    void onLLMResult(LLMResult result, Object usrContext);

    void onLLMEvent(LLMEvent event, Object usrContext);

    void onLLMError(LLMError error, Object usrContext);
}
