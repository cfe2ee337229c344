/*
 * Handles clicks on the user-info screen, with the mode given at construction picking the action.
 * Mode 0 closes the screen and mode 1 opens the photo chooser for anyone; every other mode first
 * requires the activity's loggedIn flag and otherwise shows the log-in prompt. Logged-in users can
 * edit the nickname, open the phone, e-mail or password screens, or open one of two confirmation
 * dialogs. Dialogs are held by the activity and reused, so each is configured and shown only when
 * it is not already added.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import app.devicedialog.ChoosePhotoDialog;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.EditTextDialogFragment;
import com.selviro.lib.util.ActivityUtil;
import com.velbevan.audio.R;

final class UserInfoClickListener implements View.OnClickListener {
    public final int mode;
    public final UserInfoActivity activity;

    public UserInfoClickListener(UserInfoActivity userInfoActivity, int i) {
        this.mode = i;
        this.activity = userInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                UserInfoActivity userInfoActivity = this.activity;
                int i = UserInfoActivity.DEFAULT_INDEX;
                userInfoActivity.finish();
                return;
            case 1:
                UserInfoActivity userInfoActivity2 = this.activity;
                // The photo chooser is created on first use and kept on the activity, so later
                // taps reuse the same instance and only replace its listener.
                if (userInfoActivity2.pictureSelectorHelper == null) {
                    userInfoActivity2.pictureSelectorHelper = new ChoosePhotoDialog();
                }
                if (!userInfoActivity2.pictureSelectorHelper.isAdded()) {
                    UserInfoCallback userInfoCallback = new UserInfoCallback(userInfoActivity2, 1);
                    ChoosePhotoDialog choosePhotoDialog = userInfoActivity2.pictureSelectorHelper;
                    choosePhotoDialog.listener = userInfoCallback;
                    choosePhotoDialog.show(userInfoActivity2.getSupportFragmentManager(), userInfoActivity2.tag);
                    return;
                }
                return;
            case 2:
                UserInfoActivity userInfoActivity3 = this.activity;
                if (userInfoActivity3.loggedIn) {
                    EditTextDialogFragment editTextDialogFragment = userInfoActivity3.resultDialog;
                    // A dialog already added is left alone, so repeat taps do nothing until it is
                    // gone.
                    if (!editTextDialogFragment.isAdded()) {
                        editTextDialogFragment.title = userInfoActivity3.getString(R.string.ml_nickname);
                        editTextDialogFragment.setCancelable(true);
                        // Text confirmed in this dialog goes to
                        // UserInfoDialogListener.onTextEntered, which drops empty input and sends
                        // the nickname update.
                        editTextDialogFragment.callback = new UserInfoDialogListener(userInfoActivity3, 1);
                        editTextDialogFragment.show(userInfoActivity3.getSupportFragmentManager(), userInfoActivity3.tag);
                        return;
                    }
                    return;
                }
                // When not logged in, the result dialog carries the log-in prompt, the same
                // fallback every mode from 3 on uses.
                userInfoActivity3.showResultDialog(false, userInfoActivity3.getString(R.string.ml_log_account), null);
                return;
            case 3:
                UserInfoActivity userInfoActivity4 = this.activity;
                // Modes 3, 4 and 5 differ only in the screen they open.
                if (userInfoActivity4.loggedIn) {
                    ActivityUtil.jump(userInfoActivity4, ModifyPhoneActivity.class);
                    return;
                } else {
                    userInfoActivity4.showResultDialog(false, userInfoActivity4.getString(R.string.ml_log_account), null);
                    return;
                }
            case 4:
                UserInfoActivity userInfoActivity5 = this.activity;
                if (userInfoActivity5.loggedIn) {
                    ActivityUtil.jump(userInfoActivity5, ModifyMailActivity.class);
                    return;
                } else {
                    userInfoActivity5.showResultDialog(false, userInfoActivity5.getString(R.string.ml_log_account), null);
                    return;
                }
            case 5:
                UserInfoActivity userInfoActivity6 = this.activity;
                if (userInfoActivity6.loggedIn) {
                    ActivityUtil.jump(userInfoActivity6, ModifyPasswordActivity.class);
                    return;
                } else {
                    userInfoActivity6.showResultDialog(false, userInfoActivity6.getString(R.string.ml_log_account), null);
                    return;
                }
            case 6:
                UserInfoActivity userInfoActivity7 = this.activity;
                if (userInfoActivity7.loggedIn) {
                    UserInfoCallback userInfoCallback2 = new UserInfoCallback(userInfoActivity7, 0);
                    // Mode 6 and the default share this one dialog, so whichever shows it last
                    // sets its message, title and callback; mode 6 never sets showHeader, so it
                    // keeps whatever value an earlier default-mode use left.
                    CommonDialogFragment commonDialogFragment = userInfoActivity7.loadingDialog;
                    if (!commonDialogFragment.isAdded()) {
                        commonDialogFragment.message = userInfoActivity7.getString(R.string.ml_dialog_close);
                        commonDialogFragment.setCancelable(true);
                        commonDialogFragment.confirmText = userInfoActivity7.getString(R.string.ml_ok);
                        commonDialogFragment.title = userInfoActivity7.getString(R.string.ml_logout);
                        // Confirming this dialog is handed to a UserInfoCallback in mode 0.
                        commonDialogFragment.callback = userInfoCallback2;
                        commonDialogFragment.show(userInfoActivity7.getSupportFragmentManager(), userInfoActivity7.tag);
                        return;
                    }
                    return;
                }
                userInfoActivity7.showResultDialog(false, userInfoActivity7.getString(R.string.ml_log_account), null);
                return;
            default:
                UserInfoActivity userInfoActivity8 = this.activity;
                if (userInfoActivity8.loggedIn) {
                    CommonDialogFragment commonDialogFragment2 = userInfoActivity8.loadingDialog;
                    if (!commonDialogFragment2.isAdded()) {
                        commonDialogFragment2.message = userInfoActivity8.getString(R.string.ml_dialog_logout);
                        commonDialogFragment2.setCancelable(true);
                        commonDialogFragment2.showHeader = true;
                        commonDialogFragment2.title = userInfoActivity8.getString(R.string.ml_tips);
                        // Confirming here runs UserInfoDialogListener mode 0, which logs out and
                        // returns to the login screen.
                        commonDialogFragment2.callback = new UserInfoDialogListener(userInfoActivity8, 0);
                        commonDialogFragment2.show(userInfoActivity8.getSupportFragmentManager(), userInfoActivity8.tag);
                        return;
                    }
                    return;
                }
                userInfoActivity8.showResultDialog(false, userInfoActivity8.getString(R.string.ml_log_account), null);
                return;
        }
    }
}
