// Stands in for com.iflytek.sparkchain.core.LLMFactory of the iFlytek SparkChain SDK (not served): makes text, image-generation and image-understanding LLM sessions.
package com.iflytek.sparkchain.core;

public class LLMFactory {
    public static LLM textGeneration(LLMConfig config, Memory memory) {
        return new LLM(LLM.KIND_TEXT, config, memory, 0, 0);
    }

    public static LLM imageUnderstanding(LLMConfig config, Memory memory) {
        return new LLM(LLM.KIND_IMAGE_UNDERSTANDING, config, memory, 0, 0);
    }

    public static LLM imageGeneration(int width, int height) {
        return new LLM(LLM.KIND_IMAGE_GENERATION, LLMConfig.builder(), null, width, height);
    }
}
