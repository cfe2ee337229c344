// Stands in for com.jieli.bluetooth.interfaces.JieLiLibLoader of the vendor Bluetooth SDK (not served): loads the SDK's native library by name.
package com.jieli.bluetooth.interfaces;

public interface JieLiLibLoader {
    void loadLibrary(String libName);
}
