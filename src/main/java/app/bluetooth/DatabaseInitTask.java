package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ContextUtil;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.database.AppDatabase;
import com.selviro.velbevan.database.entity.DeviceInfoEntity;

import model.DeviceModel;

public final class DatabaseInitTask implements Runnable {

    public final DeviceManager2 service;

    public final int kind;

    public DatabaseInitTask(DeviceManager2 service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    /**
     * Kind 0 builds the database, then posts kind 1 to load saved devices through the service
     * handler. Kind 2 (DeviceManager2.connecDevice, posted after them) opens the data link of a
     * saved device already connected when the app starts.
     */
    public void run() {
        switch (kind) {
            case 0:
                DeviceManager2 service = this.service;
                RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(ContextUtil.getAppContext(), AppDatabase.class, "app_database");
                // The 1-to-2 migration must be registered before build, or opening an older
                // database fails.
                builder.addMigrations(AppDatabase.MIGRATION_1_2);
                service.database = builder.build();
                service.handler.post(new DatabaseInitTask(service, 1));
                break;
            case 2:
                // A device connected before the app started gets no connection event: the first
                // such saved device becomes current (when none is) and the current one is linked
                // the way a connection event links it, SPP for mode 2 and RCSP for mode 1.
                DeviceManager2 manager = this.service;
                for (Object value : manager.devices.values()) {
                    DeviceInfo info = (DeviceInfo) value;
                    if (!info.isConnected()) {
                        continue;
                    }
                    if (manager.currentAddress == null) {
                        manager.changeCurrentDevice(info.getMac());
                    }
                    if (info.getMac().equals(manager.currentAddress)) {
                        BluetoothDevice device = BluetoothUtil.getBluetoothDevice(info.getMac());
                        if (manager.getCurrentDeviceMode() == 2) {
                            manager.connectSpp(device);
                        } else if (manager.getCurrentDeviceMode() == 1) {
                            new ConnectDeviceTask(RCSPController.getInstance(), device, 0).run();
                        }
                        break;
                    }
                }
                break;
            default:
                DeviceManager2 service2 = this.service;
                for (DeviceInfoEntity next : service2.database.deviceInfoDao().getDeviceInfoList()) {
                    DeviceInfo deviceInfo = new DeviceInfo(next);
                    DeviceModel productEnum = DeviceModel.fromProductId(deviceInfo.getProductId());
                    // Rows whose product id maps to no known model are skipped entirely, not
                    // added.
                    if (productEnum != null) {
                        deviceInfo.setProductName(productEnum.getProductName());
                        deviceInfo.setImageResId(productEnum.getImageResId());
                        deviceInfo.setIconResId(productEnum.getIconResId());
                        deviceInfo.setDeviceName(deviceInfo.getDeviceName());
                        deviceInfo.setConnected(BluetoothUtil.isConnectClassicBT(deviceInfo.getMac()));
                        // Connection type 2 devices also get an SPP link opened before they are
                        // added.
                        if (productEnum.getConnectType() == 2) {
                            service2.createSppConnection(BluetoothUtil.getBluetoothDevice(deviceInfo.getMac()));
                        }
                        service2.addDevice(deviceInfo);
                    }
                }
                break;
        }
    }
}
