/*
 * Routes callbacks from many listener interfaces to one screen or model. The integer kind is fixed
 * at construction, and target is cast to the type that kind expects. Most callback methods switch
 * on kind, while the upgrade, audio, permission and LLM callbacks assume one fixed target type. A
 * kind paired with the wrong target therefore fails with a ClassCastException at the cast, not
 * earlier. Several branches create further handlers or dispatchers that carry this instance, so a
 * later step in a multi-step flow (dialog result, auth retry, rename request) reaches the same
 * target again.
 */
package app.callback;

import app.permission.PermissionRequest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import app.aibinding.RegisterBinding;
import app.aibinding.RetrievePasswordBinding;
import databinding.SettingsBinding;
import app.audio.AudioRecordCallback;
import app.audio.FeatureLog;
import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManagerHolder;
import app.barcode.Prefs;
import app.core.AuthListener;
import app.core.AuthManager;
import app.core.AuthManagerHolder;
import app.core.AppConfig;
import app.core.TtsManagerHolder;
import bc.ActivityEqSettingBinding;
import databinding.AncLevelBinding;
import databinding.CaringModeBinding;
import bindings.DeviceScanViewBinding;
import databinding.ActivityUsbDeviceBinding;
import databinding.FeedbackRecordViewBinding;
import databinding.FirmwareUpgradeBinding;
import app.device.DeviceListModelImpl;
import app.device.KeySettingsModelImpl;
import app.devicedialog.ConfirmDialog;
import app.devicedialog.EditDialogCallback;
import battery.BatteryDisplayHelper;
import device.headset.KeyAction;
import device.headset.KeyFunctionMapper;
import device.headset.ClickType;
import device.headset.ClickFunction;
import model.ConnectionType;
import app.model.BleScanState;
import model.DeviceAlertState;
import model.DeviceModel;
import app.common.ActivityUtils;
import app.qr.DeleteConfirmAction;
import app.speech.ResultConsumer;
import app.speech.RtasrModel2;
import app.speech.ValueCallback2;
import app.core3.LogUtil2;
import app.ui.dialog.VoiceAssistantDialogFragment;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.DialogDismissListener;
import app.ui.dialog.PermissionDialog;
import app.ui.dialog.VoiceAssistantDialog;
import app.user.viewmodel.DeviceViewModel;
import app.user.viewmodel.ResultCallback;
import app.permission.PermissionResultCallback;
import permission.PermissionUtils;
import app.util.StringUtils;
import app.viewmodel.AIChatImageViewModel;
import app.viewmodel.RecordViewModel;
import app.viewmodel.ResultListener;
import app.viewmodel.SimulInterpRecordViewModel;

import com.galvozo.devicemanager.models.VolumeLimitSetting;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.ui.AuthDeviceListActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.velbevan.data.DeviceSide;
import com.selviro.velbevan.data.PreviewDeviceInfo;
import com.selviro.velbevan.data.ResponseCode;
import com.selviro.velbevan.data.UiInfo;
import com.selviro.velbevan.data.response.CommonResponse;
import com.selviro.velbevan.ui.AncLevelActivity;
import com.selviro.velbevan.ui.CallbackHandler;
import com.selviro.velbevan.ui.CaringModeActivity;
import com.selviro.velbevan.ui.DeviceActivity;
import com.selviro.velbevan.ui.DeviceFindActivity;
import com.selviro.velbevan.ui.DeviceScanActivity;
import com.selviro.velbevan.ui.DeviceUsbActivity;
import com.selviro.velbevan.ui.EqContributeActivity;
import com.selviro.velbevan.ui.EqSettingActivity;
import com.selviro.velbevan.ui.EqUsbSettingActivity;
import com.selviro.velbevan.ui.FeedbackRecordActivity;
import com.selviro.velbevan.ui.FirmwareUpgradeActivity;
import com.selviro.velbevan.ui.ModifyMailActivity;
import com.selviro.velbevan.ui.ModifyPasswordActivity;
import com.selviro.velbevan.ui.MoreSettingsActivity;
import com.selviro.velbevan.ui.UiCallbackDispatcher;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shared callback object; {@code kind} selects the screen or model that {@code target} belongs to.
 */
public final class CallbackDispatcher implements DialogDismissListener, AuthListener, ConfirmListener, ResultListener, LLMCallbacks, AudioRecordCallback, ResultConsumer, ValueCallback2, OnRcspActionCallback, androidx.lifecycle.Observer, PermissionResultCallback, EditDialogCallback, app.devicedialog.ConfirmListener, ResultCallback {

    /**
     * Selects the branch in every kind-switching callback below, for example 25 for the feedback
     * list, 6 for account deletion and 21 for the USB device name. Values not matched by a case
     * fall into that method's default branch, which assumes its own target type.
     */
    public final int kind;
    /**
     * The object the callbacks act on. Its runtime type must match what the branch chosen by kind
     * casts it to, for example FeedbackRecordActivity for kind 25 or RecordViewModel for kind 10
     * in onResult.
     */
    public final Object target;

