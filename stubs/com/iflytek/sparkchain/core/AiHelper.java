// Stands in for com.iflytek.sparkchain.core.AiHelper of the iFlytek SparkChain SDK (not served): the SDK's shared helper; AST uses its handler to release native sessions later.
package com.iflytek.sparkchain.core;

import android.os.Handler;
import android.os.Looper;

public class AiHelper {
    private static final AiHelper INSTANCE = new AiHelper();
    private Handler handler;

    public static AiHelper getInst() {
        return INSTANCE;
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
