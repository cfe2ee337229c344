// Stands in for com.jieli.bluetooth.interfaces.rcsp.small_file.ISmallFileOp of the vendor Bluetooth SDK (not served): small-file operations on the device
package com.jieli.bluetooth.interfaces.rcsp.small_file;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.file.small.SmallFileData;
import com.jieli.bluetooth.bean.file.small.SmallFileInfo;
import com.jieli.bluetooth.impl.rcsp.task.small_file.CreateSmallFileTask;
import com.jieli.bluetooth.impl.rcsp.task.small_file.ReadSmallFileTask;
import com.jieli.bluetooth.impl.rcsp.task.small_file.UpdateSmallFileTask;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnFlowStateCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import java.util.List;

public interface ISmallFileOp {
    void addOnSmallFileListener(OnSmallFileListener callback);
    void createSmallFile(BluetoothDevice device, CreateSmallFileTask.Param param, OnFlowStateCallback<SmallFileInfo> callback);
    void deleteSmallFile(BluetoothDevice device, int fileType, int fileId, OnRcspActionCallback<Integer> callback);
    void destroy();
    boolean isOperating(BluetoothDevice device);
    void querySmallFiles(BluetoothDevice device, int fileType, OnRcspActionCallback<List<SmallFileInfo>> callback);
    void readSmallFile(BluetoothDevice device, ReadSmallFileTask.Param param, OnFlowStateCallback<SmallFileData> callback);
    void removeOnSmallFileListener(OnSmallFileListener callback);
    void updateSmallFile(BluetoothDevice device, UpdateSmallFileTask.Param param, OnFlowStateCallback<SmallFileInfo> callback);
}
