/*
 * Answers a permission explanation dialog, and kind chooses one of three screens: 0 for image
 * understanding, 1 for the AI home screen and anything else for settings. On confirm it shows a
 * prompt on that screen and starts a permission request for the stored list. The result goes to a
 * MixedEventCallback together with the matching follow-up callback. On cancel it only notifies
 * that callback. The activity and callback must be of the types each kind casts them to, or a
 * ClassCastException follows.
 */
package app.callback;

import app.permission.PermissionRequest;
import com.jieli.bluetooth.tool.callback.MixedEventCallback;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.base.BaseActivity;
import app.ui.dialog.ConfirmListener;
import com.velbevan.audio.R;

import java.util.List;

public final class PermissionCallback implements ConfirmListener {
    public final List permissions;
    public final Object callback;
    public final int kind;
    public final BaseActivity activity;

    /**
     * callback is typed as ConfirmListener here, but it is read back as
     * ImageUnderstandingCallback, PermissionCallback3 or PermissionCallback2, depending on kind.
     */
    public PermissionCallback(BaseActivity activity, List permissions, ConfirmListener callback, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.permissions = permissions;
        this.callback = callback;
    }

    @Override
    public final void onCancel() {
        int i = this.kind;
        Object obj = this.callback;
        switch (i) {
            case 0:
                ((ImageUnderstandingCallback) obj).getClass();
                return;
            case 1:
                ((PermissionCallback3) obj).onReady();
                return;
            default:
                ((PermissionCallback2) obj).onReady();
                return;
        }
    }

    @Override
    public final void onConfirm() {
        int i = this.kind;
        Object obj = this.callback;
        List list = this.permissions;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0: {
                AIImageUnderstandingActivity imageActivity = (AIImageUnderstandingActivity) baseActivity;
                String prompt = imageActivity.getString(R.string.voice_assistant_permission_prompt);
                AIImageUnderstandingActivity.showPermissionPrompt(imageActivity, prompt);
                // The prompt is shown first, and then the request for the permission list is built
                // on the same activity.
                PermissionRequest helper = new PermissionRequest(imageActivity);
                // The int passed to MixedEventCallback (10, 9 or 12) differs for each branch; keep it paired with
                // the callback type that goes with it.
                helper.r(list).request(new MixedEventCallback(this, 10, (ImageUnderstandingCallback) obj));
                return;
            }
            case 1: {
                AIHomeActivity homeActivity = (AIHomeActivity) baseActivity;
                String prompt = homeActivity.getString(R.string.voice_assistant_permission_prompt);
                AIHomeActivity.showPermissionHint(homeActivity, prompt);
                PermissionRequest helper = new PermissionRequest(homeActivity);
                helper.r(list).request(new MixedEventCallback(this, 9, (PermissionCallback3) obj));
                return;
            }
            default: {
                SettingsActivity settingsActivity = (SettingsActivity) baseActivity;
                String prompt = settingsActivity.getString(R.string.voice_assistant_permission_prompt);
                SettingsActivity.showPermissionHint(settingsActivity, prompt);
                PermissionRequest helper = new PermissionRequest(settingsActivity);
                helper.r(list).request(new MixedEventCallback(this, 12, (PermissionCallback2) obj));
                return;
            }
        }
    }
}
