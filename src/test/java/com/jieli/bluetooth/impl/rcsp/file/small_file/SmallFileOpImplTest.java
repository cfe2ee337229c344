/*
 * Runs a small-file round trip against a StandInEarphone through RCSPController: it creates a file
 * of type 3, lists the files of that type, then deletes the file. Each operation is asynchronous
 * and reports through a callback, so the test calls idle after each one and only then checks the
 * recorded result and the earphone's stored data. resetAll, init and the connect come first so the
 * operations run on a connected device, and SmallFileOpImpl is obtained from the controller's
 * Bluetooth manager after connecting.
 */
package com.jieli.bluetooth.impl.rcsp.file.small_file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.file.small.SmallFileInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.task.small_file.CreateSmallFileTask;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnFlowStateCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.standin.StandInEarphone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SmallFileOpImplTest {
    private static final int TYPE = 3;

    @Test
    public void fileWrittenInPacketsIsListedReadableAndDeletable() {
        StandInEarphone.resetAll();
        RCSPController.init(RuntimeEnvironment.getApplication(), BluetoothOption.createDefaultOption());
        RCSPController controller = RCSPController.getInstance();
        StandInEarphone earphone = StandInEarphone.getDefault();
        BluetoothDevice device = earphone.getBluetoothDevice();
        controller.connectDevice(device);
        idle();
        SmallFileOpImpl op = SmallFileOpImpl.getInstance(controller.getBluetoothManager());

        // 1500 bytes of i * 7 truncated to a byte give a varied pattern, so a reordered or dropped
        // packet would change the bytes compared below.
        byte[] data = new byte[1500];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        AtomicReference<SmallFileInfo> created = new AtomicReference<>();
        op.createSmallFile(device, new CreateSmallFileTask.Param(TYPE, data), new OnFlowStateCallback<SmallFileInfo>() {
            public void onStart(BluetoothDevice d) { }
            public void onProgress(BluetoothDevice d, int progress) { }
            public void onStop(BluetoothDevice d, SmallFileInfo result) { created.set(result); }
            // Any error is turned into an AssertionError instead of being ignored.
            public void onError(BluetoothDevice d, int code, String message) { throw new AssertionError(code + " " + message); }
        });
        idle();
        assertNotNull(created.get());
        assertArrayEquals(data, earphone.getFileData(TYPE, created.get().getId()));

        List<SmallFileInfo> listed = new ArrayList<>();
        op.querySmallFiles(device, TYPE, action(listed::addAll));
        idle();
        assertEquals(1, listed.size());

        op.deleteSmallFile(device, TYPE, created.get().getId(), action(result -> { }));
        idle();
        assertEquals(0, earphone.getFiles(TYPE).size());
    }

    /**
     * Adapts a Consumer to the action callback: success passes the message on, and any error
     * throws with the error's text.
     */
    private static <T> OnRcspActionCallback<T> action(java.util.function.Consumer<T> onSuccess) {
        return new OnRcspActionCallback<T>() {
            public void onSuccess(BluetoothDevice device, T message) { onSuccess.accept(message); }
            public void onError(BluetoothDevice device, BaseError error) { throw new AssertionError(String.valueOf(error)); }
        };
    }

    /**
     * Up to 50 rounds of draining the main looper and sleeping 10 ms give about half a second for
     * work on other threads; every round runs unless the thread is interrupted, which ends the
     * wait early.
     */
    private static void idle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