    /**
     * Both values are stored unchanged and never reassigned, so one instance serves a single
     * kind/target pairing for its whole life.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Handles a generic success value whose type depends on kind: a List of feedback records for
     * 25, a Boolean for 6, and otherwise a CommonResponse from a password change.
     */
    @Override
    public final void onSuccess(Object arg) {
        Object t = target;
        switch (kind) {
            case 25: {
                // A null or empty list is treated like a load with no records, showing the empty
                // view instead of the list.
                List typedList = (List) arg;
                if (typedList == null || typedList.isEmpty()) {
                    BaseActivity baseActivity = (FeedbackRecordActivity) t;
                    ((FeedbackRecordViewBinding) baseActivity.binding).rvFeedbackList.setVisibility(View.GONE);
                    ((FeedbackRecordViewBinding) baseActivity.binding).llEmpty.setVisibility(View.VISIBLE);
                } else {
                    FeedbackRecordActivity typedT = (FeedbackRecordActivity) t;
                    // The activity's record list is cleared and refilled in place, not replaced,
                    // so the adapter that holds that same list sees the new contents after
                    // notifyDataSetChanged.
                    typedT.records.clear();
                    typedT.records.addAll(typedList);
                    typedT.adapter.notifyDataSetChanged();
                    ((FeedbackRecordViewBinding) typedT.binding).rvFeedbackList.setVisibility(View.VISIBLE);
                    ((FeedbackRecordViewBinding) typedT.binding).llEmpty.setVisibility(View.GONE);
                }
                return;
            }
            // Shows the account-deletion success tip. The Boolean argument is read but not
            // consulted, so any success call produces the same dialog.
            case 6: {
                Boolean boolArg = (Boolean) arg;
                UserInfoActivity userInfoActivity = ((UserInfoEditCallback) t).activity;
                String msg = userInfoActivity.getString(R.string.ai_delete_account_success);
                // The tip dialog's callback is an ActionCallback of kind 18 wrapping this
                // dispatcher, so dismissing the tip is routed back through this same instance.
                ActionCallback cb = new ActionCallback(18, this);
                userInfoActivity.showTipDialog(msg, cb);
                return;
            }
            // Any kind other than 25 and 6 is treated as a password-change response. An error code
            // of 0 means success, and anything else is turned into a message via
            // ResponseCode.getCodeString.
            default: {
                CommonResponse response = (CommonResponse) arg;
                if (response.getErrorCode() == 0) {
                    ModifyPasswordActivity activity = (ModifyPasswordActivity) t;
                    String msg = activity.getString(R.string.ml_modification_successful);
                    // The success dialog gets a CallbackHandler of kind 5 that wraps this
                    // dispatcher, while the failure dialog below gets no callback.
                    CallbackHandler cb = new CallbackHandler(5, this);
                    activity.showResultDialog(true, msg, cb);
                    activity.finish();
                } else {
                    ModifyPasswordActivity activity = (ModifyPasswordActivity) t;
                    // Example: a response with a nonzero error code shows the localized text that
                    // ResponseCode maps for that code, in a dialog flagged as a failure.
                    String msg = ResponseCode.getCodeString(activity, response.getErrorCode());
                    activity.showResultDialog(false, msg, null);
                }
                return;
            }
        }
    }

    /**
     * Success callback without a value. Kind 2 refreshes the settings screen after an auth change,
     * and every other kind opens the authorized-device list from the user info screen.
     */
    @Override
    public final void onSuccess2() {
        Object t = target;
        switch (kind) {
            // Hides the start-auth row before refreshUi, then shows the unbind result dialog. The
            // target is a SettingsPermissionListener whose activity field is used both as the base
            // type and as a SettingsActivity.
            case 2: {
                SettingsPermissionListener listener = (SettingsPermissionListener) t;
                com.selviro.ai.ui.base.BaseActivity activity = listener.activity;
                ((SettingsBinding) activity.presenter).llStartAuth.setVisibility(View.GONE);
                listener.activity.refreshUi();
                SettingsActivity.showUnbindResult(listener.activity);
                return;
            }
            // The target here must be an ActivityAction whose activity is a UserInfoActivity.
            default: {
                ActivityUtils.launch((UserInfoActivity) ((ActivityAction) t).activity, AuthDeviceListActivity.class);
                return;
            }
        }
    }

    /**
     * Result of a device action callback. Kinds 13 and the default both hand the ADVInfoResponse
     * to handleAdvInfo, which then branches on kind again, so 13 means battery and any other value
     * means key settings. Kinds 12 and 14 only log.
     */
    @Override
    public final void onSuccess(BluetoothDevice device, Object arg) {
        switch (kind) {
            // Logs only; the Boolean argument is cast but not otherwise used.
            case 12: {
                Boolean disabled = (Boolean) arg;
                LogUtil.info("DeviceManager", "stopAdvNotify onSuccess");
                return;
            }
            // Kind 13 reaches the battery branch inside handleAdvInfo.
            case 13: {
                ADVInfoResponse advInfo = (ADVInfoResponse) arg;
                handleAdvInfo(advInfo);
                return;
            }
            case 14: {
                Boolean disabled = (Boolean) arg;
                LogUtil.info("EqModelJLImpl", "configEqInfo onSuccess");
                return;
            }
            // Any kind besides 12, 13 and 14 reaches the key-settings branch of handleAdvInfo,
            // whose target must be a KeySettingsModelImpl.
            default: {
                ADVInfoResponse advInfo = (ADVInfoResponse) arg;
                handleAdvInfo(advInfo);
                return;
            }
        }
    }

    /**
     * Errors are only logged for kinds 12 and 14; every other kind ignores the error without any
     * UI feedback.
     */
    @Override
    public final void onError(BluetoothDevice device, BaseError error) {
        switch (kind) {
            case 12:
                LogUtil.info("DeviceManager", "stopAdvNotify onError");
                break;
            case 14:
                LogUtil.info("EqModelJLImpl", "configEqInfo onError");
                break;
        }
    }

