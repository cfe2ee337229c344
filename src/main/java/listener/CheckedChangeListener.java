package listener;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.core.AppConfig;
import device.headset.SwitchState;
import model.DeviceAlertState;
import prefs.Prefs;

/**
 * The checked-change listener shared by several screens; id picks the screen and the switch:
 * 1 AI login password preview, 2 AI settings voice assistant, 3 and 4 the near-find ring of the
 * two find screens, 6 login password preview, 7 more settings dual device.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final Object target;
    public final int id;

    public CheckedChangeListener(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    /** Shows the password as plain text while the box is checked; the cursor stays at the end. */
    private static void showPassword(EditText editText, boolean show) {
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (id) {
            case 1: {
                com.selviro.ai.ui.LoginActivity activity = (com.selviro.ai.ui.LoginActivity) target;
                showPassword(((lb.LoginBinding) activity.presenter).tvPassword, checked);
                return;
            }
            case 2: {
                // Only a user's tap is stored, not the state restored by setChecked.
                if (!button.isPressed()) {
                    return;
                }
                com.selviro.ai.ui.SettingsActivity activity = (com.selviro.ai.ui.SettingsActivity) target;
                AppConfig.config.voiceAssistantEnabled = checked;
                // FeatureAi.init reads the assistant state back from this key.
                Prefs.getInstance().putBoolean("voice_wake_up", checked);
                activity.presenter.llVoiceWakeup.setVisibility(checked ? View.VISIBLE : View.GONE);
                return;
            }
            case 3: {
                if (!button.isPressed()) {
                    return;
                }
                com.selviro.velbevan.ui.DeviceFindActivity activity = (com.selviro.velbevan.ui.DeviceFindActivity) target;
                if (activity.viewModel != null) {
                    activity.viewModel.updateRingState(checked ? DeviceAlertState.RINGING : DeviceAlertState.NORMAL);
                }
                return;
            }
            case 4: {
                if (!button.isPressed()) {
                    return;
                }
                com.selviro.velbevan.ui.DeviceFindBaiduActivity activity = (com.selviro.velbevan.ui.DeviceFindBaiduActivity) target;
                if (activity.viewModel != null) {
                    activity.viewModel.updateRingState(checked ? DeviceAlertState.RINGING : DeviceAlertState.NORMAL);
                }
                return;
            }
            case 5: {
                // The light switch: off sends light mode 0, on sends mode 1 (always on). Only a
                // tap counts, so the state the earphones report does not echo back.
                if (!button.isPressed()) {
                    return;
                }
                com.selviro.velbevan.ui.LightControlActivity activity = (com.selviro.velbevan.ui.LightControlActivity) target;
                activity.lightViewModel.source.setLightPattern(checked ? (byte) 1 : (byte) 0);
                return;
            }
            case 6: {
                com.selviro.velbevan.ui.LoginActivity activity = (com.selviro.velbevan.ui.LoginActivity) target;
                showPassword(((bc.LoginBinding) activity.binding).tvPassword, checked);
                return;
            }
            default: {
                // 7: the dual-device switch sends the new state to the earphones.
                if (!button.isPressed()) {
                    return;
                }
                com.selviro.velbevan.ui.MoreSettingsActivity activity = (com.selviro.velbevan.ui.MoreSettingsActivity) target;
                activity.promptToneViewModel.source.setDualConnect(checked ? SwitchState.ON : SwitchState.OFF);
            }
        }
    }
}
