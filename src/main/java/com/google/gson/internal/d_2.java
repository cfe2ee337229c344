package com.google.gson.internal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.response.CommonResponse;
import com.selviro.velbevan.data.response.UserInfo;
import com.selviro.velbevan.ui.DeviceActivity;
import com.selviro.velbevan.ui.FeedbackActivity;
import com.selviro.velbevan.ui.ModifyPhoneActivity;
import com.selviro.velbevan.ui.UserInfoActivity;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.tool.callback.MixedEventCallback;
import com.velbevan.audio.R;

import android.bluetooth.BluetoothDevice;

import java.io.File;

import action.ActionCallback;
import app.audio.FeatureLog;
import app.callback.CallbackDispatcher;
import app.callback.UserInfoEditCallback;
import app.core.AuthManagerHolder;
import app.core.Listener;
import app.core.TranscriptRepository;
import app.devicelist.DeviceListFragment;
import app.speech.ModelEventListener;
import app.ui.AudioPlayer;
import app.ui.dialog.CommonMessageDialog;
import app.util.StringUtils;
import app.viewmodel.AudioRecordViewModel;
import app.viewmodel.ResultListener;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.velbevan.ui.MultiCallbackAdapter;
import core.AppContext;
import device.headset.SwitchState;
import image.loader.ActionListener;
import app.device.DeviceModelImpl2;

/**
 * The project's own callback holder: an owner (c), a type (a) and one value (b) the answer needs.
 * The type picks what each callback does, and c and b must be what that type casts them to:
 * <ul>
 * <li>7: record lookup for a finished summary; c the TranscriptRepository, b the summary text.</li>
 * <li>9: camera prompt on AIHomeActivity; b the scan Intent.</li>
 * <li>10: authorization prompt on AIImageUnderstandingActivity; b the scanned code.</li>
 * <li>11: authorization prompt on SettingsActivity; b the scanned code.</li>
 * <li>12: nickname change from UserInfoEditCallback; b the new nickname.</li>
 * <li>14: audio file transcription of AudioRecordViewModel; b the screen's ModelEventListener.</li>
 * <li>15: LDAC switch sent by DeviceModelImpl2; b the SwitchState asked for.</li>
 * <li>16: location prompt on DeviceActivity; b the device address the finder opens.</li>
 * <li>17: feedback image compression on FeedbackActivity; b the picked file.</li>
 * <li>18: phone change on ModifyPhoneActivity; b the new phone number.</li>
 * <li>19: avatar compression on the account screen (UserInfoActivity); b the picked file.</li>
 * <li>20: authorization result for AIImageUnderstandingActivity; b the scanned code.</li>
 * <li>21: scan permission prompt on DeviceListFragment; b the permission names.</li>
 * </ul>
 */
