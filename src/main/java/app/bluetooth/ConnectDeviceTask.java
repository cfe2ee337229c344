/*
 * Runnable that sets the RCSP controller's Bluetooth manager to a default option with priority 1
 * and device authentication on, then asks the controller to connect the given device. Both kind
 * branches run identical steps, so kind does not change the outcome. DatabaseInitTask runs it with
 * kind 0 for a saved device that is already connected.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

public final class ConnectDeviceTask implements Runnable {

    public final RCSPController controller;
    public final BluetoothDevice device;

    public final int kind;

    public ConnectDeviceTask(RCSPController controller, BluetoothDevice device, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.device = device;
    }

    public void run() {
        switch (kind) {
            case 0:
                BluetoothOption option = BluetoothOption.createDefaultOption().setPriority(1).setUseDeviceAuth(true);
                // The option is configured before connectDevice is called, so the connect request
                // runs with it already set.
                controller.getBluetoothManager().configure(option);
                controller.connectDevice(device);
                break;
            default:
                option = BluetoothOption.createDefaultOption().setPriority(1).setUseDeviceAuth(true);
                controller.getBluetoothManager().configure(option);
                controller.connectDevice(device);
                break;
        }
    }
}
