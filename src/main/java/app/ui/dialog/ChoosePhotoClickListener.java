/*
 * Click handler shared by the three options of PickerDialog, told apart by the action code given
 * at construction: 0 only dismisses, 1 opens the camera and any other value opens the gallery.
 * Each branch dismisses the picker first and then works through the picker's presenter and its
 * UserInfoActivity. With no presenter set, nothing happens after dismissal.
 */
package app.ui.dialog;

import android.view.View;

import com.selviro.ai.ui.UserInfoActivity;
import com.velbevan.audio.R;

import app.callback.CallbackDispatcher;
import app.callback.UserInfoEditCallback;

import permission.PermissionUtils;

public final class ChoosePhotoClickListener implements View.OnClickListener {

    public final int action;
    public final PickerDialog dialog;

    public ChoosePhotoClickListener(PickerDialog dialog, int id) {
        this.action = id;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                PickerDialog pickerDialog = this.dialog;
                int position = PickerDialog.position;
                pickerDialog.dismiss();
                break;
            }
            case 1: {
                PickerDialog pickerDialog = this.dialog;
                int position = PickerDialog.position;
                pickerDialog.dismiss();
                UserInfoEditCallback presenter = pickerDialog.presenter;
                if (presenter != null) {
                    UserInfoEditCallback callback = presenter;
                    UserInfoActivity activity = presenter.activity;
                    // The result is compared with 0, the platform's permission-granted value.
                    boolean granted = PermissionUtils.checkSelfPermission(activity, "android.permission.CAMERA") == 0;
                    // Without camera permission the camera is not opened. Instead the activity's
                    // shared tip dialog explains why, with a cancel button and a
                    // CallbackDispatcher with code 5 bound to the presenter as its callback.
                    if (!granted) {
                        String msg = activity.getString(R.string.camera_permission_prompt2);
                        CallbackDispatcher listener = new CallbackDispatcher(5, callback);
                        CommonMessageDialog msgDialog = activity.tipDialog;
                        // Skips reconfiguring and showing when the tip dialog is already attached,
                        // so repeated taps do not show it twice.
                        if (!msgDialog.isAdded()) {
                            msgDialog.iconRes = 0;
                            msgDialog.showCancel = true;
                            msgDialog.title = activity.getString(R.string.ai_tip);
                            msgDialog.message = msg;
                            msgDialog.callback = listener;
                            msgDialog.show(activity.getSupportFragmentManager(), activity.tag);
                        }
                        return;
                    }

                    UserInfoActivity.openCamera2(activity);
                }
                break;
            }
            // Action code 2 from PickerDialog ends up here, as does any other code.
            default: {
                PickerDialog pickerDialog = this.dialog;
                int position = PickerDialog.position;
                pickerDialog.dismiss();
                UserInfoEditCallback presenter = pickerDialog.presenter;
                if (presenter != null) {
                    UserInfoActivity activity = presenter.activity;
                    activity.resultLauncher.launch(activity.galleryLauncher);
                }
            }
        }

    }
}
