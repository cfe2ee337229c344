/*
 * Handles a tap on a device marker on the Baidu map. The MAC stored in the marker's extra info
 * picks a device from DeviceManager, that device becomes the view model's current device, and the
 * map is then centred on the tapped marker.
 */
package com.selviro.velbevan.ui;

import android.os.BaseBundle;

import com.selviro.velbevan.data.DeviceInfo;

import app.bluetooth.DeviceManager;
import app.user.viewmodel.DeviceFindViewModel;

public final class DeviceFindMarkerClickListener implements com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener {
  public final com.selviro.velbevan.ui.DeviceFindBaiduActivity activity;

  public DeviceFindMarkerClickListener(com.selviro.velbevan.ui.DeviceFindBaiduActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onMarkerClick(com.baidu.mapapi.map.Marker marker) {
    BaseBundle extraInfo = marker.getExtraInfo();
    DeviceFindViewModel viewModel = activity.viewModel;
    String mac = extraInfo.getString("mac");
    DeviceInfo info = DeviceManager.INSTANCE.getDeviceInfo(mac);
    // An unknown MAC leaves the current device unchanged, but the map still moves to the marker.
    if (info != null) {
      viewModel.deviceLiveData.setValue(info);
    }
    activity.moveMapTo(marker.getPosition().latitude, marker.getPosition().longitude);
    return false;
  }
}
