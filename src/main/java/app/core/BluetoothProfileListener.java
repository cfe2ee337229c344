/*
 * Logs profile service connect and disconnect callbacks through FeatureLog, branching on the
 * profile type given at construction. On connect, type 0 casts the proxy to BluetoothA2dp and any
 * other type casts it to BluetoothHeadset, and the proxy goes no further than that local. The
 * owning manager is only dereferenced, so a callback's sole effect on it is a NullPointerException
 * if it is null.
 */
package app.core;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import app.audio.FeatureLog;

public final class BluetoothProfileListener implements BluetoothProfile.ServiceListener {

   // 0 listens for the A2DP profile, anything else for the headset profile
   public final int profileType;

   public final BluetoothManager manager;

   public BluetoothProfileListener(BluetoothManager bluetoothManager, int i) {
      this.profileType = i;
      this.manager = bluetoothManager;
   }

   @Override
   public final void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
      // The cast must match the delivered proxy, so this listener has to be registered for the
      // profile its type names, or ClassCastException follows.
      switch (this.profileType) {
         case 0:
            FeatureLog.logInfo("BluetoothManager", "onServiceConnected i = " + i + " profile =" + bluetoothProfile);
            BluetoothA2dp bluetoothA2dp = (BluetoothA2dp) bluetoothProfile;
            this.manager.getClass();
            break;

         default:
            FeatureLog.logInfo("BluetoothManager", "onServiceConnected i = " + i + " profile =" + bluetoothProfile);
            BluetoothHeadset bluetoothHeadset = (BluetoothHeadset) bluetoothProfile;
            this.manager.getClass();
            break;
      }
   }

   @Override
   public final void onServiceDisconnected(int i) {
      // Both branches log the same message, so the type makes no difference on disconnect.
      switch (this.profileType) {
         case 0:
            FeatureLog.logInfo("BluetoothManager", "onServiceDisconnected i = " + i);
            this.manager.getClass();
            break;
         default:
            FeatureLog.logInfo("BluetoothManager", "onServiceDisconnected i = " + i);
            this.manager.getClass();
            break;
      }
   }
}
