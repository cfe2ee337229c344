package com.jieli.bluetooth.tool.handler;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.data.ReceivedDataInfo;
import com.jieli.bluetooth.bean.data.SendDataInfo;

import java.util.ArrayList;

/**
 * 数据处理器
 */
public interface IDataHandler {
    /**
     * 添加接收数据
     *
     * @param recvData 接收数据
     */
    void addRecvData(ReceivedDataInfo recvData);

    /**
     * 添加发送数据
     *
     * @param sendData 发送数据
     */
    void addSendData(SendDataInfo sendData);

    /**
     * 包查找
     *
     * @param device 接收设备
     * @param data   数据
     * @return 数据包列表
     */
    ArrayList<BasePacket> findPacketData(BluetoothDevice device, byte[] data);

    /**
     * 释放资源
     */
    void release();
}
