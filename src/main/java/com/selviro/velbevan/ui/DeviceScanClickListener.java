/*
 * One click listener serves two buttons of the scan screen, with the action code given at
 * construction choosing which.
 */
package com.selviro.velbevan.ui;

import android.view.View;

public final class DeviceScanClickListener implements View.OnClickListener {

    public final int action;

    public final DeviceScanActivity activity;

    public DeviceScanClickListener(final DeviceScanActivity context, final int action) {
        this.action = action;
        activity = context;
    }

    @Override
    public void onClick(final View view) {
        // Action 0 closes the screen; every other code starts a new scan through the activity's
        // view model.
        switch (action) {
            case 0:
                activity.finish();
                break;

            default:
                activity.viewModel.startScan();
        }
    }

}
