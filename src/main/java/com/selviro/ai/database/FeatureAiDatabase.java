package com.selviro.ai.database;

import androidx.room.RoomDatabase;

import dao.CallTransDao;
import dao.CustomEqProfile;
import dao.EqProfile;

/**
 * Room builds the concrete subclass of this database; each abstract getter returns one DAO bound
 * to it.
 */
public abstract class FeatureAiDatabase extends RoomDatabase {
    public FeatureAiDatabase() {
    }

    public abstract EqProfile getCallTransDao();

    public abstract CustomEqProfile getSimulInterpDao();

    public abstract CallTransDao getRecordDao();
}
