/*
 * Acts as three kinds of callback for the device settings screen. As a LiveData observer it passes
 * an Integer on to the activity's ANC UI update. As a confirm listener it submits a dispatcher
 * task to the view model's source. As an edit dialog callback it checks a new device name before
 * asking the device view model to apply it. The constructor's type argument is not kept, so every
 * instance behaves the same.
 */
package com.selviro.velbevan.ui;

import action.ActionCallback;
import app.devicedialog.ConfirmListener;
import app.devicedialog.EditDialogCallback;
import app.user.viewmodel.DeviceViewModel;
import com.selviro.lib.util.StringUtil;
import com.velbevan.audio.R;

public final class DeviceNameEditCallback implements androidx.lifecycle.Observer, ConfirmListener, EditDialogCallback {

    public final DeviceActivity activity;


    public DeviceNameEditCallback(DeviceActivity activity2, int type2) {
        this.activity = activity2;
    }


    @Override
    public final void onChanged(Object obj) {
        Integer value = (Integer) obj;
        DeviceActivity.updateAncUi(this.activity, value);
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        // Wraps this callback in a UiCallbackDispatcher built with code 1 and submits it to the
        // view model's source.
        this.activity.viewModel.source.submit(new UiCallbackDispatcher(1, this));
    }

    @Override
    public final void onTextEntered(String value) {
        // Null and empty names are rejected with a failure dialog before the length check runs.
        if (StringUtil.isNullOrEmpty(value)) {
            int classInit = DeviceActivity.DEFAULT_MODE;
            DeviceActivity deviceActivity = this.activity;
            deviceActivity.showResultDialog(false, deviceActivity.getString(R.string.ml_device_name_amend), null);
            return;
        }
        // the name is limited by its encoded byte length, not its character count
        int maxLength = 32;
        // getBytes uses the platform default charset, which is UTF-8 on Android. A 32-byte cap
        // therefore allows 32 ASCII characters but only 10 three-byte characters, since 11 would
        // take 33 bytes.
        byte[] bytes = value.getBytes();
        if (bytes.length > maxLength) {
            int classInit = DeviceActivity.DEFAULT_MODE;
            DeviceActivity deviceActivity2 = this.activity;
            deviceActivity2.showResultDialog(false, deviceActivity2.getString(R.string.device_name_limit_tips), null);
            return;
        }
        DeviceViewModel deviceViewModel = this.activity.mp3ViewModel;
        // The accepted name goes both into the request and into the ActionCallback, so the result
        // handler has the same value that was sent.
        deviceViewModel.primarySource.requestSetting(value, new ActionCallback(this, 14, value));
    }
}
