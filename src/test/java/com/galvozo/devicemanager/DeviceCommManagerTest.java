/*
 * Tests DeviceCommManager's request queue and its exchange with a StandInAbEarphone. setUp links
 * the manager to the earphone so that written frames reach it and its replies come back through
 * handleData; the first test replaces that delegate with one that only records the command byte
 * and never answers. await polls a condition up to 300 times, draining the main looper and
 * sleeping 10 ms each round, so a wait lasts at most about three seconds. record builds a callback
 * that appends "name=data" or "name timeout" to events, which lets tests check both order and
 * outcome.
 */
package com.galvozo.devicemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.payloadhandler.DevicePowerPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.StringPayloadHandler;
import com.galvozo.devicemanager.cmd.request.AncModeRequest;
import com.galvozo.devicemanager.cmd.request.BluetoothNameRequest;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.WorkModeRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.standin.StandInAbEarphone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The request queue and the manager talking to the stand-in earphone. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCommManagerTest {
    private final List<String> events = new ArrayList<>();
    private DeviceCommManager manager;
    private StandInAbEarphone earphone;

    @Before
    public void setUp() {
        manager = new DeviceCommManager();
        earphone = new StandInAbEarphone();
        manager.setCommDelegate(earphone.link(new ABDevice.DataDelegate() {
            @Override
            public void onReceiveData(byte[] data) {
                manager.handleData(data);
            }

            @Override
            public void onWriteData(byte[] data) {
            }
        }));
    }

    /**
     * Idling the main looper runs whatever the manager has posted there, and the sleep lets work
     * on other threads progress between checks.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The final check comes after the loop, so a condition that becomes true on the last round
        // still passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private DeviceCommManager.RequestCallback record(String name) {
        return new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request request, Object data) {
                events.add(name + "=" + data);
            }

            @Override
            public void onTimeout(Request request) {
                events.add(name + " timeout");
            }
        };
    }

    /** One request in flight at a time, sent in order; an unanswered one times out after 3 s and the next goes. */
    @Test
    public void queueSendsInOrderAndTimesOut() {
        final List<Byte> written = new ArrayList<>();
        manager.setCommDelegate(new ABDevice() {
            @Override
            public String getMac() {
                return StandInAbEarphone.DEFAULT_ADDRESS;
            }

            @Override
            public boolean writeData(byte[] data) {
                // data[1] is the command byte, following the header layout of sequence number and
                // then command.
                written.add(data[1]);
                return true;
            }
        });
        manager.sendRequest(new AncModeRequest((byte) 1), record("anc"));
        manager.sendRequest(new WorkModeRequest((byte) 1), record("work"));
        // After one idle, only the ANC request's command 0x28 has been written; the work-mode
        // request waits behind it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of((byte) 0x28), written);

        // 100 ms before the timeout nothing new is sent; 200 ms more crosses it, which fires the
        // ANC timeout and sends the work-mode request (0x25). As nothing answers, that request in
        // turn times out one full REQUEST_TIMEOUT_MS later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DeviceCommManager.REQUEST_TIMEOUT_MS - 100));
        assertEquals(1, written.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of((byte) 0x28, (byte) 0x25), written);
        assertEquals(List.of("anc timeout"), events);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DeviceCommManager.REQUEST_TIMEOUT_MS));
        assertEquals(List.of("anc timeout", "work timeout"), events);
    }

    /** The info query answers one record per asked item; each reaches the callback of its type. */
    @Test
    @SuppressWarnings("unchecked")
    public void infoQueryReachesItemCallbacks() throws Exception {
        final AtomicReference<Object> name = new AtomicReference<>();
        final AtomicReference<Object> power = new AtomicReference<>();
        final AtomicReference<Object> items = new AtomicReference<>();
        // Callbacks are keyed by info item and decoded by the given handler class, so the name
        // arrives as a string and the power as DevicePower.
        manager.registerDeviceInfoCallback(DeviceInfoRequest.INFO_NAME, StringPayloadHandler.class, name::set);
        manager.registerDeviceInfoCallback(DeviceInfoRequest.INFO_POWER, DevicePowerPayloadHandler.class, power::set);

        // The request's own completion receives a map from item to raw bytes, with two entries for
        // the two items asked.
        manager.sendRequest(DeviceInfoRequest.simpleInfoRequest().require(DeviceInfoRequest.INFO_NAME).requireDevicePower(),
                new DeviceCommManager.RequestCallback() {
                    @Override
                    public void onComplete(Request request, Object data) {
                        items.set(data);
                    }

                    @Override
                    public void onTimeout(Request request) {
                    }
                });
        await(() -> name.get() != null && power.get() != null && items.get() != null);

        assertEquals(earphone.getName(), name.get());
        assertEquals(90, ((DevicePower) power.get()).getLeftSidePower().getPowerLevel());
        assertEquals(2, ((Map<Integer, byte[]>) items.get()).size());
    }

    /** A set command is answered with status 0 (true) and changes the device; a long one goes in several frames. */
    @Test
    public void setCommandsChangeTheDevice() throws Exception {
        // With packets capped at 10 bytes, the 18-character name cannot fit in one frame and goes
        // in fragments; the ANC request queued after it completes only once the name's exchange is
        // done, which keeps the events in order.
        manager.setMaxPacketSize(10);
        manager.sendRequest(new BluetoothNameRequest("A much longer name"), record("name"));
        manager.sendRequest(new AncModeRequest((byte) 2), record("anc"));
        await(() -> events.size() == 2);

        // Each true is status 0 decoded as success.
        assertEquals(List.of("name=true", "anc=true"), events);
        assertEquals("A much longer name", earphone.getName());
        assertEquals(2, earphone.getAncMode());
    }

    /** A change on the earphone's side arrives as a notification of its item. */
    @Test
    public void batteryChangeIsNotified() throws Exception {
        final AtomicReference<Object> power = new AtomicReference<>();
        manager.registerNotificationCallback(DeviceInfoRequest.INFO_POWER, DevicePowerPayloadHandler.class, power::set);

        // No request is sent: the second level is read back as the right side and the flag as case
        // charging, reaching the callback only as a notification.
        earphone.setBattery(40, 35, 20, true);
        await(() -> power.get() != null);

        final DevicePower p = (DevicePower) power.get();
        assertEquals(35, p.getRightSidePower().getPowerLevel());
        assertTrue(p.getCasePower().isCharging());
    }
}