public final class d_2 implements app.ui.dialog.ConfirmListener, app.devicedialog.ConfirmListener, Listener,
        ResultListener, app.user.viewmodel.ResultCallback, ModelEventListener, RcspCommandCallback,
        ActionListener, app.core.AuthListener {
    public final int a;
    public final Object b;
    public final Object c;

    public d_2(Object owner, int type, Object data) {
        this.c = owner;
        this.a = type;
        this.b = data;
    }

    // ---- confirm dialogs: 9, 10, 11, 16, 21 ----

    @Override
    public void onConfirm() {
        switch (a) {
            case 9: {
                AIHomeActivity activity = (AIHomeActivity) c;
                // The hint stays up while the system asks; the answer closes it and, when the
                // camera is allowed, launches the scan (MixedEventCallback code 8).
                AIHomeActivity.showPermissionHint(activity, activity.getString(R.string.camera_permission_prompt));
                ActionCallback.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                        new MixedEventCallback(this, 8, (Intent) b));
                break;
            }
            case 10: {
                AIImageUnderstandingActivity activity = (AIImageUnderstandingActivity) c;
                activity.showLoadingDialog();
                AuthManagerHolder.authManager.authFromQrCode((String) b, new d_2(activity, 20, b));
                break;
            }
            case 11: {
                // The answer comes back through app.callback.ActionCallback type 14, which reads
                // the activity from c and, to retry, the code from b.
                AuthManagerHolder.authManager.authFromQrCode((String) b, new app.callback.ActionCallback(14, this));
                break;
            }
            case 16: {
                DeviceActivity activity = (DeviceActivity) c;
                // The answer comes to CallbackDispatcher, which opens the finder for the address in
                // b once location is granted.
                AudioPlayer helper = new AudioPlayer((Context) activity);
                helper.addPermissions(StringUtils.LOCATION_PERMISSIONS);
                helper.request(new CallbackDispatcher(30, this));
                break;
            }
            case 21: {
                DeviceListFragment fragment = (DeviceListFragment) c;
                // MultiCallbackAdapter opens the scan screen once every permission is granted.
                AudioPlayer helper = new AudioPlayer(fragment.requireContext());
                helper.addPermissions((String[]) b);
                helper.request(new MultiCallbackAdapter(7, this));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCancel() {
    }

    // ---- 7: the record the summary belongs to ----

    @Override
    public void onResult(Object result) {
        switch (a) {
            case 7: {
                TranscriptRepository repository = (TranscriptRepository) c;
                RecordInfoEntity record = (RecordInfoEntity) result;
                record.summaryData = (String) b;
                repository.database.getRecordDao().update(record);
                break;
            }
            default:
                break;
        }
    }

    // ---- request results: 12, 18 ----

    @Override
    public void onSuccess(Object result) {
        switch (a) {
            case 12: {
                com.selviro.ai.ui.UserInfoActivity activity = ((UserInfoEditCallback) c).activity;
                activity.showTipDialog(activity.getString(R.string.ai_modification_successful), null);
                activity.refreshUserInfo();
                break;
            }
            case 18: {
                ModifyPhoneActivity activity = (ModifyPhoneActivity) c;
                CommonResponse response = (CommonResponse) result;
                // Code 0 means the number was changed; any other code is shown as its message.
                if (response.getErrorCode() == 0) {
                    UserInfo userInfo = activity.userInfo;
                    if (userInfo != null) {
                        userInfo.setUserName((String) b);
                        AppContext.analytics.setUserInfo(userInfo);
                    }
                    activity.showResultDialog(true, activity.getString(R.string.ml_modification_successful), null);
                    activity.finish();
                } else {
                    activity.showResultDialog(false, ResponseCode.getCodeString(activity, response.getErrorCode()), null);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFail() {
        switch (a) {
            case 12: {
                com.selviro.ai.ui.UserInfoActivity activity = ((UserInfoEditCallback) c).activity;
                activity.showTipDialog(activity.getString(R.string.ai_modification_failed), null);
                break;
            }
            case 18: {
                ModifyPhoneActivity activity = (ModifyPhoneActivity) c;
                activity.showResultDialog(false, activity.getString(R.string.ml_modification_failed), null);
                break;
            }
            default:
                break;
        }
    }

    // ---- 14: audio file transcription ----

    @Override
    public void onStart() {
        switch (a) {
            case 14:
                FeatureLog.logInfo("AudioRecordViewModel", "transcription started, source " + ((AudioRecordViewModel) c).sourceTag);
                onMainThread(() -> ((ModelEventListener) b).onStart());
                break;
            default:
                // 17 and 19: compression started; the answer comes through onCompressSuccess or onCompressError.
                break;
        }
    }

    @Override
    public void onMessage(String message) {
        FeatureLog.logError("AudioRecordViewModel", "transcription failed " + message);
        // A failed run leaves no transcript to save.
        ((AudioRecordViewModel) c).rawData = null;
        onMainThread(() -> ((ModelEventListener) b).onMessage(message));
    }

    @Override
    public void onComplete() {
        FeatureLog.logInfo("AudioRecordViewModel", "transcription complete");
        onMainThread(() -> ((ModelEventListener) b).onComplete());
    }

    private static void onMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    // ---- 15: LDAC switch ----

    @Override
    public void onCommandResponse(BluetoothDevice device, CommandBase command) {
        LogUtil.info("DeviceModelJLImpl", "setLdacState onSuccess " + (SwitchState) b);
        // The device is asked again so the screen shows the state it now holds.
        ((DeviceModelImpl2) c).queryLdacState();
    }

    @Override
    public void onErrCode(BluetoothDevice device, BaseError error) {
        LogUtil.error("DeviceModelJLImpl", "setLdacState onError " + error);
        ((DeviceModelImpl2) c).queryLdacState();
    }

    // ---- image compression: 17, 19 ----

    @Override
    public void onCompressSuccess(File file, String source) {
        switch (a) {
            case 17:
                FeedbackActivity.addImage((FeedbackActivity) c, file.getAbsolutePath());
                break;
            case 19: {
                UserInfoActivity activity = (UserInfoActivity) c;
                // Saved to the profile as the camera path does (UserInfoCallback action 3).
                activity.viewModel.uploadAvatar(file.getAbsolutePath(), new com.selviro.velbevan.ui.UserInfoCallback(activity, 3));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCompressError(String source, Throwable e) {
        switch (a) {
            case 17: {
                FeedbackActivity activity = (FeedbackActivity) c;
                LogUtil.error(activity.tag, "compress error = " + e);
                // The picked file is kept uncompressed rather than dropped.
                FeedbackActivity.addImage(activity, ((File) b).getAbsolutePath());
                break;
            }
            case 19: {
                UserInfoActivity activity = (UserInfoActivity) c;
                LogUtil.error(activity.tag, "compress error = " + e);
                activity.showResultDialog(false, activity.getString(R.string.modification_failed), null);
                break;
            }
            default:
                break;
        }
    }

    // ---- 20: authorization result on the image understanding screen ----

    @Override
    public void onSuccess2() {
        AIImageUnderstandingActivity activity = (AIImageUnderstandingActivity) c;
        activity.dismissLoadingDialog();
        CommonMessageDialog dialog = activity.messageDialog;
        if (!dialog.isAdded()) {
            dialog.iconRes = 0;
            dialog.setCancelable(true);
            dialog.showCancel = false;
            dialog.title = activity.getString(R.string.ai_tip);
            dialog.message = activity.getString(R.string.auth_success);
            dialog.callback = new app.callback.ImageUnderstandingCallback(activity, 2);
            dialog.show(activity.getSupportFragmentManager(), activity.tag);
        }
    }

    @Override
    public void onFail(int errorCode, String msg) {
        AIImageUnderstandingActivity activity = (AIImageUnderstandingActivity) c;
        activity.dismissLoadingDialog();
        AIImageUnderstandingActivity.showActivationResult(activity, errorCode, msg);
    }
}
