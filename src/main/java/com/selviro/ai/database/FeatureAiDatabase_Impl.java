/*
 * Concrete Room database that builds the SQLite open helper and tracks changes to the
 * simul_interp_info, record_info and call_trans_info tables. It also lists six auto-migrations and
 * lazily creates one instance of each DAO. Room calls createOpenHelper and
 * createInvalidationTracker while the database is being built. After that, the DAO getters can be
 * called from any thread, and all of them use this object as their lock. clearAllTables empties
 * all three tables in one transaction and then compacts the file, and the static getCallbacks and
 * setDatabase helpers let outside code reach the inherited mCallbacks and mDatabase fields.
 */
package com.selviro.ai.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.CallTransDao;
import dao.RecordDao;
import dao.SimulInterpDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.Migration;

import roomsupport.OpenHelperDelegate;

import schema.FeatureAiAutoMigration;

public final class FeatureAiDatabase_Impl extends FeatureAiDatabase {
    /**
     * Each DAO field stays null until its getter first runs; volatile makes the assigned instance
     * visible to threads that return it through the lock-free check.
     */
    public volatile SimulInterpDao simulInterpDao;

    public volatile CallTransDao callTransDao;

    public volatile RecordDao recordDao;

    /**
     * All nine getCallbacks variants return the same inherited mCallbacks list object, not a copy.
     */
    public static List getCallbacks(FeatureAiDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks2(FeatureAiDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks3(FeatureAiDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks4(FeatureAiDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks5(FeatureAiDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks6(FeatureAiDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks7(FeatureAiDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Sets the inherited mDatabase field from outside the class.
     */
    public static void setDatabase(FeatureAiDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List getCallbacks8(FeatureAiDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks9(FeatureAiDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two strings are passed as RoomOpenHelper's schema identity hashes.
        final
        RoomOpenHelper _openCallback
                = new RoomOpenHelper(configuration, new OpenHelperDelegate(this, 4, 3),
                "2d11aed24574294c4410d8dd5d2248b7",
                "d817f5fb1730612f4de081d1c2e12251");
        final Context context = configuration.context;
        final SupportSQLiteOpenHelper.Configuration configuration2 = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, _openCallback, false, false);
        // The configured factory creates the real helper; the database file is opened only when a
        // readable or writable database is first requested.
        final SupportSQLiteOpenHelper sqLiteOpenHelper = configuration.sqliteOpenHelperFactory.create(
                configuration2);
        return sqLiteOpenHelper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table has a shadow table and no view depends on tables,
        // so only the three named tables are observed.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "simul_interp_info", "record_info","call_trans_info");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the deletes, checkpoint and VACUUM below do
        // blocking disk work.
        super.assertNotMainThread();
        final
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes run in one transaction, so either all tables are cleared or none
            // are.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `simul_interp_info`");
            _db.execSQL("DELETE FROM `record_info`");
            _db.execSQL("DELETE FROM `call_trans_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes logged pages back to the
            // main file; the returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when no outer
            // transaction is still open on this connection, for example when clearAllTables was
            // called from inside another transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // None of the three DAOs needs a type converter, so each maps to an empty list.
        _typeConvertersMap.put(SimulInterpDao.class, Collections.emptyList());
        _typeConvertersMap.put(CallTransDao.class, Collections.emptyList());
        _typeConvertersMap.put(RecordDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // An empty set, because the auto-migrations below need no spec instances; the map passed
        // to getAutoMigrations is not read.
        final HashSet<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List getAutoMigrations(
            final Map autoMigrationSpecs) {
        // Six migration objects, constructed with 4 through 9, are created anew on each call;
        // Arrays.asList returns a fixed-size list.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[]{
                new FeatureAiAutoMigration(4),
                new FeatureAiAutoMigration(5),
                new FeatureAiAutoMigration(6),
                new FeatureAiAutoMigration(7),
                new FeatureAiAutoMigration(8),
                new FeatureAiAutoMigration(9)});
        return _autoMigrations;
    }

    /**
     * Double-checked lazy init: the unsynchronized check returns an existing DAO, and the second
     * check under the lock makes sure two racing threads create only one SimulInterpDao.
     * getCallTransDao and getRecordDao use the same pattern and the same lock.
     */
    @Override
    public SimulInterpDao getSimulInterpDao() {
        if (simulInterpDao != null) {
            return simulInterpDao;
        } else {
            synchronized (this) {
                if (simulInterpDao == null) {
                    simulInterpDao = new SimulInterpDao(this);
                }
                return simulInterpDao;
            }
        }
    }

    @Override
    public CallTransDao getCallTransDao() {
        if (callTransDao != null) {
            return callTransDao;
        } else {
            synchronized (this) {
                if (callTransDao == null) {
                    callTransDao = new CallTransDao(this);
                }
                return callTransDao;
            }
        }
    }

    @Override
    public RecordDao getRecordDao() {
        if (recordDao != null) {
            return recordDao;
        } else {
            synchronized (this) {
                if (recordDao == null) {
                    recordDao = new RecordDao(this);
                }
                return recordDao;
            }
        }
    }
}
