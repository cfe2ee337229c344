/*
 * Describes one device on a link: its fixed MAC string, a mutable connection-method code and a
 * data handler. Equality and hash use only the MAC. A device whose connection or handler changes
 * therefore stays the same key in sets and maps, and two instances with the same MAC, null
 * included, are equal.
 */
package com.jieli.bluetooth.bean.device;

import com.jieli.bluetooth.tool.handler.IDataHandler;

import java.util.Objects;

/**
 * RCSP设备
 */
public class RcspDevice {

    private final String mac; //设备mac
    private int connection; //设备的连接方式
    private IDataHandler dataHandler; //数据处理器

    public RcspDevice(String mac) {
        this.mac = mac;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RcspDevice rcspDevice = (RcspDevice) o;
        return Objects.equals(mac, rcspDevice.mac);
    }

    public int getConnection() {
        return connection;
    }

    public IDataHandler getDataHandler() {
        return dataHandler;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mac);
    }

    /**
     * Both setters return this, so they can be chained after the constructor.
     */
    public RcspDevice setConnection(int connection) {
        this.connection = connection;
        return this;
    }

    public RcspDevice setDataHandler(IDataHandler dataHandler) {
        this.dataHandler = dataHandler;
        return this;
    }

    @Override
    public String toString() {
        return "RcspDevice{" +
                "mac='" + mac + '\'' +
                ", connection=" + connection +
                ", dataHandler=" + dataHandler +
                '}';
    }
}
