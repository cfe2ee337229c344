package com.google.android.material.datepicker;

import android.app.Activity;
import android.view.View;

/**
 * The project's own click listener of the back arrows of the AI list screens: it closes the screen
 * in target. Ids 7 AuthDeviceListActivity, 9 FeedbackActivity, 10 LogFileActivity; ids 8
 * (CallTransInfoList), 11 (Record) and 12 (SimulInterpList) are those screens' cases.
 */
public final class s_2 implements View.OnClickListener {
    public final int id;
    public final Object target;

    public s_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 7:
            case 9:
            case 10:
                ((Activity) target).finish();
                break;
            default:
                break;
        }
    }
}
