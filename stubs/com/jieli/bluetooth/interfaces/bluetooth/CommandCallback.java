// Stands in for com.jieli.bluetooth.interfaces.bluetooth.CommandCallback of the vendor Bluetooth SDK (not served): the reply, or the failure, of one command (older form without the device).
package com.jieli.bluetooth.interfaces.bluetooth;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

public interface CommandCallback {
    void onCommandResponse(CommandBase command);

    void onErrCode(BaseError error);
}
