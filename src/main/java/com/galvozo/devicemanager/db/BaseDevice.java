/*
 * Holds one stored device row (an address, a name and a random byte array), set at construction
 * and readable through the public fields or the getters.
 */
package com.galvozo.devicemanager.db;

/**
 * 基础配置表
 */
public class BaseDevice {
    /**
     * 设备的唯一标识
     */
    public final String address;

    /**
     * 设备名称
     */
    public final String name;

    /**
     * 安全随机码
     */
    public final byte[] random;

    public BaseDevice(String address, String name, byte[] random) {
        this.address = address;
        this.name = name;
        this.random = random;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public byte[] getRandom() {
        return random;
    }
}