    /**
     * LiveData observer. Kind 16 receives an Integer ANC level, 17 a VolumeLimitSetting, and
     * anything else a BleScanState for the scan screen.
     */
    @Override
    public final void onChanged(Object value) {
        Object t = target;
        switch (kind) {
            case 16: {
                // The seek bar is zero-based while the level starts at 1: level 3 sets progress 2,
                // and levels 1 or 0 (or negative) clamp to progress 0.
                Integer level = (Integer) value;
                BaseActivity activity = (AncLevelActivity) t;
                ((AncLevelBinding) activity.binding).seekBar.setProgress(Math.max(level.intValue() - 1, 0));
                return;
            }
            case 17: {
                VolumeLimitSetting limit = (VolumeLimitSetting) value;
                BaseActivity activity = (CaringModeActivity) t;
                LogUtil.info(activity.tag, "VolumeLimitSetting " + limit);
                // The switch and the enabled state of the volume slider both follow isLimit.
                // Progress scales the limit value over 16 by the slider's step count: limit 8 with
                // 10 steps gives 8 / 16.0 × 10 = 5.0.
                boolean isLimit = limit.isLimit();
                ((CaringModeBinding) activity.binding).swMaximumSoundLimit.setChecked(isLimit);
                ((CaringModeBinding) activity.binding).sbVolumeLimit.setEnabled(isLimit);
                ((CaringModeBinding) activity.binding).sbVolumeLimit
                        .setProgress(limit.getLimitValue() / 16.0F * ((CaringModeBinding) activity.binding).sbVolumeLimit.getSteps());
                return;
            }
            // Only ordinals 0 and 1 of BleScanState have effects; any other state leaves the
            // screen unchanged.
            default: {
                int stateOrdinal = ((BleScanState) value).ordinal();
                if (stateOrdinal != 0) {
                    // State 1 offers the store dialog only when the scan found no devices, so a
                    // scan that listed at least one device shows nothing.
                    if (stateOrdinal == 1) {
                        DeviceScanActivity activity = (DeviceScanActivity) t;
                        if (activity.deviceAdapter.getItemCount() == 0) {
                            // The isAdded check stops a second show of the same dialog fragment if
                            // this observer fires again while it is on screen.
                            ConfirmDialog dialog = activity.clickStore;
                            if (!dialog.isAdded()) {
                                dialog.callback = new CallbackHandler(0, activity);
                                dialog.show(activity.getSupportFragmentManager(), activity.tag);
                            }
                        }
                    }
                } else {
                    // State 0 stops the scanning animation and reveals the rescan button.
                    BaseActivity activity = (DeviceScanActivity) t;
                    ((DeviceScanViewBinding) activity.binding).diffusionAnimation.stop();
                    ((DeviceScanViewBinding) activity.binding).ivRescan.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    /**
     * Failure with a code and message. Kind 2 reacts according to the auth manager's current
     * authType, and any other kind sends the user to AuthPayActivity with the device identity.
     */
    @Override
    public final void onFail(int errorCode, String errorMsg) {
        Object t = target;
        switch (kind) {
            case 2: {
                AuthManager authManager = AuthManagerHolder.authManager;
                int authType = authManager.authType;
                // authType 0 refreshes the screen and offers the license tip dialog, 1 retries
                // auth from stored fields, and any other value refreshes and shows the failure
                // result with the given code and message.
                if (authType == 0) {
                    SettingsPermissionListener listener = (SettingsPermissionListener) t;
                    listener.activity.refreshUi();
                    SettingsActivity settingsActivity = listener.activity;
                    CommonMessageDialog dialog = settingsActivity.tipDialog;
                    // The dialog fields are set only when the fragment is not yet added, which
                    // keeps a visible dialog from being reconfigured or shown twice. It is
                    // non-cancelable, shows a cancel button and uses no icon.
                    if (!dialog.isAdded()) {
                        dialog.iconRes = 0;
                        dialog.setCancelable(false);
                        dialog.showCancel = true;
                        dialog.title = settingsActivity.getString(R.string.ai_tip);
                        dialog.message = settingsActivity.getString(R.string.auth_tip);
                        dialog.okText = settingsActivity.getString(R.string.ai_scanning);
                        // The dialog's callback is a SettingsLicenseCallback with mode 3 on the
                        // same settings activity.
                        dialog.callback = new SettingsLicenseCallback(settingsActivity, 3);
                        dialog.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                        StringUtils.analytics.E();
                    }
                } else if (authType == 1) {
                    // The retry result comes back through an ActionCallback of kind 15 wrapping
                    // this dispatcher.
                    ActionCallback actionCb = new ActionCallback(15, this);
                    authManager.authFromFields(actionCb);
                } else {
                    SettingsPermissionListener listener = (SettingsPermissionListener) t;
                    listener.activity.refreshUi();
                    SettingsActivity.showAuthResult(listener.activity, errorCode, errorMsg);
                }
                return;
            }
            // The target must be an ActivityAction around a UserInfoActivity, which both builds
            // and starts the intent.
            default: {
                ActivityAction action = (ActivityAction) t;
                Intent intent = new Intent((UserInfoActivity) action.activity, AuthPayActivity.class);
                // The name comes from the app's device settings; the MAC (device id), bid and pid
                // come from the auth manager.
                AuthManager authManager = AuthManagerHolder.authManager;
                intent.putExtra("device_name", AppConfig.flags.deviceName);
                intent.putExtra("device_mac", authManager.deviceId);
                intent.putExtra("device_bid", authManager.bid);
                intent.putExtra("device_pid", authManager.pid);
                ((UserInfoActivity) action.activity).startActivity(intent);
                return;
            }
        }
    }

    /**
     * Failure without details: kind 6 reports a failed account deletion, 25 shows the feedback
     * screen's empty view, and any other kind shows the password-change failure.
     */
    @Override
    public final void onFail() {
        Object t = target;
        switch (kind) {
            case 6: {
                UserInfoActivity activity = ((UserInfoEditCallback) t).activity;
                String msg = activity.getString(R.string.ai_delete_account_fail);
                activity.showTipDialog(msg, null);
                return;
            }
            // A failed feedback load uses the same empty state as a load that returned no records.
            case 25: {
                LogUtil.error("FeedbackRecordActivity", "加载反馈列表失败");
                BaseActivity baseActivity = (FeedbackRecordActivity) t;
                ((FeedbackRecordViewBinding) baseActivity.binding).rvFeedbackList.setVisibility(View.GONE);
                ((FeedbackRecordViewBinding) baseActivity.binding).llEmpty.setVisibility(View.VISIBLE);
                return;
            }
            // No callback is passed, so dismissing the failure dialog leaves the password screen
            // open.
            default: {
                ModifyPasswordActivity activity = (ModifyPasswordActivity) t;
                String msg = activity.getString(R.string.ml_modification_failed);
                activity.showResultDialog(false, msg, null);
                return;
            }
        }
    }

    /**
     * Result of a speech or timing source. Kind 10 appends real-time transcription parts, 9
     * forwards recognition data, and any other kind posts an elapsed record time.
     */
    @Override
    public final void onResult(Object arg) {
        Object t = target;
        switch (kind) {
            // Only data whose state is 2 is kept; other states are ignored entirely and are not
            // added to audioData.
            case 10: {
                RTASRData data = (RTASRData) arg;
                RecordViewModel model = (RecordViewModel) t;
                if (data.getDataState() == 2) {
                    model.audioData.add(data);
                    // Every state-2 result is stored in audioData, but a part item is added only
                    // when its decoded text is non-blank.
                    String str = StringUtils.toText(data.getData());
                    if (!StringUtils.isBlank(str)) {
                        ArrayList partList = model.partList;
                        String sid = data.getSid();
                        RtasrModel2 recorder = model.recorder;
                        long startTime;
                        // Both recorder modes take the start time from elapsedMillis, so the mode
                        // does not change the stored value.
                        switch (recorder.mode) {
                            case 0:
                                startTime = recorder.elapsedMillis;
                                break;
                            default:
                                startTime = recorder.elapsedMillis;
                                break;
                        }
                        partList.add(new RecordPartListItem(sid, str, startTime));
                        // A fresh copy of partList is posted so observers receive a list distinct
                        // from the one this method keeps appending to.
                        model.getRecordStatusLive().postValue(new ArrayList<>(partList));
                    }
                }
                return;
            }
            // Posts the recognition data as-is to the view model's pending LiveData.
            case 9: {
                ASRData asrData = (ASRData) arg;
                ((AIChatImageViewModel) t).pendingData.postValue(asrData);
                return;
            }
            // Adds the model's stored recordTime offset to the reported time, so for example 5000
            // ms reported with an offset of 12000 posts 17000.
            default: {
                Long timeMs = (Long) arg;
                SimulInterpRecordViewModel recordModel = (SimulInterpRecordViewModel) t;
                androidx.lifecycle.MutableLiveData recordTime = recordModel.getRecordTime();
                long offset = recordModel.recordTime;
                recordTime.postValue(timeMs + offset);
                return;
            }
        }
    }

    /**
     * Receives text from an edit dialog. Kind 21 writes a USB device name, 24 renames a USB EQ
     * preset, and any other kind validates and requests a device rename on the more-settings
     * screen.
     */
    @Override
    public final void onTextEntered(String newName) {
        Object t = target;
        switch (kind) {
            // A null name or one that is blank after trimming is ignored silently, with no dialog.
            case 21:
                if (newName != null) {
                    String trimmed = newName.trim();
                    if (!trimmed.isEmpty()) {
                        DeviceUsbActivity activity = (DeviceUsbActivity) t;
                        com.bumptech.glide.l_2 hidManager = activity.hidManager;
                        int written;
                        // written becomes 1 only when every word write completes without throwing.
                        // If the a_5 flag is false or any call throws, it stays 0 and verification
                        // is skipped.
                        if (hidManager.a_5) {
                            try {
                                // The name is capped at 31 UTF-8 bytes so that a zero terminator
                                // always fits inside the 32-byte buffer. A 40-character ASCII name
                                // keeps its first 31 bytes, with byte 31 set to 0.
                                byte[] nameBytes = new byte[32];
                                byte[] utf8 = trimmed.getBytes(StandardCharsets.UTF_8);
                                int length = Math.min(utf8.length, 31);
                                System.arraycopy(utf8, 0, nameBytes, 0, length);
                                nameBytes[length] = 0;
                                // the 32-byte name goes out as eight little-endian words at indexes 64..71
                                for (int word = 0; word < 8; word++) {
                                    int offset = word * 4;
                                    int byte0 = nameBytes[offset] & 0xff;
                                    int byte1 = nameBytes[offset + 1] & 0xff;
                                    int byte2 = nameBytes[offset + 2] & 0xff;
                                    // Byte 0 of each word lands in bits 0–7 and byte 3 in bits
                                    // 24–31. For the ASCII name "AB" followed by zeros, word 0
                                    // becomes 0x00004241 and words 1 to 7 are 0.
                                    hidManager.r((byte) 87, word + 64, (nameBytes[offset + 3] & 0xff) << 24 | (byte0 | byte1 << 8 | byte2 << 16));
                                }
                                // This call with 83 runs after all eight word writes, and written
                                // is set to 1 only once it returns without throwing.
                                hidManager.r((byte) 83, 0, 0);
                                written = 1;
                            } catch (Exception e) {
                                com.umeng.analytics.pro.a0_2.r("writeProductName failed: ", e, "UsbHidEqManager");
                                written = 0;
                            }
                        } else {
                            written = 0;
                        }
                        boolean usbResult;
                        if (written != 0) {
                            // The expected bytes are rebuilt with the same 31-byte cap and zero
                            // terminator as the write, so they can be compared byte for byte with
                            // the read-back.
                            byte[] expected = new byte[32];
                            byte[] utf8 = trimmed.getBytes(StandardCharsets.UTF_8);
                            int length = Math.min(utf8.length, 31);
                            System.arraycopy(utf8, 0, expected, 0, length);
                            expected[length] = 0;
                            byte[] actual;
                            if (hidManager.a_5) {
                                try {
                                    // read the name back to verify the write
                                    actual = new byte[32];
                                    // The read-back unpacks each word in the same little-endian
                                    // order used for writing, so a word of 0x00004241 yields bytes
                                    // 0x41, 0x42, 0, 0.
                                    for (int word = 0; word < 8; word++) {
                                        int value = com.bumptech.glide.l_2.l(hidManager.r((byte) 82, word + 64, 0));
                                        int offset = word * 4;
                                        actual[offset] = (byte) (value & 0xff);
                                        actual[offset + 1] = (byte) (value >> 8 & 0xff);
                                        actual[offset + 2] = (byte) (value >> 16 & 0xff);
                                        actual[offset + 3] = (byte) (value >> 24 & 0xff);
                                    }
                                } catch (Exception e) {
                                    com.umeng.analytics.pro.a0_2.r("readProductNameBytes failed: ", e,
                                            "UsbHidEqManager");
                                    actual = null;
                                }
                            } else {
                                actual = null;
                            }
                            // A null read-back (flag off or exception) counts as a verification
                            // failure.
                            if (actual != null) {
                                int expectedEnd;
                                // Both names are cut at their first zero byte only for the log
                                // message; the pass/fail result comes from comparing all 32 bytes.
                                for (expectedEnd = 0; expectedEnd < 32 && expected[expectedEnd] != 0; expectedEnd++) {}
                                String expectedName = new String(expected, 0, expectedEnd, StandardCharsets.UTF_8);
                                int actualEnd;
                                for (actualEnd = 0; actualEnd < actual.length && actual[actualEnd] != 0; actualEnd++) {}
                                String actualName = new String(actual, 0, actualEnd, StandardCharsets.UTF_8);
                                // Arrays.equals compares every byte, including those after the
                                // terminator, so stray nonzero bytes past the name in the
                                // read-back also fail verification.
                                usbResult = Arrays.equals(expected, actual);
                                Log.i("UsbHidEqManager",
                                        "verify ProductStr expectedName=" + expectedName + ", actualName=" + actualName + ", expectedHex="
                                        + com.bumptech.glide.l_2.c(expected) + ", actualHex=" + com.bumptech.glide.l_2.c(actual)
                                        + ", result=" + usbResult);
                            } else {
                                Log.e("UsbHidEqManager", "verify ProductStr failed: read back null");
                                usbResult = false;
                            }
                        } else {
                            usbResult = false;
                        }
                        // The on-screen name and the stored preference change only after
                        // verification passes; on failure only the error dialog appears.
                        if (!usbResult) {
                            activity.showErrorDialog(false, "设备名称写入校验失败，请检查寄存器基址", null);
                        } else {
                            ((ActivityUsbDeviceBinding) activity.binding).tvDeviceName.setText(trimmed);
                            // The name is saved per USB device in the DeviceUtil preferences:
                            // vendor 1234 and product 5678 give the key usb_device_name_1234_5678.
                            // apply writes asynchronously.
                            String key = "usb_device_name_" + activity.vendorId + "_" + activity.productId;
                            SharedPreferences.Editor editor = activity.getSharedPreferences("DeviceUtil", 0).edit();
                            editor.putString(key, trimmed);
                            editor.apply();
                        }
                    }
                }
                return;
            // Only sound positions 0 and 1 (preset indexes 6 and 7) have names stored, under keys
            // "3" and "4". Other positions still refresh the selection and bands and report
            // success.
            case 24: {
                EqUsbSettingActivity activity = (EqUsbSettingActivity) t;
                // Example: selectedSoundPosition 1 gives presetIndex 7, so the name is saved under
                // key "4".
                int presetIndex = activity.selectedSoundPosition + 6;
                if (presetIndex == 6) {
                    BatteryDisplayHelper.savePresetName(activity, "3", newName);
                } else if (presetIndex == 7) {
                    BatteryDisplayHelper.savePresetName(activity, "4", newName);
                }
                activity.setupSoundSelection(activity.selectedSoundPosition);
                activity.showStatusDialog(true, activity.getString(R.string.zln_save_successfully), null);
                activity.refreshBandViews();
                return;
            }
            // The default rename path rejects null or empty input, then names longer than 32
            // bytes, and only then sends the request.
            default: {
                if (StringUtil.isNullOrEmpty(newName)) {
                    MoreSettingsActivity activity = (MoreSettingsActivity) t;
                    String msg = activity.getString(R.string.ml_device_name_amend);
                    activity.showResultDialog(false, msg, null);
                } else if (newName.getBytes().length > 32) {
                    MoreSettingsActivity activity = (MoreSettingsActivity) t;
                    String msg = activity.getString(R.string.device_name_limit_tips);
                    activity.showResultDialog(false, msg, null);
                } else {
                    // The request result returns through a UiCallbackDispatcher of kind 9 that
                    // wraps this dispatcher.
                    DeviceViewModel viewModel = ((MoreSettingsActivity) t).deviceViewModel;
                    UiCallbackDispatcher callback = new UiCallbackDispatcher(9, this);
                    viewModel.primarySource.requestSetting(newName, callback);
                }
                return;
            }
        }
    }

    /**
     * Permission result for the find-device flow. The target holds the DeviceActivity in field c
     * and the MAC string in field b; when not confirmed, nothing happens.
     */
    @Override
    public final void onGranted(boolean confirmed) {
        if (confirmed) {
            com.google.gson.internal.d_2 request = (com.google.gson.internal.d_2) target;
            Context context = (DeviceActivity) request.c;
            String mac = (String) request.b;
            // Find is launched only for a valid Bluetooth address, and only once location is granted.
            if (BluetoothUtil.isBluetoothAddress(mac)) {
                Intent intent = new Intent(context, DeviceFindActivity.class);
                intent.putExtra("mac", mac);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Runs when permissions were refused. The settings intent is built for the refused items, and
     * its result comes back under request code 1025.
     */
    @Override
    public final void onDenied(ArrayList items, boolean dismissed) {
        // The permission settings page opens only when the system will no longer ask.
        if (dismissed) {
            DeviceActivity activity = (DeviceActivity) ((com.google.gson.internal.d_2) target).c;
            Intent intent = PermissionUtils.getSettingsIntent(activity, items);
            new DeleteConfirmAction(activity).startActivityForResult(intent, 1025);
        }
    }

    /**
     * Shows a selected dialing code with a leading plus, so "86" becomes "+86". Kind 0 updates the
     * register screen and any other kind the retrieve-password screen.
     */
    @Override
    public final void onTextReady(String code) {
        Object t = target;
        switch (kind) {
            case 0: {
                com.selviro.ai.ui.base.BaseActivity activity = (RegisterActivity) t;
                String display = "+" + code;
                ((RegisterBinding) activity.presenter).tvPhoneCode.setText(display);
                return;
            }
            default: {
                com.selviro.ai.ui.base.BaseActivity activity = (RetrievePasswordActivity) t;
                String display = "+" + code;
                ((RetrievePasswordBinding) activity.presenter).tvPhoneCode.setText(display);
                return;
            }
        }
    }

    @Override
    public final void onAmplitude(double amplitude) {}

    /**
     * Receives raw recorded audio; the sample rate is not used when forwarding.
     */
    @Override
    public final void onAudioData(int sampleRate, byte[] audioData) {
        // Empty buffers are dropped early. Audio is written only while the recogniser exists,
        // recording is on, no chat is pending and text-to-speech is not speaking.
        if (audioData.length == 0) return;
        // Both flags are read before the null and recording checks, and all four conditions must
        // hold on this call for the buffer to be written.
        boolean notMuted = !((VoiceAssistantDialogFragment) target).chatPending;
        boolean notSpeaking = !TtsManagerHolder.manager.playing;
        VoiceAssistantDialogFragment audioHolder = (VoiceAssistantDialogFragment) target;
        if (audioHolder.rtAsr != null && audioHolder.recording && notMuted && notSpeaking) {
            ((VoiceAssistantDialogFragment) target).rtAsr.write(audioData);
        }
    }

    @Override
    public final void onStop() {}

    /**
     * Handles a failed firmware upgrade. The loading dialog is dismissed only when the activity is
     * not destroyed, then the code picks the feedback.
     */
    public final void onUpgradeFailed(int code) {
        FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) target;
        if (!activity.isDestroyed()) {
            activity.loadingDialog.dismiss();
        }
        // Code 6 and code 5 show their dedicated toast messages. Any other code changes the
        // upgrade button text to the failure label instead.
        if (code == 6) {
            ToastUtil.showToast(activity, activity.getString(R.string.ml_close_music_tip));
        } else if (code == 5) {
            ToastUtil.showToast(activity, activity.getString(R.string.ml_low_battery_tip));
        } else {
            ((FirmwareUpgradeBinding) activity.binding).tvUpgradeNow.setText(activity.getString(R.string.upgrade_failed));
        }
    }

    /**
     * Shows the progress as "<upgrading label> 42%" for progress 42 and moves the progress
     * indicator to the same value.
     */
    public final void onUpgradeProgress(int progress) {
        Object t = target;
        BaseActivity activity = (FirmwareUpgradeActivity) t;
        ((FirmwareUpgradeBinding) activity.binding).tvUpgradeNow
                .setText(((FirmwareUpgradeActivity) t).getString(R.string.ml_upgrading) + " " + progress + "%");
        ((FirmwareUpgradeBinding) ((FirmwareUpgradeActivity) t).binding).progressIndicator.setProgress(progress);
    }

    /**
     * After a completed upgrade the upgrade button is disabled and its background removed so it
     * cannot start another run.
     */
    public final void onUpgradeComplete() {
        FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) target;
        if (!activity.isDestroyed()) {
            activity.loadingDialog.dismiss();
        }
        ((FirmwareUpgradeBinding) activity.binding).tvUpgradeNow.setEnabled(false);
        ((FirmwareUpgradeBinding) activity.binding).tvUpgradeNow.setBackground(null);
    }

    /**
     * Turns an ADVInfoResponse into UI data. Kind 13 builds battery info for the device list
     * model; any other kind maps key settings into UiInfo for the key settings model. A null
     * response does nothing in either branch.
     */
    public final void handleAdvInfo(ADVInfoResponse response) {
        Object t = target;
        switch (kind) {
            case 13:
                LogUtil.info("DeviceListModelImpl", "get battery = " + response);
                // The three battery levels are copied from the response first; the battery type
                // and the case override are applied only when product and device info are both
                // present.
                if (response != null) {
                    BatteryInfo info = new BatteryInfo();
                    info.setLeftBattery(response.getLeftDeviceQuantity());
                    info.setRightBattery(response.getRightDeviceQuantity());
                    info.setCaseBattery(response.getChargingBinQuantity());
                    DeviceManager manager = DeviceManagerHolder.manager;
                    DeviceModel config = manager.getCurrentProduct();
                    DeviceInfo deviceInfo = manager.getCurrentDeviceInfo();
                    // Without a current product or device info, the battery info is logged as
                    // missing and the model is not updated.
                    if (config != null && deviceInfo != null) {
                        info.setBatteryType(config.getBatteryType());
                        // single-battery products report their battery in the left slot
                        if (config.getBatteryType() == ConnectionType.SINGLE) {
                            info.setCaseBattery(response.getLeftDeviceQuantity());
                        }
                        LogUtil.info("DeviceListModelImpl", "fetchJlBattery = " + info);
                        // The new PreviewDeviceInfo is stored in the model's previewInfo before
                        // being passed to updatePreviewDevice, then the device list is refreshed
                        // from the manager's sorted list.
                        DeviceListItem item = new DeviceListItem(deviceInfo);
                        DeviceListModelImpl model = (DeviceListModelImpl) t;
                        model.updatePreviewDevice(model.previewInfo = new PreviewDeviceInfo(item, info));
                        model.updateDeviceList(manager.getSortedDeviceList());
                    } else {
                        LogUtil.info("DeviceListModelImpl", "Product or device info is null in fetchJlBattery");
                    }
                }
                return;
            // The key-settings branch does nothing unless the response has a non-empty key list
            // and a current product exists, so the view is only notified with complete data.
            default: {
                KeySettingsModelImpl modelImpl = (KeySettingsModelImpl) t;
                if (response != null) {
                    List<ADVInfoResponse.KeySettings> keySettingsList = response.getKeySettingsList();
                    if (keySettingsList != null && !keySettingsList.isEmpty()) {
                        LogUtil.info("KeySettingModelJLImpl", keySettingsList.toString());
                        UiInfo info = new UiInfo();
                        // The action and function lists shown by the UI come from the product
                        // model and are set before the per-key values are filled in.
                        DeviceModel config = DeviceManagerHolder.manager.getCurrentProduct();
                        if (config != null) {
                            info.setUiActionList(DeviceModel.uiActionList());
                            info.setUiFunctionList(config.uiFunctionList());
                            for (ADVInfoResponse.KeySettings settings : keySettingsList) {
                                DeviceSide side = DeviceSide.valueOf(settings.getKeyNum());
                                int action = settings.getAction();
                                // Linear search for the KeyAction whose code equals the device's
                                // action value; when no code matches, the search falls back to
                                // KeyAction.NONE.
                                KeyAction[] actions = KeyAction.values();
                                int actionCount = actions.length;
                                int functionIndex = 0;
                                int actionIndex = 0;
                                KeyAction keyAction;
                                while (true) {
                                    if (actionIndex >= actionCount) {
                                        keyAction = KeyAction.NONE;
                                        break;
                                    }
                                    keyAction = actions[actionIndex];
                                    if (keyAction.code == action) {
                                        break;
                                    }
                                    actionIndex++;
                                }
                                // Maps the KeyAction by ordinal to a ClickType. Ordinals 0 to 6
                                // each get their own type, and any later ordinal becomes NONE.
                                ClickType uiAction;
                                switch (keyAction.ordinal()) {
                                    case 0:
                                        uiAction = ClickType.NONE;
                                        break;
                                    case 1:
                                        uiAction = ClickType.CLICK;
                                        break;
                                    case 2:
                                        uiAction = ClickType.DOUBLE_CLICK;
                                        break;
                                    case 3:
                                        uiAction = ClickType.TRIPLE_HIT;
                                        break;
                                    case 4:
                                        uiAction = ClickType.LONG_PRESS;
                                        break;
                                    case 5:
                                        uiAction = ClickType.FOUR_HIT;
                                        break;
                                    case 6:
                                        uiAction = ClickType.FIVE_HIT;
                                        break;
                                    default:
                                        uiAction = ClickType.NONE;
                                        break;
                                }
                                // Same lookup for the function code, falling back to
                                // KeyFunctionMapper.NONE when no code matches.
                                int function = settings.getFunction();
                                KeyFunctionMapper[] functions = KeyFunctionMapper.VALUES;
                                int functionCount = functions.length;
                                KeyFunctionMapper keyFunction;
                                while (true) {
                                    if (functionIndex >= functionCount) {
                                        keyFunction = KeyFunctionMapper.NONE;
                                        break;
                                    }
                                    keyFunction = functions[functionIndex];
                                    if (keyFunction.code == function) {
                                        break;
                                    }
                                    functionIndex++;
                                }
                                // Ordinals 0 to 12 map to ClickFunction values and anything beyond
                                // maps to NONE. Example: a function whose mapper sits at ordinal 3
                                // becomes PLAY_OR_PAUSE.
                                ClickFunction uiFunction;
                                switch (keyFunction.ordinal()) {
                                    case 0:
                                        uiFunction = ClickFunction.NONE;
                                        break;
                                    case 1:
                                        uiFunction = ClickFunction.PREVIOUS_SONG;
                                        break;
                                    case 2:
                                        uiFunction = ClickFunction.NEXT_SONG;
                                        break;
                                    case 3:
                                        uiFunction = ClickFunction.PLAY_OR_PAUSE;
                                        break;
                                    case 4:
                                        uiFunction = ClickFunction.ANSWER;
                                        break;
                                    case 5:
                                        uiFunction = ClickFunction.HANG_UP;
                                        break;
                                    case 6:
                                        uiFunction = ClickFunction.CALLBACK;
                                        break;
                                    case 7:
                                        uiFunction = ClickFunction.INCREASE_VOLUME;
                                        break;
                                    case 8:
                                        uiFunction = ClickFunction.DECREASE_VOLUME;
                                        break;
                                    case 9:
                                        uiFunction = ClickFunction.TAKE_PHOTO;
                                        break;
                                    case 10:
                                        uiFunction = ClickFunction.VOICE_ASSISTANT;
                                        break;
                                    case 11:
                                        uiFunction = ClickFunction.GAME_MODE;
                                        break;
                                    case 12:
                                        uiFunction = ClickFunction.ANC_SWITCH;
                                        break;
                                    default:
                                        uiFunction = ClickFunction.NONE;
                                        break;
                                }
                                // Each setting fills one left or right slot chosen by the click
                                // type's ordinal, 1 to 6. Ordinal 0 (NONE) fills nothing, and a
                                // later key entry for the same side and click overwrites an
                                // earlier one.
                                switch (side) {
                                    case LEFT:
                                        switch (uiAction.ordinal()) {
                                            case 1:
                                                info.setLeftOneClickFunction(uiFunction);
                                                continue;
                                            case 2:
                                                info.setLeftTwoClickFunction(uiFunction);
                                                continue;
                                            case 3:
                                                info.setLeftThreeClickFunction(uiFunction);
                                                continue;
                                            case 4:
                                                info.setLeftLongClickFunction(uiFunction);
                                                continue;
                                            case 5:
                                                info.setLeftFourClickFunction(uiFunction);
                                                continue;
                                            case 6:
                                                info.setLeftFiveClickFunction(uiFunction);
                                                continue;
                                            default:
                                                continue;
                                        }
                                    case RIGHT:
                                        switch (uiAction.ordinal()) {
                                            case 1:
                                                info.setRightOneClickFunction(uiFunction);
                                                continue;
                                            case 2:
                                                info.setRightTwoClickFunction(uiFunction);
                                                continue;
                                            case 3:
                                                info.setRightThreeClickFunction(uiFunction);
                                                continue;
                                            case 4:
                                                info.setRightLongClickFunction(uiFunction);
                                                continue;
                                            case 5:
                                                info.setRightFourClickFunction(uiFunction);
                                                continue;
                                            case 6:
                                                info.setRightFiveClickFunction(uiFunction);
                                                continue;
                                            default:
                                                continue;
                                        }
                                    // Sides other than LEFT and RIGHT are skipped.
                                    default:
                                        continue;
                                }
                            }
                            // The UiInfo is delivered only when the model has a view attached;
                            // otherwise the parsed result is dropped.
                            UiCallbackDispatcher uiCallback = modelImpl.view;
                            if (uiCallback != null) {
                                uiCallback.onResult(info);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Positive button of a dialog. Kind 3 closes the interpretation screen, 5 starts the camera
     * permission flow, 19 starts ringing, 22 closes the EQ contribute screen, 23 resets a custom
     * EQ preset, and any other kind closes the mail screen.
     */
    @Override
    public final void onConfirm() {
        Object t = target;
        switch (kind) {
            case 3: {
                SimulInterpActivity activity = (SimulInterpActivity) t;
                activity.finish();
                return;
            }
            // The explanation dialog is shown, if not already added, before the camera permission
            // is requested. The request's result comes back through a callback dispatcher of kind
            // 13 that wraps this instance.
            case 5: {
                UserInfoEditCallback callback = (UserInfoEditCallback) t;
                UserInfoActivity activity2 = callback.activity;
                String msg = activity2.getString(R.string.camera_permission_prompt2);
                PermissionDialog dialog = activity2.helper;
                if (!dialog.isAdded()) {
                    dialog.title = activity2.getString(R.string.permission_hint);
                    dialog.message = msg;
                    dialog.show(activity2.getSupportFragmentManager(), activity2.tag);
                }
                new PermissionRequest(callback.activity).t("android.permission.CAMERA")
                        .e(new com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher(13, this));
                return;
            }
            case 19: {
                DeviceFindActivity activity3 = (DeviceFindActivity) t;
                activity3.viewModel.updateRingState(DeviceAlertState.RINGING);
                return;
            }
            // For kinds 22 and the default, the target is a wrapper whose own target field holds
            // the activity to finish.
            case 22: {
                EqContributeActivity activity4 = (EqContributeActivity) ((CallbackHandler) t).target;
                activity4.finish();
                return;
            }
            case 23: {
                EqSettingActivity activity5 = (EqSettingActivity) t;
                // Modes are stored at selectedIndex plus 6: index 0 resets mode "6", and index 1
                // resets mode "7".
                int modeIndex = activity5.selectedIndex + 6;
                String modeStr = String.valueOf(modeIndex);
                BatteryDisplayHelper.remove(activity5, modeStr);
                // All ten EQ bars are set to 50 before the preset is reapplied.
                SeekBar[] seekBars = new SeekBar[10];
                ActivityEqSettingBinding binding = (ActivityEqSettingBinding) activity5.binding;
                SeekBar p = binding.sbEq1;
                seekBars[0] = p;
                seekBars[1] = binding.sbEq2;
                seekBars[2] = binding.sbEq3;
                seekBars[3] = binding.sbEq4;
                seekBars[4] = binding.sbEq5;
                seekBars[5] = binding.sbEq6;
                seekBars[6] = binding.sbEq7;
                seekBars[7] = binding.sbEq8;
                seekBars[8] = binding.sbEq9;
                SeekBar q = binding.sbEq10;
                seekBars[9] = q;
                for (SeekBar seekBar : seekBars) {
                    seekBar.setProgress(50);
                }
                // applyPreset runs after the stored values are removed and the bars reset, so the
                // preset is rebuilt from defaults.
                activity5.applyPreset(modeIndex);
                // Only modes 6 and 7 get their display names restored, under keys "1" and "2".
                if (modeIndex == 6) {
                    BatteryDisplayHelper.savePresetName(activity5, "1", "自定义");
                } else if (modeIndex == 7) {
                    BatteryDisplayHelper.savePresetName(activity5, "2", "自定义");
                }
                activity5.showResultDialog(true, activity5.getString(R.string.ml_reset_success), null);
                return;
            }
            default: {
                ModifyMailActivity activity6 = (ModifyMailActivity) ((Prefs) t).target;
                activity6.finish();
                return;
            }
        }
    }

    /**
     * Negative button of a dialog. Kind 19 stops ringing; kinds 22 and 27 close their screens
     * exactly as confirm does.
     */
    @Override
    public final void onCancel() {
        Object t = target;
        switch (kind) {
            case 19: {
                DeviceFindActivity activity = (DeviceFindActivity) t;
                activity.viewModel.updateRingState(DeviceAlertState.NORMAL);
                return;
            }
            case 22: {
                EqContributeActivity activity2 = (EqContributeActivity) ((CallbackHandler) t).target;
                activity2.finish();
                return;
            }
            case 27: {
                ModifyMailActivity activity3 = (ModifyMailActivity) ((Prefs) t).target;
                activity3.finish();
                return;
            }
            // Any other kind ignores the cancel.
            default:
                return;
        }
    }

    /**
     * Logs the failure and clears chatInProgress so a new chat can start. Any partly buffered
     * answer text is left in place.
     */
    @Override
    public final void onLLMError(LLMError error, Object aux) {
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "onLLMError\n");
        String sid = error.getSid();
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "onLLMError sid:" + sid);
        int errCode = error.getErrCode();
        String errMsg = error.getErrMsg();
        FeatureLog.logError("VoiceAssistantDialogFragment", "errCode:" + errCode + "errDesc:" + errMsg);
        ((VoiceAssistantDialog) target).chatInProgress = false;
    }

    /**
     * Events are only logged, with their ID and message.
     */
    @Override
    public final void onLLMEvent(LLMEvent event, Object aux) {
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "onLLMEvent\n");
        int eventID = event.getEventID();
        String eventMsg = event.getEventMsg();
        Log.w("VoiceAssistantDialogFragment", "onLLMEvent: " + eventID + " " + eventMsg);
    }

    /**
     * Streams LLM answer chunks into the dialog's buffer and speaks them in pieces. Status 2 marks
     * the final chunk. The gen argument carries the request number compared against requestId.
     */
    @Override
    public final void onLLMResult(LLMResult result, Object gen) {
        VoiceAssistantDialog dialog = (VoiceAssistantDialog) target;
        // ignore results of earlier requests
        if (dialog.requestId != ((Integer) gen).intValue()) return;
        String sid = result.getSid();
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "onLLMResult sid:" + sid);
        String content = result.getContent();
        FeatureLog.logError("VoiceAssistantDialogFragment", "onLLMResult:" + content);
        int status = result.getStatus();
        // Every non-blank chunk is appended and resets the dialog's timeout, whether or not it is
        // spoken right away.
        boolean blank = StringUtils.isBlank(content);
        if (!blank) {
            StringBuilder sb = dialog.answerBuffer;
            sb.append(content);
            // speak once the answer is finished or a long enough sentence has ended
            boolean shouldSpeak = false;
            // Mid-stream text is spoken only when the whole buffer exceeds 15 characters and this
            // chunk's last character is sentence-ending punctuation. For example, a 20-character
            // buffer whose chunk ends in "?" is spoken; a 10-character one waits.
            if (status == 2) {
                shouldSpeak = true;
            } else {
                int len = dialog.answerBuffer.length();
                if (len > 15) {
                    int lastCharIdx = content.length() - 1;
                    char lastChar = content.charAt(lastCharIdx);
                    int index = "，。！？.!?".indexOf(lastChar);
                    if (index != -1) {
                        shouldSpeak = true;
                    }
                }
            }
            // Clearing the buffer after speaking ensures each piece of text is sent to speech only
            // once.
            if (shouldSpeak) {
                TtsManagerHolder.manager.speak("VoiceAssistantDialogFragment", dialog.answerBuffer.toString(), dialog.language);
                dialog.answerBuffer.setLength(0);
            }
            dialog.resetTimeout();
        }
        // On the final chunk, any text still buffered is flushed to speech, token counts are
        // logged and chatInProgress is cleared.
        if (status == 2) {
            if (dialog.answerBuffer.length() > 0) {
                TtsManagerHolder.manager.speak("VoiceAssistantDialogFragment", dialog.answerBuffer.toString(), dialog.language);
                dialog.answerBuffer.setLength(0);
            }
            int completionTokens = result.getCompletionTokens();
            int promptTokens = result.getPromptTokens();
            int totalTokens = result.getTotalTokens();
            String tokenLog = LogUtil2.concat("completionTokens:", completionTokens, "promptTokens:", promptTokens, "totalTokens:")
                    .append(totalTokens).toString();
            FeatureLog.logError("VoiceAssistantDialogFragment", tokenLog);
            dialog.chatInProgress = false;
        }
    }

    /**
     * Recording start needs no action for any kind.
     */
    @Override
    public final void onRecordStart() {}
}
