/*
 * Observes several LiveData streams of the device-find screen with one class, where the type code
 * picks how each new value is handled. Type 0 takes a DeviceInfo, moves the camera to its parsed
 * location and fills the location, time and title text views. Type 1 mirrors the earbuds' ring
 * state into the near-find switch. Every other type only refreshes the distance through the
 * activity. The binding, view model and updateDistance all come from the activity passed in.
 */
package com.selviro.velbevan.ui;

import android.util.Pair;

import databinding.DeviceFindBinding;
import model.DeviceAlertState;
import app.user.viewmodel.DeviceFindViewModel;
import com.selviro.lib.util.DateUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.DeviceFindInfo;
import com.selviro.velbevan.data.DeviceInfo;

public final class DeviceFindObserver implements androidx.lifecycle.Observer {

    /**
     * Selects the branch in onChanged. It must match the LiveData this observer is attached to,
     * because obj is cast according to it.
     */
    public final int type;

    public final DeviceFindActivity activity;


    public DeviceFindObserver(DeviceFindActivity activity2, int type2) {
        this.type = type2;
        this.activity = activity2;
    }


    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                DeviceInfo deviceInfo = (DeviceInfo) obj;
                DeviceFindActivity deviceFindActivity = this.activity;
                Pair deviceLatLon = DeviceFindViewModel.parseLocation(deviceInfo);
                if (deviceLatLon != null) {
                    deviceFindActivity.moveCamera((Double) deviceLatLon.first, (Double) deviceLatLon.second);
                }
                DeviceFindBinding deviceFindBinding = (DeviceFindBinding) this.activity.binding;
                DeviceFindActivity deviceFindActivity2 = this.activity;
                // The location and time text come from the view model's current deviceLiveData
                // value, not from obj, and fall back to an empty string when that value is null.
                // The title, by contrast, uses obj directly.
                DeviceInfo value = (DeviceInfo) deviceFindActivity2.viewModel.deviceLiveData.getValue();
                deviceFindBinding.tvLocation.setText(!(value == null) ? value.getLocation() : "");
                DeviceFindBinding deviceFindBinding2 = (DeviceFindBinding) this.activity.binding;
                DeviceFindActivity deviceFindActivity3 = this.activity;
                DeviceInfo info = (DeviceInfo) deviceFindActivity3.viewModel.deviceLiveData.getValue();
                deviceFindBinding2.tvTime.setText(!(info == null) ? DateUtil.convertAbsoluteTime(info.getLastRecordTime()) : "");
                ((DeviceFindBinding) this.activity.binding).tvTitleLocation.setText(deviceInfo.getDeviceName());
                // The distance readout is refreshed after every device update, the same call the
                // types 2 and up make.
                this.activity.updateDistance();
                return;
            }
            case 1: {
                DeviceFindInfo deviceFindInfo = (DeviceFindInfo) obj;
                int classInit = DeviceFindActivity.FIND_DEFAULT_INDEX;
                this.activity.getClass();
                // Logs the whole find info before acting on it. The switch is turned off for any
                // state pair in which neither side is RINGING.
                LogUtil.info(this.activity.tag, "deviceFindInfo " + deviceFindInfo);
                // the switch is on while either earbud is ringing
                if (deviceFindInfo.getLeftState() == DeviceAlertState.RINGING || deviceFindInfo.getRightState() == DeviceAlertState.RINGING) {
                    ((DeviceFindBinding) this.activity.binding).swNearFind.setChecked(true);
                    return;
                }
                ((DeviceFindBinding) this.activity.binding).swNearFind.setChecked(false);
                return;
            }
            // Types 2 and above behave the same and only recompute the distance shown.
            case 2: {
                int classInit = DeviceFindActivity.FIND_DEFAULT_INDEX;
                this.activity.updateDistance();
                return;
            }
            default: {
                int classInit = DeviceFindActivity.FIND_DEFAULT_INDEX;
                this.activity.updateDistance();
                return;
            }
        }
    }
}
