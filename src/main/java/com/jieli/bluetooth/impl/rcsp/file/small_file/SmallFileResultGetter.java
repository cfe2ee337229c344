/*
 * Supplies the outcome of a finished small-file task to CustomTaskListener: kind 0 returns the
 * created file info and any other kind the updated one, and either call also merges that info into
 * SmallFileOpImpl's cache.
 */
package com.jieli.bluetooth.impl.rcsp.file.small_file;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.file.small.SmallFileInfo;

/**
 * 小文件结果获取器
 */
public final class SmallFileResultGetter implements SmallFileOpImpl.IGetResult<SmallFileInfo> {
    public final BluetoothDevice device;
    public final SmallFileOpImpl impl;
    public final int kind;

    public SmallFileResultGetter(SmallFileOpImpl impl, BluetoothDevice device, int i) {
        this.kind = i;
        this.impl = impl;
        this.device = device;
    }

    @Override
    public SmallFileInfo getResult() {
        return switch (kind) {
            case 0 -> impl.getCreatedFileInfo(device);
            default -> impl.getUpdatedFileInfo(device);
        };
    }
}
