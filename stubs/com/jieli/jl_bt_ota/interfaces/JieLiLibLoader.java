// Stands in for com.jieli.jl_bt_ota.interfaces.JieLiLibLoader of the vendor OTA SDK (not served): loads the SDK's native library by name.
package com.jieli.jl_bt_ota.interfaces;

public interface JieLiLibLoader {
    void loadLibrary(String libName);
}
