package action;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.jieli.bluetooth.tool.callback.MixedEventCallback;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.velbevan.audio.R;

import java.util.concurrent.atomic.AtomicInteger;

import app.callback.ActionCallback2;
import app.core.AuthListener;
import app.listener.ToggleListener;
import app.ui.dialog.ConfirmListener;

/**
 * A callback bound to the screen (owner) that asked for it, with one value (data) the answer
 * needs; type picks what each callback does:
 * <ul>
 * <li>6: device activation asked from AIHomeActivity; data is the ActionCallback2 that runs once
 * the device is activated.</li>
 * <li>9: the camera confirm dialog of SettingsActivity; data is the scan Intent, launched when the
 * camera permission is granted.</li>
 * </ul>
 * As an event handed to an EventListener, type is the event's type and data its payload.
 */
public final class ActionCallback implements AuthListener, ConfirmListener {
    private static final AtomicInteger REQUEST_KEYS = new AtomicInteger();

    public final Object owner;
    public final int type;
    public final Object data;

    public ActionCallback(Object owner, int type, Object data) {
        this.owner = owner;
        this.type = type;
        this.data = data;
    }

    /** An event of the given type carrying data, with no owner. */
    public ActionCallback(int type, Object data) {
        this(null, type, data);
    }

    @Override // app.core.AuthListener
    public void onSuccess2() {
        switch (type) {
            case 6: {
                AIHomeActivity activity = (AIHomeActivity) owner;
                activity.hideLoadingDialog();
                // Activated now: the feature that asked for it goes on.
                activity.runOnExecutor((ActionCallback2) data);
                break;
            }
            default:
                break;
        }
    }

    @Override // app.core.AuthListener
    public void onFail(int errorCode, String msg) {
        switch (type) {
            case 6: {
                AIHomeActivity activity = (AIHomeActivity) owner;
                activity.hideLoadingDialog();
                AIHomeActivity.showActivationResult(activity, errorCode, msg);
                break;
            }
            default:
                break;
        }
    }

    @Override // app.ui.dialog.ConfirmListener
    public void onConfirm() {
        switch (type) {
            case 9: {
                SettingsActivity activity = (SettingsActivity) owner;
                // The hint stays up while the system asks; the answer closes it and, when the
                // camera is allowed, launches the scan (MixedEventCallback code 13).
                SettingsActivity.showPermissionHint(activity, activity.getString(R.string.camera_permission_prompt));
                requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                        new MixedEventCallback(this, 13, (Intent) data));
                break;
            }
            default:
                break;
        }
    }

    @Override // app.ui.dialog.ConfirmListener
    public void onCancel() {
    }

    /**
     * Asks for the permissions and reports to result whether all of them are granted. Already
     * granted permissions answer at once, without asking.
     */
    public static void requestPermissions(ComponentActivity activity, String[] permissions, ToggleListener result) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            result.onToggle(true);
            return;
        }
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "action.ActionCallback#" + REQUEST_KEYS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                answers -> {
                    launcher[0].unregister();
                    result.onToggle(!answers.isEmpty() && !answers.containsValue(Boolean.FALSE));
                });
        launcher[0].launch(permissions);
    }
}
