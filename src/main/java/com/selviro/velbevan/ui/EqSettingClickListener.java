/*
 * Handles clicks on the EQ settings screen; the action code chooses the button. Code 0 closes the
 * screen, 1 resets or closes, 2 opens a rename dialog, and any other code shares the current
 * custom curve. The reset, rename and share paths rely on the activity's eqMode, selectedIndex,
 * its two dialog fragments and the seek bar binding.
 */
package com.selviro.velbevan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.velbevan.audio.R;

import core.AppContext;
import app.callback.CallbackDispatcher;
import bc.ActivityEqSettingBinding;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.EditTextDialogFragment;

public final class EqSettingClickListener implements View.OnClickListener {
    public final EqSettingActivity activity;
    public final int action;

    public EqSettingClickListener(EqSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch(action) {
            case 0:
                int defaultIndex = EqSettingActivity.DEFAULT_INDEX;
                activity.finish();
                return;

            case 1:
                // In custom mode this button asks for a reset instead of closing. Outside custom
                // mode it simply finishes the activity.
                if (activity.eqMode == 2) {
                    int index = activity.selectedIndex + 6;
                    // Only preset numbers 6 and 7 (selectedIndex 0 or 1) get the reset prompt. Any
                    // other index makes the tap do nothing.
                    if (index == 6 || index == 7) {
                        CommonDialogFragment dialog = activity.resultDialog;
                        // The isAdded check stops a quick second tap from showing the same
                        // fragment instance again.
                        if (!dialog.isAdded()) {
                            dialog.title = activity.getString(R.string.ml_reset);
                            dialog.message = activity.getString(R.string.ml_eq_reset);
                            dialog.showCancelButton = true;
                            dialog.showHeader = true;
                            // The user's answer comes back to the activity through a
                            // CallbackDispatcher built with code 23.
                            dialog.callback = new CallbackDispatcher(23, activity);
                            dialog.show(activity.getSupportFragmentManager(), activity.tag);
                        }
                    }
                    return;
                }
                activity.finish();
                return;

            case 2:
                EditTextDialogFragment dialog = activity.loadingDialog;
                if (dialog.isAdded()) {
                    return;
                }
                dialog.title = activity.getString(R.string.zln_eq_name);
                dialog.hint = activity.getString(R.string.zln_name_amend);
                dialog.setCancelable(true);
                // The entered name is delivered to the activity through a CallbackHandler built
                // with code 2.
                dialog.callback = new CallbackHandler(2, activity);
                dialog.show(activity.getSupportFragmentManager(), activity.tag);
                return;

            default:
                // Sharing needs custom mode, a selected slot and a logged-in user. Each failed
                // condition shows its own error message instead.
                if (activity.eqMode == 2 && activity.selectedIndex >= 0) {
                    if (AppContext.analytics.isLoggedIn()) {
                        float[] eqs = new float[10];
                        SeekBar[] bars = new SeekBar[10];
                        ActivityEqSettingBinding binding = (ActivityEqSettingBinding) activity.binding;
                        bars[0] = binding.sbEq1;
                        bars[1] = binding.sbEq2;
                        bars[2] = binding.sbEq3;
                        bars[3] = binding.sbEq4;
                        bars[4] = binding.sbEq5;
                        bars[5] = binding.sbEq6;
                        bars[6] = binding.sbEq7;
                        bars[7] = binding.sbEq8;
                        bars[8] = binding.sbEq9;
                        bars[9] = binding.sbEq10;
                        for (int i = 0; i < 10; i++) {
                            // Uses the same centred mapping as the band listener: a progress of 25
                            // becomes (25 − 50) × 24 / 100 = −6.0.
                            eqs[i] = (float)(bars[i].getProgress() - 50) * 24.0F / 100.0F;
                        }
                        Intent intent = new Intent(activity, EqContributeActivity.class);
                        // The ten gains are passed to the contribute screen as a float array extra
                        // named "eq_values".
                        intent.putExtra("eq_values", eqs);
                        activity.startActivity(intent);
                    } else {
                        activity.showResultDialog(false, activity.getString(R.string.ml_log_account), null);
                    }
                } else {
                    activity.showResultDialog(false, activity.getString(R.string.zln_eq_need_select_custom), null);
                }
                return;
        }
    }
}
