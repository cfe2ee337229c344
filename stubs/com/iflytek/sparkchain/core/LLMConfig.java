// Stands in for com.iflytek.sparkchain.core.LLMConfig of the iFlytek SparkChain SDK (not served): model options of an LLM session.
package com.iflytek.sparkchain.core;

public class LLMConfig {
    String domain = "general";
    String url;
    int maxToken = 4096;

    public static LLMConfig builder() {
        return new LLMConfig();
    }

    public LLMConfig domain(String domain) {
        this.domain = domain;
        return this;
    }

    public LLMConfig url(String url) {
        this.url = url;
        return this;
    }

    public LLMConfig maxToken(int maxToken) {
        this.maxToken = maxToken;
        return this;
    }
}
