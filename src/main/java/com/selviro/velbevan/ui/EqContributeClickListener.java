/*
 * Handles clicks on the EQ contribution screen by the type given at construction. Types 0 and 1
 * both close the activity, and any other value opens a submit confirmation. The dialog is the
 * activity's single reused messageDialog, filled in before each show, and its reply goes to a
 * CallbackHandler of kind 1 bound to the activity.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import com.velbevan.audio.R;

import app.devicedialog.CommonDialogFragment;

public final class EqContributeClickListener implements View.OnClickListener {

    public final int clickType;

    public final EqContributeActivity activity;

    public EqContributeClickListener(EqContributeActivity eqContributeActivity, int i) {
        this.clickType = i;
        this.activity = eqContributeActivity;
    }

    @Override
    public final void onClick(View view) {
        EqContributeActivity eqContributeActivity = this.activity;
        switch (this.clickType) {
            case 0:
                int i = EqContributeActivity.DEFAULT_INDEX;
                eqContributeActivity.finish();
                return;
            case 1:
                int i2 = EqContributeActivity.DEFAULT_INDEX;
                eqContributeActivity.finish();
                return;
            default:
                CommonDialogFragment commonDialogFragment = eqContributeActivity.messageDialog;
                // Skips the set-up when the fragment is already added, so repeated taps neither
                // show the same instance twice nor overwrite its fields while it is visible.
                if (!commonDialogFragment.isAdded()) {
                    commonDialogFragment.title = eqContributeActivity.getString(R.string.ml_submit);
                    commonDialogFragment.message = eqContributeActivity.getString(R.string.zln_eq_submit);
                    commonDialogFragment.showCancelButton = true;
                    commonDialogFragment.showHeader = true;
                    commonDialogFragment.callback = new CallbackHandler(1, eqContributeActivity);
                    // The tag identifies this dialog in the activity's fragment manager.
                    commonDialogFragment.show(eqContributeActivity.getSupportFragmentManager(), "EqContributeActivity");
                    return;
                }
                return;
        }
    }
}
