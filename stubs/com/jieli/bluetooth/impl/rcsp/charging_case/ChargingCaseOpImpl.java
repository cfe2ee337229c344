// Stands in for com.jieli.bluetooth.impl.rcsp.charging_case.ChargingCaseOpImpl of the vendor Bluetooth SDK (not served): the charging-case functions.
// The stand-in earphone has no charging case, so nothing is posted to this handler: a(msg) reports every message as not handled.
package com.jieli.bluetooth.impl.rcsp.charging_case;

import android.os.Message;

public class ChargingCaseOpImpl {

    public boolean a(Message msg) {
        return false;
    }
}
