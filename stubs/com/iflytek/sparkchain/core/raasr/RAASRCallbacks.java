// Stands in for com.iflytek.sparkchain.core.raasr.RAASRCallbacks of the iFlytek SparkChain SDK (not served): receives the order results, errors and upload progress of RAASR.
package com.iflytek.sparkchain.core.raasr;

public interface RAASRCallbacks {
    void onResult(RAASR.RaAsrResult result, Object usrContext);

    void onError(RAASR.RaAsrError error, Object usrContext);

    void onProcess(double progress, double uploaded, double total, double speed, Object usrContext);
}
