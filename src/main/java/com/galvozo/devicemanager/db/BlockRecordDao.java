package com.galvozo.devicemanager.db;

/**
 * The block_record table: the device addresses the user blocked, with the time of blocking.
 */
public interface BlockRecordDao {
    void insertBlockRecord(BlockRecord blockRecord);

    /**
     * Unblocks by address. The overload below takes the record itself.
     */
    void deleteBlockRecord(String address);

    void deleteBlockRecord(BlockRecord blockRecord);

    /**
     * Returns the number of rows changed; 0 when no record has the address.
     */
    int updateBlockTime(String address, long time);

    void updateBlockRecord(BlockRecord blockRecord);

    void deleteAll();

    /**
     * Reads the record of one blocked address.
     */
    BlockRecord getBlockRecord(String address);
}
