// Stands in for com.jieli.bluetooth.interfaces.rcsp.small_file.OnSmallFileListener of the vendor Bluetooth SDK (not served): small-file change events
package com.jieli.bluetooth.interfaces.rcsp.small_file;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.file.small.SmallFileInfo;
import java.util.List;

public interface OnSmallFileListener {
    void onSmallFileChange(BluetoothDevice device, int type, List<SmallFileInfo> items);
}
