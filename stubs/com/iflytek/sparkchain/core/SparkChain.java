// Stands in for com.iflytek.sparkchain.core.SparkChain of the iFlytek SparkChain SDK (not served): SDK start-up. init accepts a config that has an app id and both keys (0) and refuses one without (18000, the SDK's "invalid parameter").
package com.iflytek.sparkchain.core;

import android.content.Context;

public class SparkChain {
    public static final int ERR_INVALID_PARAM = 18000;
    public static final int ERR_NOT_INIT = 18001;
    private static final SparkChain INSTANCE = new SparkChain();

    private int initCode = ERR_NOT_INIT;
    private SparkChainConfig config;

    public static SparkChain getInst() {
        return INSTANCE;
    }

    public synchronized int init(Context context, SparkChainConfig config) {
        if (context == null || config == null || isEmpty(config.appId) || isEmpty(config.apiKey)
                || isEmpty(config.apiSecret)) {
            initCode = ERR_INVALID_PARAM;
        } else {
            this.config = config;
            initCode = 0;
        }
        return initCode;
    }

    public synchronized int getInitCode() {
        return initCode;
    }

    public synchronized int unInit() {
        if (config == null) {
            return ERR_NOT_INIT;
        }
        config = null;
        initCode = ERR_NOT_INIT;
        return 0;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
