/*
 * Observer for the device scan screen: mode 0 feeds each scanned device list into the adapter, and
 * any other mode only logs.
 */
package com.selviro.velbevan.ui;

import android.os.Handler;
import android.util.Log;

import java.util.List;

public final class DeviceScanObserver implements androidx.lifecycle.Observer {
  public final int mode;

  public final com.selviro.velbevan.ui.DeviceScanActivity activity;

  public DeviceScanObserver(com.selviro.velbevan.ui.DeviceScanActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onChanged(java.lang.Object argObj) {
    switch (mode){
      case 0: {
        List list = (List) argObj;
        activity.deviceAdapter.submitList(list);
        // Once at least one device is found, every pending callback and message on the activity's
        // handler is removed; an empty or null list leaves them queued.
        if (list != null && !list.isEmpty()) {
          Handler handler = activity.handler;
          if (handler != null) {
            handler.removeCallbacksAndMessages(null);
          }
        }
        break;
      }
      default:
        Log.d(activity.tag, "updateScanUI: ");
        break;
    }
  }
}
