/*
 * Observer whose behaviour is fixed by the mode given when it is created, so one class can serve
 * several LiveData sources of the device-finding map screen. Mode 0 recentres the map and refills
 * the location and last-record-time labels from the view model. Mode 1 copies the earphones'
 * ringing state onto the near-find switch. Every other mode only refreshes the user's own
 * location.
 */
package com.selviro.velbevan.ui;

import android.util.Pair;
import android.widget.TextView;

import com.selviro.lib.util.DateUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.DeviceFindInfo;
import com.selviro.velbevan.data.DeviceInfo;

import bindings.DeviceFindViewBinding;
import model.DeviceAlertState;

public final class DeviceFindObserver2 implements androidx.lifecycle.Observer {
  public final int mode;

  public final com.selviro.velbevan.ui.DeviceFindBaiduActivity activity;

  public DeviceFindObserver2(com.selviro.velbevan.ui.DeviceFindBaiduActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onChanged(java.lang.Object argObj) {
    switch (mode){
      case 0: {
        // Mode 0 ignores the emitted value and reads the view model directly; the pair holds
        // latitude first and longitude second, in the order moveMapTo takes them.
        Pair location = activity.viewModel.getLocation();
        if (location != null) {
          activity.moveMapTo((Double) location.first, (Double) location.second);
        }
        TextView tvLocation = ((DeviceFindViewBinding) activity.binding).tvLocation;
        DeviceInfo info = (DeviceInfo) activity.viewModel.deviceLiveData.getValue();
        // With no current device, both labels are set to empty text.
        tvLocation.setText(info == null ? "" : info.getLocation());
        TextView tvRecordTime = ((DeviceFindViewBinding) activity.binding).tvTime;
        DeviceInfo recordInfo = (DeviceInfo) activity.viewModel.deviceLiveData.getValue();
        tvRecordTime.setText(recordInfo != null ? DateUtil.convertAbsoluteTime(recordInfo.getLastRecordTime()) : "");
        activity.updateMyLocation();
        break;
      }
      case 1: {
        DeviceFindInfo info = (DeviceFindInfo) argObj;
        LogUtil.info(activity.tag, "deviceFindInfo " + info);
        DeviceAlertState leftState = info.getLeftState();
        DeviceAlertState ringing = DeviceAlertState.RINGING;
        // The switch is on when either side is ringing; for example, left RINGING with right in
        // any other state still checks it.
        if (leftState != ringing && info.getRightState() != ringing) {
          ((DeviceFindViewBinding) activity.binding).swNearFind.setChecked(false);
        } else {
          ((DeviceFindViewBinding) activity.binding).swNearFind.setChecked(true);
        }
        break;
      }
      case 2:
        activity.updateMyLocation();
        break;
      default:
        activity.updateMyLocation();
        break;
    }
  }
}
