/*
 * Wraps an app.device2 CallTransDao that BluetoothManager.notifyScanResult refreshes for each
 * subscriber.
 */
package app.core;

import app.device2.CallTransDao;

public final class ScanSubscriber {

   public final CallTransDao callTransDao;

   public ScanSubscriber(CallTransDao callTransDao) {
      this.callTransDao = callTransDao;
   }
}
