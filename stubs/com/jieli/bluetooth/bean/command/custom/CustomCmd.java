// Stands in for com.jieli.bluetooth.bean.command.custom.CustomCmd of the vendor Bluetooth SDK (not served): the custom RCSP command; its reply comes back in the parameter.
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.base.CommandWithParam;
import com.jieli.bluetooth.bean.parameter.CustomParam;

public class CustomCmd extends CommandWithParam<CustomParam> {
    public static final int OP_CODE = 0xFF;

    public CustomCmd(CustomParam param) {
        super(OP_CODE, "CustomCmd", param);
    }
}
