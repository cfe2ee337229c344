/*
 * Abstract Room database type from which callers get the three DAOs; a generated subclass provides
 * their implementations.
 */
package com.selviro.ai.database;

import androidx.room.RoomDatabase;

import dao.CallTransDao;
import dao.RecordDao;
import dao.SimulInterpDao;

public abstract class FeatureAiDatabase extends RoomDatabase {
    public FeatureAiDatabase() {
    }

    public abstract CallTransDao getCallTransDao();

    public abstract SimulInterpDao getSimulInterpDao();

    public abstract RecordDao getRecordDao();
}
