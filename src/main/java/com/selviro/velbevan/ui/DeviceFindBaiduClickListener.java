/*
 * Handles the buttons of a device-finding map screen, with the action code given at construction
 * picking the branch. Code 0 closes the screen. Code 1 opens the map chooser dialog at the view
 * model's location. Any other code recenters the map on the latest location value and restarts
 * location updates.
 */
package com.selviro.velbevan.ui;

import android.util.Pair;
import android.view.View;

import app.devicedialog.MapChooserDialogFragment;

public final class DeviceFindBaiduClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Every value other than 0 and 1 falls to the default branch.
     */
    public final int action;

    public final DeviceFindBaiduActivity activity;


    public DeviceFindBaiduClickListener(DeviceFindBaiduActivity activity2, int action2) {
        this.action = action2;
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int classInit = DeviceFindBaiduActivity.DEFAULT_VALUE;
                this.activity.finish();
                return;
            case 1:
                MapChooserDialogFragment mapChooserDialogFragment = this.activity.markerStore;
                // The dialog fragment is kept on the activity and reused, so a tap while it is
                // already attached does nothing rather than adding it a second time.
                if (!mapChooserDialogFragment.isAdded()) {
                    // The chooser opens the map apps at the place the screen shows, once that place is known.
                    Pair place = this.activity.viewModel.getLocation();
                    if (place != null) {
                        mapChooserDialogFragment.latitude = (Double) place.first;
                        mapChooserDialogFragment.longitude = (Double) place.second;
                        mapChooserDialogFragment.show(this.activity.getSupportFragmentManager(), this.activity.tag);
                    }
                    return;
                }
                return;
            default:
                // The LiveData's current value is null until a location has been posted. The map
                // moves only when a value exists, but startLocation runs either way.
                Pair latLng = (Pair) this.activity.viewModel.getLocationLiveData().getValue();
                if (latLng != null) {
                    this.activity.moveMapTo((Double) latLng.first, (Double) latLng.second);
                }
                this.activity.viewModel.startLocation();
                return;
        }
    }
}
