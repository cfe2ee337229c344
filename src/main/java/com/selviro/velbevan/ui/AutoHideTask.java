package com.selviro.velbevan.ui;

/**
 * Posted by DeviceActivity 2000 ms after a tab of a three-tab row was picked (while the choice
 * is sent, only the picked tab stays enabled): gives every tab of that row back its enabled state.
 * Id 1 (modeHideTask) is the play-order row of setAncTabSelected, id 2 (eqHideTask) the row of
 * setOrderTabSelected; id 0 (ancHideTask) restores both rows.
 */
public final class AutoHideTask implements Runnable {

    public final DeviceActivity activity;

    public final int type;

    public AutoHideTask(DeviceActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void run() {
        // Every branch below reads views through binding, so nothing runs while it is null.
        if (activity.binding == null) {
            return;
        }
        // Id 3 (controlsRunnable) enables the media buttons again 3000 ms after the lyrics tab.
        if (type == 3) {
            activity.setControlsEnabled(true);
            return;
        }
        // Every type except 2 (so 0 and 1) re-enables the play-order row; a type outside 0 to 3
        // restores both rows, like 0.
        if (type != 2) {
            activity.binding.llOrderLeft.setEnabled(true);
            activity.binding.llRandomCenter.setEnabled(true);
            activity.binding.llSingleRight.setEnabled(true);
        }
        // Every type except 1 (so 0 and 2) re-enables the ANC row; type 0 passes both checks.
        if (type != 1) {
            activity.binding.llAncLeft.setEnabled(true);
            activity.binding.llAncCenter.setEnabled(true);
            activity.binding.llAncRight.setEnabled(true);
        }
    }
}
