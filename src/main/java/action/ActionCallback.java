package action;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.tool.callback.MixedEventCallback;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.ui.DeviceActivity;
import com.selviro.velbevan.ui.DeviceNameEditCallback;
import com.selviro.velbevan.ui.FeedbackActivity;
import com.velbevan.audio.R;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import app.callback.ActionCallback2;
import app.core.AuthListener;
import app.device.DeviceModelImpl2;
import app.device.ResultCallback;
import app.listener.ToggleListener;
import app.ui.dialog.ConfirmListener;
import image.loader.ActionListener;

/**
 * A callback bound to the screen (owner) that asked for it, with one value (data) the answer
 * needs; type picks what each callback does:
 * <ul>
 * <li>6: device activation asked from AIHomeActivity; data is the ActionCallback2 that runs once
 * the device is activated.</li>
 * <li>7: device activation asked from AIImageUnderstandingActivity; data is the ErrorListener
 * the image request is sent with once the device is activated.</li>
 * <li>9: the camera confirm dialog of SettingsActivity; data is the scan Intent, launched when the
 * camera permission is granted.</li>
 * <li>13: the device name asked by DeviceModelImpl2 (settings mask 2); data is the DeviceInfo the
 * answered name goes into before the model passes it on.</li>
 * <li>14: a device name change from DeviceNameEditCallback; data is the new name, shown on the
 * device screen when the earphones took it.</li>
 * <li>15: the upload of an image attached on FeedbackActivity; data is the local path, whose
 * uploaded path the submit sends.</li>
 * <li>16: the picture selector's compress engine (UserInfoActivity, FeedbackActivity); data is
 * the selector's OnKeyValueResultCallbackListener, told the compressed path (null on failure).</li>
 * </ul>
 * As an event handed to an EventListener, type is the event's type and data its payload.
 */
