// Stands in for com.iflytek.aikit.core.CoreListener of the iFlytek AIKit SDK (not served): told the result of the SDK's authorisation and other state changes.
package com.iflytek.aikit.core;

public interface CoreListener {
    void onAuthStateChange(ErrType type, int code);
}
