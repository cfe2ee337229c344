// Stands in for com.jieli.bluetooth.utils.CommandBuilder of the vendor Bluetooth SDK (not served): builds the commands the app sends.
package com.jieli.bluetooth.utils;

import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;

public class CommandBuilder {
    public static CustomCmd buildCustomCmd(byte[] data) {
        return new CustomCmd(new CustomParam(data));
    }
}