public final class ActionCallback implements AuthListener, ConfirmListener, OnRcspActionCallback,
        ResultCallback, app.user.viewmodel.ResultCallback, ActionListener {
    /**
     * Each permission request registers under a fresh key, so two pending requests never share a
     * registry entry.
     */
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
        // Only types 6 and 7 react; any other type ignores the answer.
        switch (type) {
            case 6: {
                // owner must be of the class its type names, else the cast throws
                // ClassCastException.
                AIHomeActivity activity = (AIHomeActivity) owner;
                activity.hideLoadingDialog();
                // Activated now: the feature that asked for it goes on.
                activity.runOnExecutor((ActionCallback2) data);
                break;
            }
            case 7: {
                // Activated from the image understanding screen: the held request is sent now.
                AIImageUnderstandingActivity activity = (AIImageUnderstandingActivity) owner;
                activity.dismissLoadingDialog();
                activity.sendImageRequest((app.callback.ErrorListener) data);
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
                // The loading dialog is hidden before the error is shown, so the two never
                // overlap.
                AIHomeActivity.showActivationResult(activity, errorCode, msg);
                break;
            }
            case 7: {
                AIImageUnderstandingActivity activity = (AIImageUnderstandingActivity) owner;
                activity.dismissLoadingDialog();
                AIImageUnderstandingActivity.showActivationResult(activity, errorCode, msg);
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

    // ---- 13: the device name read from the earphones ----

    @Override // OnRcspActionCallback
    public void onSuccess(BluetoothDevice device, Object message) {
        // Only type 13 reads the name; message must be an ADVInfoResponse.
        switch (type) {
            case 13: {
                DeviceInfo deviceInfo = (DeviceInfo) data;
                String name = ((ADVInfoResponse) message).getDeviceName();
                LogUtil.info("DeviceModelJLImpl", "getDeviceName = " + name);
                // A null or empty name keeps the name already held, and the model is still
                // notified.
                if (!StringUtil.isNullOrEmpty(name)) {
                    deviceInfo.setDeviceName(name);
                }
                ((DeviceModelImpl2) owner).notifyDeviceInfo(deviceInfo);
                break;
            }
            default:
                break;
        }
    }

    @Override // OnRcspActionCallback
    public void onError(BluetoothDevice device, BaseError error) {
        switch (type) {
            case 13:
                LogUtil.error("DeviceModelJLImpl", "getDeviceName onError " + error);
                // The name already known is shown rather than none.
                ((DeviceModelImpl2) owner).notifyDeviceInfo((DeviceInfo) data);
                break;
            default:
                break;
        }
    }

    // ---- 14: the device name change ----

    @Override // app.device.ResultCallback
    public void onResult(Object result) {
        switch (type) {
            case 14: {
                DeviceActivity activity = ((DeviceNameEditCallback) owner).activity;
                // Boolean.TRUE.equals counts null or a non-Boolean result as a failure.
                if (Boolean.TRUE.equals(result)) {
                    // The new name is stored before the view shows it, so both agree.
                    activity.deviceName = (String) data;
                    activity.binding.tvDev.setText(activity.deviceName);
                    activity.showResultDialog(true, activity.getString(R.string.device_name_set_success), null);
                } else {
                    activity.showResultDialog(false, activity.getString(R.string.device_name_set_failed), null);
                }
                break;
            }
            default:
                break;
        }
    }

    // ---- 15: the feedback image upload ----

    @Override // app.user.viewmodel.ResultCallback
    public void onSuccess(Object result) {
        switch (type) {
            case 15: {
                FeedbackActivity activity = (FeedbackActivity) owner;
                // The cast to String matters for indexOf and remove: remove(Object) drops the
                // path, where remove(int) would take an index.
                int index = activity.imagePaths.indexOf((String) data);
                // The uploaded path is kept by the image's local path; an image removed meanwhile
                // is not kept.
                if (index >= 0) {
                    activity.cache.put((String) data, (String) result);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override // app.user.viewmodel.ResultCallback
    public void onFail() {
        switch (type) {
            case 15: {
                FeedbackActivity activity = (FeedbackActivity) owner;
                LogUtil.error(activity.tag, "upload failed " + data);
                // An image that did not reach the server is not sent with the feedback.
                activity.imagePaths.remove((String) data);
                activity.refreshImages();
                activity.showResultDialog(activity.getString(R.string.upload_image_failed), false);
                break;
            }
            default:
                break;
        }
    }

    // ---- 16: the picture selector's compression ----

    @Override // image.loader.ActionListener
    public void onStart() {
    }

    @Override // image.loader.ActionListener
    public void onCompressSuccess(File file, String source) {
        switch (type) {
            case 16: {
                // owner must be non-null for type 16; its class name is the log tag.
                LogUtil.info(owner.getClass().getSimpleName(), "luban onSuccess " + file.getAbsolutePath());
                OnKeyValueResultCallbackListener listener = (OnKeyValueResultCallbackListener) data;
                // A null listener skips the answer but still logs the result.
                if (listener != null) {
                    listener.onCallback(source, file.getAbsolutePath());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override // image.loader.ActionListener
    public void onCompressError(String source, Throwable e) {
        switch (type) {
            case 16: {
                LogUtil.error(owner.getClass().getSimpleName(), "luban error = " + e);
                // The selector is still answered, with no compressed path, so it is not left waiting.
                OnKeyValueResultCallbackListener listener = (OnKeyValueResultCallbackListener) data;
                if (listener != null) {
                    listener.onCallback(source, null);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Asks for the permissions and reports to result whether all of them are granted. Already
     * granted permissions answer at once, without asking.
     */
    public static void requestPermissions(ComponentActivity activity, String[] permissions, ToggleListener result) {
        // An empty permissions array counts as all granted and answers true at once.
        boolean granted = true;
        for (String permission : permissions) {
            // The loop stops at the first permission not yet granted.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        // Answered synchronously, with nothing registered.
        if (granted) {
            result.onToggle(true);
            return;
        }
        // A one-slot array lets the lambda reach the launcher, because a lambda can only capture
        // effectively final locals.
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "action.ActionCallback#" + REQUEST_KEYS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                answers -> {
                    // Unregistered first, so each key is used once and the registry keeps no entry
                    // after the answer.
                    launcher[0].unregister();
                    // An empty answer, as for a cancelled request, counts as denied.
                    result.onToggle(!answers.isEmpty() && !answers.containsValue(Boolean.FALSE));
                });
        // Launched only after register has returned, so launcher[0] is set before any answer.
        launcher[0].launch(permissions);
    }
}
