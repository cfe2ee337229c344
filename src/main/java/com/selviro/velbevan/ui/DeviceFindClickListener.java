/*
 * Handles the buttons of the device-find map screen by action code. Code 0 closes the screen. Code
 * 1 moves the camera to the latest location value and restarts location updates. Any other code
 * opens the map chooser dialog at the view model's location. The action codes differ from the
 * other map screen's listener, where 1 opens the chooser instead.
 */
package com.selviro.velbevan.ui;

import android.util.Pair;
import android.view.View;

import app.devicedialog.MapChooserDialogFragment;

public final class DeviceFindClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch. Codes 2 and up all open the chooser.
     */
    public final int action;

    public final DeviceFindActivity activity;


    public DeviceFindClickListener(DeviceFindActivity activity2, int action2) {
        this.action = action2;
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int classInit = DeviceFindActivity.FIND_DEFAULT_INDEX;
                this.activity.finish();
                return;
            case 1:
                // Null until a location has been posted. The camera moves only when a value
                // exists, while startLocation is called in both cases.
                Pair latLon = (Pair) this.activity.viewModel.getLocationLiveData().getValue();
                if (latLon != null) {
                    this.activity.moveCamera((Double) latLon.first, (Double) latLon.second);
                }
                this.activity.viewModel.startLocation();
                return;
            default:
                Pair latLon2 = this.activity.viewModel.getLocation();
                if (latLon2 != null) {
                    double lat = ((Double) latLon2.first).doubleValue();
                    double lng = ((Double) latLon2.second).doubleValue();
                    MapChooserDialogFragment mapChooserDialogFragment = this.activity.remoteFindHelper;
                    // The chooser opens only when it is not already attached and the activity's
                    // resumed flag is set. Otherwise the tap is dropped and not queued for later.
                    if (!mapChooserDialogFragment.isAdded() && this.activity.resumed) {
                        mapChooserDialogFragment.latitude = lat;
                        mapChooserDialogFragment.longitude = lng;
                        mapChooserDialogFragment.show(this.activity.getSupportFragmentManager(), this.activity.tag);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
