/*
 * Click handler for the light-control screen whose construction mode picks the action: 0 closes
 * the screen, 1 and 2 send light pattern 1 or 2 through the view model's source, and any other
 * mode sends pattern 3.
 */
package com.selviro.velbevan.ui;

import android.view.View;

final class LightControlClickListener implements View.OnClickListener {
    public final int mode;
    public final LightControlActivity activity;

    public LightControlClickListener(LightControlActivity lightControlActivity, int i) {
        this.mode = i;
        this.activity = lightControlActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                LightControlActivity lightControlActivity = this.activity;
                int i = LightControlActivity.DEFAULT_VALUE;
                lightControlActivity.finish();
                return;
            case 1:
                this.activity.lightViewModel.source.setLightPattern((byte) 1);
                return;
            case 2:
                this.activity.lightViewModel.source.setLightPattern((byte) 2);
                return;
            // Modes 3 and above all land here, so each of them maps to pattern 3.
            default:
                this.activity.lightViewModel.source.setLightPattern((byte) 3);
                return;
        }
    }
}
