// Stands in for com.iflytek.sparkchain.core.SparkChainConfig of the iFlytek SparkChain SDK (not served): the credentials and options given to SparkChain.init.
package com.iflytek.sparkchain.core;

import com.iflytek.sparkchain.core.common.ApiType;

/**
 * Nothing in these stubs reads uid, apiType, logPath or logLevel, and SparkChain.init checks only
 * appId and both keys, while the SDK applies these options when it starts up.
 */
public class SparkChainConfig {
    String appId;
    String apiKey;
    String apiSecret;
    String uid;
    ApiType apiType = ApiType.TYPE_CH;
    String logPath;
    int logLevel;

    public static SparkChainConfig builder() {
        return new SparkChainConfig();
    }

    public SparkChainConfig appID(String appId) {
        this.appId = appId;
        return this;
    }

    public SparkChainConfig apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public SparkChainConfig apiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
        return this;
    }

    public SparkChainConfig uid(String uid) {
        this.uid = uid;
        return this;
    }

    public SparkChainConfig apiType(ApiType apiType) {
        this.apiType = apiType;
        return this;
    }

    public SparkChainConfig logPath(String logPath) {
        this.logPath = logPath;
        return this;
    }

    public SparkChainConfig logLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }
}
