/*
 * Reacts to the user-info screen's dialogs: entered text becomes a nickname update, and a confirm
 * either logs out in mode 0 or opens the camera in any other mode.
 */
package com.selviro.velbevan.ui;

import core.AppContext;
import app.barcode.Prefs;
import app.bluetooth.ActivityCallbacksHolder;
import app.bluetooth.ActivityTracker;
import app.devicedialog.ConfirmListener;
import app.devicedialog.EditDialogCallback;
import app.user.viewmodel.UserEditCallback;
import app.user.viewmodel.UserViewModel;
import com.bumptech.glide.manager.Analytics;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.StringUtil;

public final class UserInfoDialogListener implements ConfirmListener, EditDialogCallback {
    public final int mode;
    public final UserInfoActivity activity;

    public UserInfoDialogListener(UserInfoActivity userInfoActivity, int i) {
        this.mode = i;
        this.activity = userInfoActivity;
    }

    @Override
    public final void onTextEntered(String str) {
        // Null or empty text is dropped without a request; otherwise the API call is enqueued and
        // its reply handled by a UserEditCallback.
        if (!StringUtil.isNullOrEmpty(str)) {
            UserViewModel userViewModel = this.activity.viewModel;
            Prefs prefs = new Prefs(this, 15, str);
            userViewModel.api.updateNickname(str).enqueue(new UserEditCallback(prefs, str, 3));
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        switch (this.mode) {
            case 0:
                UserViewModel userViewModel = this.activity.viewModel;
                // The logout request is only enqueued; local user data, the logged-in flag and the
                // open screens are cleared at once without waiting for its reply.
                userViewModel.api.logout().enqueue(new CallbackHandler(17, userViewModel));
                Analytics analytics = AppContext.analytics;
                analytics.clearUserData();
                // The login screen is started before this activity and every tracked UserInfo and
                // Home activity are finished, so it is the screen that remains.
                ActivityUtil.jump(this.activity, LoginActivity.class);
                analytics.setLoggedIn(false);
                this.activity.finish();
                ActivityTracker activityTracker = ActivityCallbacksHolder.callbacks;
                activityTracker.finishActivities(UserInfoActivity.class);
                activityTracker.finishActivities(HomeActivity.class);
                return;
            default:
                UserInfoActivity userInfoActivity = this.activity;
                int i = UserInfoActivity.DEFAULT_INDEX;
                userInfoActivity.openCamera3();
                return;
        }
    }
}
