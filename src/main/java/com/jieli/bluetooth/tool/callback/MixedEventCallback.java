/*
 * One object serves three callback roles, and the code chosen at construction picks the branch
 * inside each role. onCallback sends a device and a payload to an RCSP or TWS listener. onResult
 * writes a finished translation into an RTASRData and publishes it. onToggle handles the allow or
 * deny outcome of a permission dialog. Because target and payload are untyped Objects, the
 * constructor must get the types that the chosen branch casts to, or that cast throws
 * ClassCastException.
 */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import com.google.gson.internal.d_2;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.eq.ReverberationParam;
import com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.velbevan.ui.WebActivity;
import com.velbevan.audio.R;

import java.io.File;

import app.toast.ToastUtils;
import device.DeviceUtils;
import app.barcode.Prefs;
import androidx.activity.result.ActivityResultLauncher;
import action.ActionCallback;

import app.callback.AIDrawChatHandler;
import app.callback.PermissionCallback3;
import app.callback.ImageUnderstandingCallback;
import app.callback.PermissionCallback;
import app.callback.PermissionCallback2;

import app.listener.ToggleListener;

import app.speech.RtasrCallbacks;
import app.speech.RtasrModel;
import app.speech.RtasrOverseaCallbacks;
import app.speech.TranslateCallback;

import app.ui.dialog.PermissionDialog;

import app.audio.ImageDownloadTask;

/**
 * Shared handler whose operation code selects the device event, translation result
 * or permission outcome it reacts to.
 */
public final class MixedEventCallback implements CbBasicHelper.ICallbackHandler, TranslateCallback, ToggleListener {
    /**
     * Codes 0 to 2 belong to onCallback, 4 and 5 to onResult, and 7 to 13 to onToggle; each
     * method's default branch takes every other value.
     */
    public final int operation;
    /**
     * Cast per branch to a BluetoothDevice, an RtasrModel, an RtasrCallbacks, an
     * RtasrOverseaCallbacks, a PermissionCallback, a Prefs, an ActionCallback or a d_2 holder.
     */
    public final Object target;
    /**
     * Cast per branch to a String, VoiceMode, ReverberationParam, DevBroadcastMsg, RTASRData,
     * permission callback, Intent or AIChatListItem.
     */
    public final Object payload;

