package com.selviro.velbevan.database.dao;

import com.selviro.velbevan.database.entity.EqInfoEntity;

import java.util.List;

/**
 * The EQs saved per device, keyed by device tag and custom index.
 */
public interface EqInfoDao {
    void addEqInfo(EqInfoEntity eqInfoEntity);

    /**
     * Looks up a single row by both key parts, the device tag and the custom index.
     */
    EqInfoEntity getEqInfo(String deviceTag, int customIndex);

    List<EqInfoEntity> getEqInfoList();

    /**
     * Removes the row of the entity's key.
     */
    void removeEqInfo(EqInfoEntity eqInfoEntity);
}
