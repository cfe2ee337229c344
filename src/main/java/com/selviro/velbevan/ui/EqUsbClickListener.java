/*
 * Dispatches clicks on the USB EQ settings screen by action code. Code 0 closes the screen. Code 1
 * opens a reset confirmation dialog. Code 2 opens a name entry dialog. Any other code starts the
 * EQ contribution screen with a copy of the current band settings. Both dialogs are fragments kept
 * on the activity and reused, which is why each show is guarded by isAdded. Contributing needs EQ
 * mode 2 with a selected sound and a logged-in account, and each failed check shows a status
 * dialog instead.
 */
package com.selviro.velbevan.ui;

import android.content.Intent;
import android.view.View;

import core.AppContext;
import app.callback.CallbackDispatcher;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.EditTextDialogFragment;
import com.velbevan.audio.R;

public final class EqUsbClickListener implements View.OnClickListener {

    public final int action;

    public final EqUsbSettingActivity activity;


    public EqUsbClickListener(EqUsbSettingActivity activity2, int action2) {
        this.action = action2;
        this.activity = activity2;
    }


    @Override
    public final void onClick(View view) {
        int action2 = this.action;
        EqUsbSettingActivity activity2 = this.activity;
        switch (action2) {
            case 0:
                int classInit = EqUsbSettingActivity.DEFAULT_ZERO;
                activity2.finish();
                return;
            case 1:
                // The title, message, buttons and callback are set on every open, so the reused
                // fragment always shows fresh values. The user's choice goes to an
                // EqUsbEditDialogCallback created with code 0.
                CommonDialogFragment dialog = activity2.resetDialog;
                if (!dialog.isAdded()) {
                    dialog.title = activity2.getString(R.string.ml_reset);
                    dialog.message = activity2.getString(R.string.ml_eq_reset);
                    dialog.showCancelButton = true;
                    dialog.showHeader = true;
                    dialog.callback = new EqUsbEditDialogCallback(activity2, 0);
                    dialog.show(activity2.getSupportFragmentManager(), "EqUsbSettingActivity");
                    return;
                }
                return;
            case 2:
                // The entered name is delivered to a CallbackDispatcher built with code 24 and the
                // activity.
                EditTextDialogFragment editTextDialogFragment = activity2.nameDialog;
                if (!editTextDialogFragment.isAdded()) {
                    editTextDialogFragment.title = activity2.getString(R.string.zln_eq_name);
                    editTextDialogFragment.hint = activity2.getString(R.string.zln_name_amend);
                    editTextDialogFragment.setCancelable(true);
                    editTextDialogFragment.callback = new CallbackDispatcher(24, activity2);
                    editTextDialogFragment.show(activity2.getSupportFragmentManager(), "EqUsbSettingActivity");
                    return;
                }
                return;
            default:
                // only a selected custom EQ can be contributed
                if (activity2.mEqMode != 2 || activity2.selectedSoundPosition < 0) {
                    activity2.showStatusDialog(false, activity2.getString(R.string.zln_eq_need_select_custom), null);
                    return;
                }
                // The login check comes after the mode check. A user who is not on a selected
                // custom EQ sees that message even when logged out.
                if (!AppContext.analytics.isLoggedIn()) {
                    activity2.showStatusDialog(false, activity2.getString(R.string.ml_log_account), null);
                    return;
                }
                // Copies the first five entries of each band array into new arrays, so the extras
                // hold a snapshot of gain, frequency and Q. Every source array must hold at least
                // five entries, or arraycopy throws.
                float[] values = new float[5];
                int[] freqs = new int[5];
                float[] qs = new float[5];
                System.arraycopy(activity2.mBandGains, 0, values, 0, 5);
                System.arraycopy(activity2.mBandFrequencies, 0, freqs, 0, 5);
                System.arraycopy(activity2.mBandQualities, 0, qs, 0, 5);
                Intent intent = new Intent(activity2, EqContributeActivity.class);
                // EqContributeActivity has to read these same extra keys, so any key renamed here
                // must be renamed there too.
                intent.putExtra("eq_source_type", 1);
                intent.putExtra("pid", activity2.mPid);
                intent.putExtra("eq_values", values);
                intent.putExtra("eq_usb_freqs", freqs);
                intent.putExtra("eq_usb_qs", qs);
                activity2.startActivity(intent);
                return;
        }
    }
}
