/*
 * Connects an AudioDeviceConnection to a Bluetooth device under Robolectric's shadowed adapter,
 * then sends a work-mode request through DeviceCommManager and checks that the earphone object
 * answered it and changed mode. The pieces form a loop: the manager writes through the connection,
 * which is its comm delegate, and the connection hands received bytes back to the manager through
 * dataDelegate. The earphone can only be served after connect, because the socket it reads and
 * writes is the one sppService opened. Release must leave the connection disconnected and refusing
 * writes.
 */
package com.galvozo.devicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.request.WorkModeRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.standin.StandInAbEarphone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.util.concurrent.atomic.AtomicReference;

import connection.AudioDeviceConnection;

/** The SPP link over an RFCOMM socket (shadowed), with the stand-in earphone on the other end. */
@RunWith(RobolectricTestRunner.class)
public class AudioDeviceConnectionTest {

    @Test
    public void connectsAndCarriesRequests() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(StandInAbEarphone.DEFAULT_ADDRESS);
        final AudioDeviceConnection connection = new AudioDeviceConnection(device);
        final DeviceCommManager manager = new DeviceCommManager();
        // Stays null until a connection callback fires, so the wait below tells no callback apart
        // from a disconnect.
        final AtomicReference<Boolean> linked = new AtomicReference<>();
        connection.callback = new ABDevice.ConnectionStateCallback() {
            @Override
            public void onConnected(BluetoothDevice d) {
                linked.set(true);
            }

            @Override
            public void onDisconnected() {
                linked.set(false);
            }

            // Left empty because authentication results play no part in this test.
            @Override
            public void onReceiveAuthResult(ABDevice d, boolean authResult) {
            }
        };
        connection.dataDelegate = new ABDevice.DataDelegate() {
            @Override
            public void onReceiveData(byte[] data) {
                manager.handleData(data);
            }

            @Override
            public void onWriteData(byte[] data) {
            }
        };
        manager.setCommDelegate(connection);

        connection.connect();
        DeviceCommManagerTest.await(() -> Boolean.TRUE.equals(linked.get()));
        assertTrue(connection.connected);

        final BluetoothSocket socket = connection.sppService.socket;
        final ShadowBluetoothSocket shadow = shadowOf(socket);
        final StandInAbEarphone earphone = new StandInAbEarphone();
        // The output stream sink receives what the app writes to the socket, and the input stream
        // feeder supplies what the app reads, so the earphone reads requests from the first and
        // answers into the second.
        earphone.serve(shadow.getOutputStreamSink(), shadow.getInputStreamFeeder());

        final AtomicReference<Object> answer = new AtomicReference<>();
        manager.sendRequest(new WorkModeRequest(WorkModeRequest.WORK_MODE_GAMING), new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request request, Object data) {
                answer.set(data);
            }

            @Override
            public void onTimeout(Request request) {
                answer.set("timeout");
            }
        });
        // An accepted set command completes with Boolean.TRUE; a timeout would store the string
        // instead and fail the equality below.
        DeviceCommManagerTest.await(() -> answer.get() != null);
        assertEquals(Boolean.TRUE, answer.get());
        assertEquals(1, earphone.getWorkMode());

        connection.release();
        assertFalse(connection.connected);
        // After release, writeData returns false even for a one-byte buffer.
        assertFalse(connection.writeData(new byte[]{1}));
    }
}
