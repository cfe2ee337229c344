package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvozo.devicemanager.standin.StandInAbEarphone;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.standin.StandInEarphone;
import com.selviro.lib.util.SpUtil;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.database.entity.DeviceInfoEntity;
import com.selviro.velbevan.ui.DeviceScanActivity;
import com.velbevan.audio.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.ArrayList;

import app.bluetooth.BluetoothManager;
import app.bluetooth.BluetoothManagerHolder;
import app.bluetooth.DatabaseInitTask;
import app.bluetooth.DeviceManager;
import app.device.UpgradeCallback;
import app.user.viewmodel.DeviceConnectViewModel;
import connection.AudioDeviceConnection;

/**
 * The stand-in earphone connected the way a user connects it: the scan screen (DeviceScanActivity)
 * scans, the earphone's BLE advertisement (manufacturer data 47138: brand 309, product E13 0xF003,
 * its classic address) arrives on the app's scan callback, the user taps the row, the app connects
 * over RCSP and, on the connection event, registers the device with DeviceManager and makes it
 * current. Call after {@link AppHarness#start()}.
 */
public final class DeviceHarness {

    /** Product id of the RCSP product (E13) the stand-in earphone advertises. */
    public static final int PID_E13 = 0xF003;
    /** Company id of the manufacturer data in the advertisement. */
    public static final int COMPANY_ID = 47138;

    private DeviceHarness() {
    }

    /** Bluetooth on, the scan/connect/location permissions granted, no device known from before. */
    public static void bluetoothReady() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        // Statics outlive a test: the RCSP link and the manager's devices start empty.
        RCSPController rcsp = RCSPController.getInstance();
        if (rcsp != null) {
            for (BluetoothDevice d : rcsp.getBluetoothManager().getConnectedDeviceList()) {
                rcsp.disconnectDevice(d);
            }
        }
        for (Object mac : new ArrayList<Object>(DeviceManager.instance.sppConnections.keySet())) {
            DeviceManager.instance.releaseConnection((String) mac);
        }
        DeviceManager.instance.sppConnections.clear();
        DeviceManager.instance.commManagers.clear();
        BluetoothManager scanner = BluetoothManagerHolder.instance;
        scanner.adapter = adapter;
        scanner.leScanner = null;
        scanner.scanning = false;
        DeviceManager.instance.devices.clear();
        // The device lists of an earlier test's screens.
        DeviceManager.instance.listeners.clear();
        DeviceManager.instance.currentAddress = null;
        StandInEarphone.resetAll();
    }

    /**
     * Connects the stand-in earphone through DeviceScanActivity: returns the earphone, with
     * DeviceManager's current device (product E13) and RCSPController's using device set. The scan
     * screen has finished and started DeviceActivity.
     */
    public static StandInEarphone connectEarphone() throws Exception {
        bluetoothReady();
        // Not the first start, so the connected device opens its home screen (not the brand list).
        SpUtil.getInstance().putBoolean("is_first_open", false);
        StandInEarphone earphone = StandInEarphone.getDefault();
        ActivityController<DeviceScanActivity> scan = Robolectric.buildActivity(DeviceScanActivity.class).setup();
        advertise(earphone.getAddress(), PID_E13);
        AppHarness.idle();
        RecyclerView list = scan.get().findViewById(R.id.rv_scan_device_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(0).findViewById(R.id.item_layout).performClick();
        await(() -> earphone.getAddress().equals(DeviceManager.instance.currentAddress)
                && earphone.getBluetoothDevice().equals(RCSPController.getInstance().getUsingDevice()));
        scan.pause().stop().destroy();
        return earphone;
    }

    /**
     * Connects the device-manager stand-in earphone (product A01, SPP link, com.galvozo protocol)
     * the way the device list does: the app's saved-device load (DatabaseInitTask kind 1, run on
     * DeviceManager's thread as at start) lists it, DeviceConnectViewModel.connectDevice opens its
     * SPP link, and the stand-in serves the other end of the RFCOMM socket. Returns the earphone,
     * with DeviceManager's current device (A01) and its comm manager set.
     */
    public static StandInAbEarphone connectSppEarphone() throws Exception {
        return connectSppEarphone(2);
    }

    /** The same, the earphone saved as a device of the given product (a device-manager product). */
    public static StandInAbEarphone connectSppEarphone(int productId) throws Exception {
        bluetoothReady();
        DeviceManager manager = DeviceManager.instance;
        await(() -> manager.database != null);
        String mac = StandInAbEarphone.DEFAULT_ADDRESS;
        DeviceInfo info = new DeviceInfo();
        info.setMac(mac);
        info.setProductId(productId);
        info.setDeviceName("A01");
        AtomicBoolean loaded = new AtomicBoolean();
        // After the app's own load: initSdk's kind 0 posts its kind 1 only when it runs, and a
        // kind 1 after this one would link the device again (release and reset) under the
        // connection made below. Posted from DeviceManager's thread, this load queues behind it.
        manager.handler.post(() -> manager.handler.post(() -> {
            manager.database.deviceInfoDao().addDevice(new DeviceInfoEntity(info));
            new DatabaseInitTask(manager, 1).run();
            loaded.set(true);
        }));
        await(loaded::get);
        new DeviceConnectViewModel().connectDevice(mac, new UpgradeCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
                throw new AssertionError("the device list could not connect " + mac);
            }
        });
        AudioDeviceConnection connection = (AudioDeviceConnection) manager.sppConnections.get(mac);
        await(() -> connection.sppService != null && connection.sppService.socket != null);
        ShadowBluetoothSocket socket = shadowOf(connection.sppService.socket);
        StandInAbEarphone earphone = new StandInAbEarphone();
        earphone.serve(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        await(() -> connection.connected && mac.equals(manager.currentAddress));
        return earphone;
    }

    /**
     * The phone is at the given place: the host's GPS reports a fix there, and the host's geocoder
     * (ShadowGeocoding) knows the place by its address. A device that connects records the place
     * (the app's last-location request), a screen asking for updates receives it.
     */
    public static void hostAt(double latitude, double longitude, String address) {
        ShadowGeocoding.place(latitude, longitude, address);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        AppHarness.idle();
    }

    /** Runs the main looper until the condition holds (work on other threads included), 10 s at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            AppHarness.idle();
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
        AppHarness.idle();
    }

    /**
     * Delivers to the app's BLE scan callback an advertisement of an earphone of the product
     * whose classic (EDR) address is edrAddress.
     */
    public static void advertise(String edrAddress, int pid) throws Exception {
        byte[] data = new byte[11];
        data[0] = (byte) 309;
        data[1] = (byte) (309 >> 8);
        data[2] = (byte) pid;
        data[3] = (byte) (pid >> 8);
        String[] parts = edrAddress.split(":");
        for (int i = 0; i < 6; i++) {
            data[4 + i] = (byte) Integer.parseInt(parts[i], 16);
        }
        byte[] adv = new byte[data.length + 4];
        adv[0] = (byte) (data.length + 3);
        adv[1] = (byte) 0xFF;
        adv[2] = (byte) COMPANY_ID;
        adv[3] = (byte) (COMPANY_ID >> 8);
        System.arraycopy(data, 0, adv, 4, data.length);
        Method parse = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
        parse.setAccessible(true);
        ScanRecord record = (ScanRecord) parse.invoke(null, adv);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice ble = adapter.getRemoteDevice("C0:11:22:33:44:55");
        ScanResult result = new ScanResult(ble, record, -50, System.nanoTime());
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(1, result);
        }
    }

    /** Opens a screen of the connected device. */
    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppHarness.idle();
        return activity;
    }
}
