package app.task;

import androidx.room.Room;

import app.bluetooth.BluetoothManager;
import app.bluetooth.DeviceManagerHolder;
import app.device.EqModelImpl;
import app.device.FirmwareUpgradePresenter;
import app.device.PlaySongListManager;
import app.user.viewmodel.DeviceConnectViewModel;

import com.selviro.velbevan.ui.WhiteNoisePlayerActivity;
import com.selviro.velbevan.ui.view.EqUsbCurveView;

import com.selviro.lib.util.ContextUtil;
import com.selviro.velbevan.database.AppDatabase;

/**
 * One Runnable for several owners, chosen by id:
 * 1 - the LE scan timeout of BluetoothManager: stops the scan;
 * 3 - FirmwareUpgradePresenter, posted once it is set up: reads power and firmware version;
 * 4 - EqModelImpl, run on its own handler thread: opens the app database it keeps until onReset;
 * 7 - WhiteNoisePlayerActivity, on the loss of audio focus: stops the white noise (without asking
 *     for focus again, as pausing would);
 * 8 - EqUsbCurveView, posted when its curve changed before layout: places the band points for
 *     the width it now has (log or linear, as logScale says) and redraws;
 * 9 - DeviceConnectViewModel, 150 ms after a new preview battery: rebuilds the device list so its
 *     rows show the battery.
 */
public final class ScanTimeoutTask implements Runnable {
    public final int id;
    public final Object owner;

    public ScanTimeoutTask(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Ids 2 and 5 have no case and fall to the default, as any unlisted id does.
        switch (id) {
            case 1:
                ((BluetoothManager) owner).stopLeScan();
                break;
            case 3:
                ((FirmwareUpgradePresenter) owner).observeDevice();
                break;
            case 4: {
                EqModelImpl model = (EqModelImpl) owner;
                // Runs on EqModelImpl's own handler thread, not the main thread. MIGRATION_1_2
                // must stay registered, or Room cannot open a version 1 database.
                model.database = Room.databaseBuilder(ContextUtil.getAppContext(), AppDatabase.class, "app_database")
                        .addMigrations(AppDatabase.MIGRATION_1_2)
                        .build();
                break;
            }
            case 6:
                // The play list fetch timed out: finish with the packages received so far.
                ((PlaySongListManager) owner).refreshPlaySongList();
                break;
            case 7:
                ((WhiteNoisePlayerActivity) owner).stopPlayback();
                break;
            case 8: {
                EqUsbCurveView curveView = (EqUsbCurveView) owner;
                // logScale picks how the band points are spread over the width.
                if (curveView.logScale) {
                    // getWidth is read only now, after layout, which is why this step is posted
                    // and not run at once.
                    curveView.setLogPositions(curveView.getWidth());
                } else {
                    curveView.setLinearPositions(curveView.getWidth());
                }
                curveView.invalidate();
                break;
            }
            case 9: {
                DeviceConnectViewModel viewModel = (DeviceConnectViewModel) owner;
                // Sends the whole sorted list again, not a single row, so every row picks up the
                // new battery.
                viewModel.connection.updateDeviceList(DeviceManagerHolder.INSTANCE.getSortedDeviceList());
                break;
            }
            default:
                // A new owner needs its own case; an unknown id throws, naming the id.
                throw new IllegalStateException("ScanTimeoutTask: no task for id " + id);
        }
    }
}
