/*
 * Routes confirmations and permission results from the AI home screen, and the constructor's type
 * chooses which branch each callback takes. When a prompt is confirmed with type 1, the QR scanner
 * opens, after a camera permission check. Any other type hands a dispatcher to the activity's
 * executor instead. After a permission grant, each type asks for activation with its own
 * dispatcher if the device is not ready. Only the activity reference is held, so every action runs
 * against that screen's state.
 */
package app.callback;

import android.content.Intent;

import app.common.ActivityUtils;
import core.CallbackDispatcher;
import permission.PermissionUtils;
import app.ui.dialog.ConfirmListener;
import com.google.gson.internal.d_2;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.QRCodeScanActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.velbevan.audio.R;

public final class AIHomeCallback2 implements ConfirmListener, ActionCallback2, PermissionCallback3 {
    public final int type;
    public final AIHomeActivity activity;

    public AIHomeCallback2(AIHomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Maps a feature index to a screen: 0 is conversation translation, 1 is simultaneous
     * interpretation and 2 is machine translation. Any other index starts nothing.
     */
    public final void openActivityForIndex(int index) {
        AIHomeActivity aIHomeActivity = this.activity;
        if (index == 0) {
            ActivityUtils.startActivity(aIHomeActivity, ConvTranslationActivity.class);
        }
        else if (index == 1) {
            ActivityUtils.startActivity(aIHomeActivity, SimulInterpActivity.class);
        }
        else if (index == 2) {
            ActivityUtils.startActivity(aIHomeActivity, MachineTranslationActivity.class);
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        int type = this.type;
        AIHomeActivity aIHomeActivity = this.activity;
        switch (type) {
            case 1:
                Intent intent = new Intent(aIHomeActivity, (Class<?>) QRCodeScanActivity.class);
                // ask for the camera permission first if it has not been granted yet
                if (PermissionUtils.checkPermission(aIHomeActivity, "android.permission.CAMERA") != 0) {
                    aIHomeActivity.showPromptDialog(aIHomeActivity.getString(R.string.camera_permission_prompt),
                            new d_2(aIHomeActivity, 9, intent));
                } else {
                    // checkPermission returned 0 (PackageManager.PERMISSION_GRANTED), so the
                    // scanner intent goes straight to the activity's result launcher without a
                    // prompt.
                    aIHomeActivity.permissionLauncher.launch(intent);
                }
                return;
            default:
                // Every type other than 1 lands here, so type 1 is the only type that reaches the
                // scanner.
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(11, this);
                aIHomeActivity.runOnExecutor(callbackDispatcher);
                return;
        }
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onGranted() {
        int type = this.type;
        AIHomeActivity aIHomeActivity = this.activity;
        // In all three branches, a ready device (checkDeviceReady true) makes the method return
        // without acting. Only an unready device triggers requireActivation, with a different
        // dispatcher code for 5, 6 and everything else.
        switch (type) {
            case 5:
                if (!aIHomeActivity.checkDeviceReady()) {
                    aIHomeActivity.requireActivation(new CallbackDispatcher(12, this));
                    return;
                }
                return;
            case 6:
                if (!aIHomeActivity.checkDeviceReady()) {
                    aIHomeActivity.requireActivation(new CallbackDispatcher(13, this));
                    return;
                }
                return;
            default:
                if (!aIHomeActivity.checkDeviceReady()) {
                    aIHomeActivity.requireActivation(new CallbackDispatcher(14, this));
                    return;
                }
                return;
        }
    }
}
