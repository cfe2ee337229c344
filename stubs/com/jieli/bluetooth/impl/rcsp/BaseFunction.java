// Stands in for com.jieli.bluetooth.impl.rcsp.BaseFunction of the vendor Bluetooth SDK (not served): base of the RCSP feature classes; holds the connection layer and tells whether a flow is running on a device.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.utils.CHexConver;

public class BaseFunction {
    protected final String tag = getClass().getSimpleName();
    protected final RcspOpImpl rcspOp;

    public BaseFunction(RcspOpImpl rcspOp) {
        if (rcspOp == null) throw new NullPointerException("RcspOpImpl can not be null.");
        this.rcspOp = rcspOp;
    }

    /** Whether the work-state bit of the flow is set for the device. */
    public boolean isFlowRunning(BluetoothDevice device, int flowBit) {
        return CHexConver.readBitValue(rcspOp.getStatusManager().getWorkState(device), flowBit);
    }

    public void destroy() {
    }
}
