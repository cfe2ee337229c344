/*
 * Builds the Room database under its app file name with the 1-to-2 migration. On one worker thread
 * it then writes, reads and deletes a device record, and writes and reads an EQ record, through
 * the two DAOs. Future.get() makes the test wait for the worker and rethrows any assertion failure
 * from it, wrapped in an ExecutionException.
 */
package com.selviro.velbevan.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import com.selviro.velbevan.database.entity.DeviceInfoEntity;
import com.selviro.velbevan.database.entity.EqInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Opens app_database as DatabaseInitTask does and stores and reads devices and EQs through the
 * DAOs. Room refuses queries on the main thread, so the DAO calls run on a worker, as in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void storesAndReadsBackDevicesAndEqs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is a file-backed database named app_database, not an in-memory one, opened with
        // MIGRATION_1_2 registered.
        AppDatabase database = Room.databaseBuilder(context, AppDatabase.class, "app_database")
                .addMigrations(AppDatabase.MIGRATION_1_2)
                .build();
        // A single thread runs the DAO calls one after another, in the order written.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            // The lambda returns null, so it is a Callable and its thrown errors come back through
            // get().
            worker.submit(() -> {
                DeviceInfoEntity device = new DeviceInfoEntity();
                device.setMac("00:11:22:33:44:55");
                device.setDeviceName("Left bud");
                device.setProductId(7);
                device.setLastRecordTime(1700000000000L);
                database.deviceInfoDao().addDevice(device);

                List<DeviceInfoEntity> devices = database.deviceInfoDao().getDeviceInfoList();
                assertEquals(1, devices.size());
                assertEquals("Left bud", devices.get(0).getDeviceName());
                assertEquals(7, devices.get(0).getProductId());
                assertEquals(1700000000000L, devices.get(0).getLastRecordTime());

                // Removal is given a record that carries only the same MAC, with no name or
                // product, and the list still ends up empty.
                DeviceInfoEntity byMac = new DeviceInfoEntity();
                byMac.setMac("00:11:22:33:44:55");
                database.deviceInfoDao().removeDevice(byMac);
                assertTrue(database.deviceInfoDao().getDeviceInfoList().isEmpty());

                EqInfoEntity eq = new EqInfoEntity();
                eq.setDeviceTag("tag-1");
                eq.setName("Bass");
                eq.setCustom(true);
                eq.setCustomIndex(2);
                // The frequency and gain lists are read back equal, so these list fields
                // round-trip through the database.
                eq.setFreq(Arrays.asList(31, 62, 125));
                eq.setGain(Arrays.asList(3.5f, -1f, 0f));
                database.eqInfoDao().addEqInfo(eq);

                // The EQ lookup is by device tag and custom index. No record has index 3, so that
                // query returns null.
                EqInfoEntity read = database.eqInfoDao().getEqInfo("tag-1", 2);
                assertEquals("Bass", read.getName());
                assertTrue(read.isCustom());
                assertEquals(Arrays.asList(31, 62, 125), read.getFreq());
                assertEquals(Arrays.asList(3.5f, -1f, 0f), read.getGain());
                assertNull(database.eqInfoDao().getEqInfo("tag-1", 3));
                return null;
            }).get();
        } finally {
            // The worker is shut down and the database closed even when an assertion fails.
            worker.shutdown();
            database.close();
        }
    }
}
