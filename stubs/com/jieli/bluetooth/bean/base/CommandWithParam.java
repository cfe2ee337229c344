// Stands in for com.jieli.bluetooth.bean.base.CommandWithParam of the vendor Bluetooth SDK (not served): an RCSP command that carries a parameter.
package com.jieli.bluetooth.bean.base;

public class CommandWithParam<P extends BaseParameter> extends CommandBase {
    private P param;

    public CommandWithParam(int id, String name, P param) {
        super(id, name);
        this.param = param;
    }

    public P getParam() {
        return param;
    }

    public void setParam(P param) {
        this.param = param;
    }
}
