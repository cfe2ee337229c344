// Stands in for com.jieli.bluetooth.constant.ErrorCode of the vendor Bluetooth SDK (not served): the text for an SDK error code.
package com.jieli.bluetooth.constant;

import java.util.Locale;

public class ErrorCode {
    public static String code2Msg(int code) {
        switch (code) {
            case 4097:
                return "Invalid parameter.";
            case 8198:
                return "Device is not connected.";
            case 12290:
                return "Failed to send data.";
            case 12295:
                return "Waiting for the reply timed out.";
            case 12313:
                return "The operation was cancelled.";
            default:
                return String.format(Locale.ENGLISH, "Error code %d(0x%X).", code, code);
        }
    }
}
