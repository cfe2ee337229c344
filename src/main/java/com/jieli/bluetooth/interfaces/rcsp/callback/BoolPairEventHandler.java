/*
 * Carries two boolean flags with no device and hands them, in the same order, to either the
 * adapter-status or the discovery-status dispatch method on BTRcspEventCallbackManager, depending
 * on the type code.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

/**
 * 成对数据处理回调
 */
public final class BoolPairEventHandler implements BTRcspEventCallbackManager.EventHandler {

    public final int type;
    public final boolean first;
    public final boolean second;

    public BoolPairEventHandler(boolean first, boolean second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        switch (type) {
            // Written before case 0 but still matched last, so any type except 0 lands here.
            default:
                BTRcspEventCallbackManager.dispatchDiscoveryStatus(first, second, callback);
                return;
            case 0:
                BTRcspEventCallbackManager.dispatchAdapterStatus(first, second, callback);
                return;
        }
    }

}