    public MixedEventCallback(Object target, int operation, Object payload) {
        this.operation = operation;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onResult(Object outputTranslate) {
        // Code 4 updates an RtasrModel directly and code 5 goes through RtasrCallbacks.model; any
        // other code, for example 0 or 7, is handled as the locked oversea case.
        switch (operation) {
            case 4:
                updateModelTranslation(outputTranslate);
                break;
            case 5:
                updateRtasrTranslation(outputTranslate);
                break;
            default:
                updateOverseaTranslation(outputTranslate);
                break;
        }
    }

    private void updateModelTranslation(Object result) {
        RTASRData data = (RTASRData) this.payload;
        TranslateData outputTranslate = (TranslateData) result;
        RtasrModel model = (RtasrModel) target;
        // All three translation branches set the same state values, 0 and 2, then the output text,
        // before the record is published.
        data.setDataState(0);
        data.setTranState(2);
        data.setTransData(outputTranslate.getOutText());
        model.notifyData(data);
    }

    private void updateRtasrTranslation(Object result) {
        RTASRData rTASRData = (RTASRData) this.payload;
        TranslateData outputTranslate = (TranslateData) result;
        RtasrCallbacks rtasrCallbacks = (RtasrCallbacks) this.target;
        rTASRData.setDataState(0);
        rTASRData.setTranState(2);
        rTASRData.setTransData(outputTranslate.getOutText());
        rtasrCallbacks.model.notifyResult(rTASRData);
    }

    private void updateOverseaTranslation(Object result) {
        RTASRData rTASRData = (RTASRData) this.payload;
        RtasrOverseaCallbacks overseaCallbacks = (RtasrOverseaCallbacks) this.target;
        TranslateData outputTranslate = (TranslateData) result;
        // The session's end (RtasrOverseaCallbacks) republishes this data under the same lock.
        synchronized (rTASRData) {
            rTASRData.setDataState(0);
            rTASRData.setTranState(2);
            rTASRData.setTransData(outputTranslate.getOutText());
            // notifyResult runs inside the lock, so no other holder of this RTASRData monitor can
            // change it between the update and the publish.
            overseaCallbacks.model.notifyResult(rTASRData);
        }
    }

    @Override
    public void onCallback(Object callback) {
        // Code 0 needs a String payload, 1 a VoiceMode and 2 a ReverberationParam; the default
        // needs a DevBroadcastMsg and an ITwsEventListener rather than an IRcspEventListener.
        switch (operation) {
            case 0:
                RcspEventListenerManager.notifyFileFormatChange((BluetoothDevice) target, (String) payload, (IRcspEventListener) callback);
                break;
            case 1:
                RcspEventListenerManager.notifyCurrentVoiceMode((BluetoothDevice) target, (VoiceMode) payload, (IRcspEventListener) callback);
                break;
            case 2:
                RcspEventListenerManager.notifyReverberation((BluetoothDevice) target, (ReverberationParam) payload, (IRcspEventListener) callback);
                break;
            default:
                TwsEventListenerHelper.notifyDeviceBroadcast((BluetoothDevice) target, (DevBroadcastMsg) payload, (ITwsEventListener) callback);
                break;
        }
    }

    @Override
    public void onToggle(boolean allow) {
        // Each branch first closes its own dialog and then continues only when allow is true; the
        // two PermissionCallback branches also call onReady on denial.
        switch (operation) {
            case 7:
                saveChatImage(allow);
                break;
            case 8:
                launchHomeIntent(allow);
                break;
            case 9:
                handleHomePermission(allow);
                break;
            case 10:
                handleImageUnderstanding(allow);
                break;
            case 11:
                launchImagePicker(allow);
                break;
            case 12:
                handleSettingsPermission(allow);
                break;
            case 13:
                launchSettingsIntent(allow);
                break;
            default:
                downloadWebImage(allow);
                break;
        }
    }

    private void handleHomePermission(boolean z) {
        PermissionCallback request = (PermissionCallback) this.target;
        PermissionCallback3 permissionCallback = (PermissionCallback3) this.payload;
        PermissionDialog permissionDialog = ((AIHomeActivity) request.activity).permissionDialog;
        // dismiss runs only while the dialog is attached, so it is skipped for a dialog that is
        // already closed or was never shown.
        if (permissionDialog.isAdded()) {
            permissionDialog.dismiss();
        }
        // Denial is reported through onReady, so the caller gets an answer whether or not
        // permission was granted.
        if (z) {
            permissionCallback.onGranted();
        } else {
            permissionCallback.onReady();
        }
    }

    private void handleSettingsPermission(boolean z) {
        PermissionCallback request = (PermissionCallback) this.target;
        // Same flow as the home branch, but the payload is a PermissionCallback2 and the dialog is
        // the SettingsActivity's permissionHintDialog.
        PermissionCallback2 permissionCallback = (PermissionCallback2) this.payload;
        PermissionDialog permissionDialog = ((SettingsActivity) request.activity).permissionHintDialog;
        if (permissionDialog.isAdded()) {
            permissionDialog.dismiss();
        }
        if (z) {
            permissionCallback.onGranted();
        } else {
            permissionCallback.onReady();
        }
    }

    private void handleImageUnderstanding(boolean z) {
        PermissionCallback request = (PermissionCallback) this.target;
        ImageUnderstandingCallback imageUnderstandingCallback = (ImageUnderstandingCallback) this.payload;
        PermissionDialog permissionDialog = ((AIImageUnderstandingActivity) request.activity).permissionDialog;
        if (permissionDialog.isAdded()) {
            permissionDialog.dismiss();
        }
        // On denial nothing is called, so the image-understanding flow ends once the dialog
        // closes.
        if (z) {
            imageUnderstandingCallback.checkAndProceed();
        }
    }

    private void launchImagePicker(boolean z) {
        // Target is a Prefs whose target must be an AIImageUnderstandingActivity.
        Prefs target = (Prefs) this.target;
        Intent intent = (Intent) this.payload;
        // The nested target field must hold an AIImageUnderstandingActivity, which supplies both
        // the dialog and the picker launcher.
        PermissionDialog permissionDialog = ((AIImageUnderstandingActivity) target.target).permissionDialog;
        if (permissionDialog.isAdded()) {
            permissionDialog.dismiss();
        }
        // The payload Intent reaches imagePickerLauncher only when access is allowed.
        if (z) {
            ((ActivityResultLauncher) ((AIImageUnderstandingActivity) target.target).imagePickerLauncher).launch(intent);
        }
    }

    private void launchSettingsIntent(boolean z) {
        ActionCallback actionCallback = (ActionCallback) this.target;
        Intent intent = (Intent) this.payload;
        // ActionCallback.owner must be a SettingsActivity; when allowed, its cameraLauncher
        // receives the payload Intent.
        PermissionDialog permissionDialog = ((SettingsActivity) actionCallback.owner).permissionHintDialog;
        if (permissionDialog.isAdded()) {
            permissionDialog.dismiss();
        }
        if (z) {
            ((SettingsActivity) actionCallback.owner).cameraLauncher.launch(intent);
        }
    }

    private void downloadWebImage(boolean z) {
        Prefs target = (Prefs) this.target;
        String str = (String) this.payload;
        // On WebActivity the dialog to close is the clickHelper field.
        PermissionDialog permissionDialog = ((WebActivity) target.target).clickHelper;
        if (permissionDialog.isAdded()) {
            permissionDialog.dismiss();
        }
        if (z) {
            WebActivity webActivity = (WebActivity) target.target;
            // The download is bound to the same activity through a MultiCallbackDispatcher with
            // code 14, and execute gets an empty Void array because the task takes no arguments.
            new ImageDownloadTask(webActivity, str,
                    new MultiCallbackDispatcher(14, webActivity)).execute(new Void[0]);
        }
    }

    private void launchHomeIntent(boolean z) {
        // Here the d_2 holder's c field must hold an AIHomeActivity.
        d_2 holder = (d_2) this.target;
        Intent intent = (Intent) this.payload;
        PermissionDialog permissionDialog = ((AIHomeActivity) holder.c).permissionDialog;
        if (permissionDialog.isAdded()) {
            permissionDialog.dismiss();
        }
        // Only on allow is the payload Intent passed to the activity's permissionLauncher.
        if (z) {
            ((AIHomeActivity) holder.c).permissionLauncher.launch(intent);
        }
    }

    private void saveChatImage(boolean z) {
        d_2 holder = (d_2) this.target;
        AIChatListItem aIChatListItem = (AIChatListItem) this.payload;
        // In this branch the holder's c field must be an AIDrawChatHandler, whose activity
        // provides both the dialog and the Context.
        PermissionDialog permissionDialog = ((AIDrawChatHandler) holder.c).activity.permissionDialog;
        if (permissionDialog.isAdded()) {
            permissionDialog.dismiss();
        }
        if (z) {
            Context context = ((AIDrawChatHandler) holder.c).activity;
            // The chat item's file path is saved, and the success toast is shown only after
            // saveImage returns without throwing.
            DeviceUtils.saveImage(context, new File(aIChatListItem.getFilePath()));
            ToastUtils.showToast(context, context.getString(R.string.image_save_success_tip));
        }
    }
}
