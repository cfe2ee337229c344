/*
 * Gathers Bluetooth state. Construction takes the default adapter and its LE scanner, then creates
 * a handler, a delayed task, profile listeners of types 0 and 1, and a mode-0 scan callback, each
 * tied to this instance. The static notifyScanResult walks the shared listeners set as
 * ScanSubscribers; when scanning is enabled, it clears the stored device id for a matching device
 * in state 0 and refreshes the connected device.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Handler;

import java.util.HashSet;

import helper.DelayedTask;

public final class BluetoothManager {
   /**
    * notifyScanResult casts every element to ScanSubscriber, so any other type added here throws
    * ClassCastException there.
    */
   public static final HashSet listeners = new HashSet<>();
   public final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
   public final BluetoothLeScanner leScanner = this.adapter.getBluetoothLeScanner();
   public final androidx.appcompat.app.g0_2 stateHelper = new androidx.appcompat.app.g0_2(this);
   public final Handler handler = new Handler();
   public final DelayedTask delayedTask = new DelayedTask(14, this);
   public final BluetoothProfileListener a2dpListener = new BluetoothProfileListener(this, 0);
   public final BluetoothProfileListener headsetListener = new BluetoothProfileListener(this, 1);
   public final BleScanCallback scanCallback = new BleScanCallback(0, this);

   public static void notifyScanResult(BluetoothDevice bluetoothDevice, int i) {
      for (ScanSubscriber subscriber : (HashSet<ScanSubscriber>) listeners) {
         subscriber.getClass();
         if (!AppConfig.settings.scanEnabled) {
            continue;
         }
         String address = bluetoothDevice.getAddress();
         AuthManager authManager = AuthManagerHolder.authManager;
         // Forget the stored device when it reports state 0
         if (address.equals(authManager.deviceId) && i == 0) {
            authManager.setDeviceId("");
         }
         subscriber.callTransDao.refreshConnectedDevice();
      }
   }
}
