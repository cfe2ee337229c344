/*
 * Handles taps on the user info screen, with action choosing the button. Action 0 closes the
 * screen, 1 opens a picker and 2 edits the nickname. Actions 3 and 4 confirm logout and account
 * deletion through one shared message dialog, and the rest open the phone, email or password edit
 * screens. Each dialog is shown only when it is not already added, so repeated taps do not stack
 * copies.
 */
package app.callback;

import android.view.View;

import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.velbevan.audio.R;

import app.ui.dialog.CommonEditDialog;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.PickerDialog;
import app.common.ActivityUtils;

public final class UserInfoClickListener implements View.OnClickListener {
   public final UserInfoActivity activity;
   public final int action;

   public UserInfoClickListener(UserInfoActivity activity, int action) {

      this.action = action;
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      UserInfoActivity userInfoActivity;
      int unsetId;
      switch (this.action) {
         case 0:
            userInfoActivity = this.activity;
            unsetId = UserInfoActivity.UNSET_ID;
            userInfoActivity.finish();
            break;
         case 1:
            userInfoActivity = this.activity;
            // The presenter of the picker is set after show is called and only when the picker was
            // not already added; a tap while it is showing leaves the earlier presenter in place.
            PickerDialog pickerDialog = userInfoActivity.lazyHelper;
            if (!pickerDialog.isAdded()) {
               pickerDialog.show(userInfoActivity.getSupportFragmentManager(), userInfoActivity.tag);
               pickerDialog.presenter = new UserInfoEditCallback(userInfoActivity, 1);
            }
            break;
         case 2:
            userInfoActivity = this.activity;
            CommonEditDialog editDialog = userInfoActivity.pickerHelper;
            if (!editDialog.isAdded()) {
               // Title, hint and the UserInfoEditCallback of kind 2 are all set before show, so
               // the dialog has them when it is created.
               editDialog.title = userInfoActivity.getString(R.string.ai_nickname);
               editDialog.hint = userInfoActivity.getString(R.string.ai_please_input_nickname);
               editDialog.listener = new UserInfoEditCallback(userInfoActivity, 2);
               editDialog.show(userInfoActivity.getSupportFragmentManager(), userInfoActivity.tag);
            }
            break;
         case 3:
            userInfoActivity = this.activity;
            unsetId = UserInfoActivity.UNSET_ID;
            String logoutTip = userInfoActivity.getString(R.string.ai_logout_tip);
            // The logout callback is built before the check. If the dialog is already showing,
            // that callback is dropped and the dialog keeps its current one.
            UserInfoPhotoCallback logoutCallback = new UserInfoPhotoCallback(userInfoActivity, 2);
            // tipDialog is created lazily and shared with the delete-account path, which also
            // rewrites its title, message and callback.
            if (userInfoActivity.tipDialog == null) {
               userInfoActivity.tipDialog = new CommonMessageDialog();
            }

            if (!userInfoActivity.tipDialog.isAdded()) {
               userInfoActivity.tipDialog.title = userInfoActivity.getString(R.string.ai_tip);
               CommonMessageDialog logoutDialog = userInfoActivity.tipDialog;
               logoutDialog.message = logoutTip;
               logoutDialog.callback = logoutCallback;
               logoutDialog.show(userInfoActivity.getSupportFragmentManager(), userInfoActivity.tag);
            }
            break;
         case 4:
            userInfoActivity = this.activity;
            // Like logout, the delete-account path checks isAdded before show. It reuses
            // the same shared tip dialog and replaces its callback.
            if (userInfoActivity.tipDialog == null) {
               userInfoActivity.tipDialog = new CommonMessageDialog();
            }

            CommonMessageDialog deleteDialog = userInfoActivity.tipDialog;
            if (!deleteDialog.isAdded()) {
               deleteDialog.title = userInfoActivity.getString(R.string.ai_tip);
               deleteDialog.message = userInfoActivity.getString(R.string.ai_delete_account_tip);
               // Whichever of logout or delete last shows the dialog owns its callback: a
               // UserInfoEditCallback of kind 3 here, or a UserInfoPhotoCallback of kind 2 for
               // logout.
               deleteDialog.callback = new UserInfoEditCallback(userInfoActivity, 3);
               deleteDialog.show(userInfoActivity.getSupportFragmentManager(), userInfoActivity.tag);
            }
            break;
         case 5:
            userInfoActivity = this.activity;
            unsetId = UserInfoActivity.UNSET_ID;
            ActivityUtils.startActivity(userInfoActivity, EditPhoneActivity.class);
            break;
         case 6:
            userInfoActivity = this.activity;
            unsetId = UserInfoActivity.UNSET_ID;
            ActivityUtils.startActivity(userInfoActivity, EditEmailActivity.class);
            break;
         // Any action outside 0 to 6 opens the password edit screen.
         default:
            userInfoActivity = this.activity;
            unsetId = UserInfoActivity.UNSET_ID;
            ActivityUtils.startActivity(userInfoActivity, EditPasswordActivity.class);
      }

   }
}
