/*
 * Confirm callback for the location prompt that opens the system location settings through
 * LocationUtil; cancelling does nothing.
 */
package app.devicelist;

import com.selviro.lib.util.LocationUtil;

import app.devicedialog.ConfirmListener;

/**
 * 定位提示弹窗的确认回调：跳转系统定位设置页。
 */
public final class LocationSettingsListener implements ConfirmListener {
    public final DeviceListFragment f;

    public LocationSettingsListener(DeviceListFragment f) {
        this.f = f;
    }

    /**
     * requireContext throws if the fragment has detached before the user confirms.
     */
    @Override
    public final void onConfirm() {
        // 用户点"去设置"：跳转系统定位设置页
        LocationUtil.jumpLocationSetting(f.requireContext());
    }

    @Override
    public final void onCancel() {}
}
