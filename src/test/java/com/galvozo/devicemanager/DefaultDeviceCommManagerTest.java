/*
 * Exercises DefaultDeviceCommManager, which turns the earphone's answers and notifications into
 * LiveData values for name, power, work mode and ANC mode. setUp links the manager to a fresh
 * earphone object in a loop: the returned link becomes the manager's comm delegate, and the
 * delegate passed in feeds received buffers to handleData. Each test sends a request and then
 * polls with DeviceCommManagerTest.await, which also drains the main looper so that values posted
 * there become visible.
 */
package com.galvozo.devicemanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.WorkModeRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.standin.StandInAbEarphone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's manager keeps the earphone's state as live data. */
@RunWith(RobolectricTestRunner.class)
public class DefaultDeviceCommManagerTest {
    private DefaultDeviceCommManager manager;
    private StandInAbEarphone earphone;

    @Before
    public void setUp() {
        manager = new DefaultDeviceCommManager();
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

    /** The device page's info query fills name, battery and modes. */
    @Test
    public void defaultInfoFillsLiveData() throws Exception {
        manager.sendRequest(DeviceInfoRequest.defaultInfoRequest());
        DeviceCommManagerTest.await(() -> manager.getDeviceName().getValue() != null
                && manager.getDevicePower().getValue() != null && manager.getDeviceWorkMode().getValue() != null);

        assertEquals(earphone.getName(), manager.getDeviceName().getValue());
        assertEquals(85, ((DevicePower) manager.getDevicePower().getValue()).getRightSidePower().getPowerLevel());
        // The earphone starts in work mode 0; getValue returns a boxed byte, so the expected value
        // is cast to match.
        assertEquals((byte) 0, manager.getDeviceWorkMode().getValue());
    }

    /** An accepted set request updates the live data; a change on the earphone arrives by notification. */
    @Test
    public void setRequestAndNotificationUpdateLiveData() throws Exception {
        manager.sendRequest(new WorkModeRequest(WorkModeRequest.WORK_MODE_GAMING));
        DeviceCommManagerTest.await(() -> manager.getDeviceWorkMode().getValue() != null);
        assertEquals(WorkModeRequest.WORK_MODE_GAMING, manager.getDeviceWorkMode().getValue());
        assertEquals(1, earphone.getWorkMode());

        // No request is sent here: the ANC change starts on the earphone's side, so the new value
        // can only arrive through a notification.
        earphone.pressAncKey(2);
        DeviceCommManagerTest.await(() -> manager.getDeviceAncMode().getValue() != null);
        assertEquals((byte) 2, manager.getDeviceAncMode().getValue());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
