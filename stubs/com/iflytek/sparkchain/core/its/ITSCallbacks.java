// Stands in for com.iflytek.sparkchain.core.its.ITSCallbacks of the iFlytek SparkChain SDK (not served): receives the translation or the error of ITS.arun.
package com.iflytek.sparkchain.core.its;

public interface ITSCallbacks {
    void onResult(ITS.ITSResult result, Object usrContext);

    void onError(ITS.ITSError error, Object usrContext);
}
