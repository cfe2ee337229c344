// Stands in for com.jieli.bluetooth.tool.DataHandler of the vendor Bluetooth SDK (not served): the data handler whose
// posted error delivery reaches a command's callbacks. Only that delivery is held here.
package com.jieli.bluetooth.tool;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.data.SendDataInfo;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;

public class DataHandler {

    /** Hands a failed command's error to its RCSP callback and its command callback. */
    public final void notifyError(SendDataInfo sendInfo, BaseError error) {
        RcspCommandCallback rcspCallback = sendInfo.getRcspCmdCallback();
        if (rcspCallback != null) {
            rcspCallback.onErrCode(sendInfo.getDevice(), error);
        }
        CommandCallback callback = sendInfo.getCallback();
        if (callback != null) {
            callback.onErrCode(error);
        }
    }
}
