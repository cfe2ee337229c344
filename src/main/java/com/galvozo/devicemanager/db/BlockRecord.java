/*
 * Holds one blocked-device row, an address and a long block time, both set once in the constructor
 * and readable through the fields or the getters.
 */
package com.galvozo.devicemanager.db;

/**
 * 屏蔽设备表
 */
public class BlockRecord {
    /**
     * 屏蔽设备的唯一标识
     */
    public final String address;

    /**
     * 屏蔽时间
     */
    public final long blockTime;

    public BlockRecord(String address, long blockTime) {
        this.address = address;
        this.blockTime = blockTime;
    }

    public String getAddress() {
        return address;
    }

    public long getBlockTime() {
        return blockTime;
    }
}
