// Stands in for the app's firmware-upgrade manager built on the vendor OTA library's
// BluetoothOTAManager (com.jieli.jl_bt_ota, not served). There is no OTA transport on the host:
// the stand-in checks that an RCSP device is in use and the firmware file is readable, reads the
// file through in blocks reporting progress, and ends the upgrade.
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.lib.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class JlOtaManager {
    public final RCSPController controller;
    public String firmwarePath;
    public boolean upgrading;

    public JlOtaManager(RCSPController controller) {
        this.controller = controller;
    }

    public void setFirmwarePath(String path) {
        this.firmwarePath = path;
    }

    public void startOTA(IUpgradeCallback callback) {
        BluetoothDevice device = controller == null ? null : controller.getUsingDevice();
        if (device == null) {
            callback.onError(new BaseError(1, 0, "no device in use"));
            return;
        }
        File file = firmwarePath == null ? null : new File(firmwarePath);
        if (file == null || !file.isFile() || file.length() == 0) {
            callback.onError(new BaseError(2, 0, "firmware file not found: " + firmwarePath));
            return;
        }
        upgrading = true;
        callback.onStartOTA();
        long total = file.length();
        long sent = 0;
        byte[] block = new byte[4096];
        try (FileInputStream in = new FileInputStream(file)) {
            int n;
            while (upgrading && (n = in.read(block)) > 0) {
                sent += n;
                callback.onProgress(1, sent * 100f / total);
            }
        } catch (IOException e) {
            upgrading = false;
            callback.onError(new BaseError(3, 0, e.toString()));
            return;
        }
        if (!upgrading) {
            callback.onCancelOTA();
            return;
        }
        upgrading = false;
        LogUtil.info("JlOtaManager", "upgrade of " + device.getAddress() + " done, " + sent + " bytes");
        callback.onStopOTA();
    }

    public void cancelOTA() {
        upgrading = false;
    }

    public void release() {
        upgrading = false;
        firmwarePath = null;
    }
}
