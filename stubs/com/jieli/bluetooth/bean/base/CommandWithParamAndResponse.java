// Stands in for com.jieli.bluetooth.bean.base.CommandWithParamAndResponse of the vendor Bluetooth SDK (not served): an RCSP command with a parameter and the device's response.
package com.jieli.bluetooth.bean.base;

public class CommandWithParamAndResponse<P extends BaseParameter, R extends CommonResponse> extends CommandWithParam<P> {
    private R response;

    public CommandWithParamAndResponse(int id, String name, P param) {
        super(id, name, param);
    }

    public R getResponse() {
        return response;
    }

    public void setResponse(R response) {
        this.response = response;
    }
}
