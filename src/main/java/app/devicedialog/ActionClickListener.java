/*
 * Handles the two buttons of DeviceSelectDialogFragment. Code 0 just closes the dialog. Any other
 * code tries to open the device-finding screen for the selected device's MAC, sending the user
 * first to the host fragment's location-disabled dialog or its location permission prompt when
 * needed, and then closes the dialog.
 */
package app.devicedialog;

import android.content.Intent;
import android.view.View;

import app.devicelist.DeviceListFragment;
import app.devicelist.PermissionConfirmListener;
import app.ui.AudioPlayer;
import app.util.StringUtils;

import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LocationUtil;
import com.selviro.velbevan.ui.DeviceFindActivity;
import com.velbevan.audio.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; DeviceSelectDialogFragment passes 0 for cancel and 1 for confirm.
     */
    public final int action;

    public final DeviceSelectDialogFragment dialog;

    public ActionClickListener(DeviceSelectDialogFragment dialog, int code) {
        action = code;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int i = DeviceSelectDialogFragment.ZERO_INDEX;
                this.dialog.dismiss();
                break;
            default:
                if (dialog.selectedDevice != null) {
                    if (dialog.host != null) {
                        DeviceListFragment fragment = dialog.host.fragment;
                        String mac = dialog.selectedDevice.getMac();
                        // Checks run in order: location services, then location permission, then
                        // address format; a MAC that fails the format check does nothing.
                        if (!LocationUtil.isLocationOpen(fragment.requireContext())) {
                            fragment.showLocationDisabledDialog();
                        } else if (AudioPlayer.hasPermissions(fragment.requireContext(), StringUtils.LOCATION_PERMISSIONS)) {
                            if (BluetoothUtil.isBluetoothAddress(mac)) {
                                Intent intent = new Intent(fragment.requireContext(), DeviceFindActivity.class);
                                intent.putExtra("mac", mac);
                                fragment.startActivity(intent);
                            }
                        } else {
                            fragment.showPermissionDialog(fragment.getString(R.string.ml_location_permission_prompt),
                                    new PermissionConfirmListener(fragment, mac, 1));
                        }
                    }
                }
                // Runs even when no device is selected or no host is set, so confirm always closes
                // the dialog.
                dialog.dismiss();
                break;
        }
    }
}
