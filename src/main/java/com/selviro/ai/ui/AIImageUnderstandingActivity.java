/*
 * Runs an image-understanding chat screen: the user picks or photographs an image, then types or
 * speaks a question that the `session` view model sends with that image, and `adapter` shows the
 * exchange. `initView` builds the list adapter that `initListener` later wires, so `initView` must
 * run first. `initData` asks for record-audio permission, plus Bluetooth-connect on newer systems,
 * before it lets the screen proceed. One `messageDialog` instance serves the auth, confirm,
 * permission and error prompts, and each prompt returns early while it is already added.
 * `sendText` and `onActivityResult` both refuse to act while `session.running` is true.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.music.ActivityRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.umeng.analytics.pro.a0_2;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import statusbar.StatusBarUtils;

import databinding.AiImageUnderstandingBinding;

import helper.DelayedTask;
import app.toast.ToastUtils;

import com.galvozo.utils.FileUtils;

import app.core.AppConfig;
import app.core.SettingFlags;
import app.user.viewmodel.SettingsHolder;
import app.core.TtsManagerHolder;
import app.core.VoiceTask;

import app.audio.FeatureLog;
import app.camera.MapNavigator;
import app.adapter.ImageUnderstandingAdapter;

import app.callback.AiImageInitTask;
import app.callback.AiImageResultHandler;
import app.callback.AiImageUnderstandingAction;
import app.callback.AIImageClickListener;
import app.callback.ErrorListener;
import app.callback.ImageResultObserver;
import app.callback.ImageUnderstandingCallback;
import app.callback.PermissionCallback;
import app.callback.ScanResultContract;

import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.PermissionDialog;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.AIChatImageViewModel;

import permission.PermissionUtils;

public class AIImageUnderstandingActivity extends BaseActivity<AiImageUnderstandingBinding> {

    /**
     * Static, so the bytes outlive any one instance until `onDestroy` sets this back to null.
     */
    public static byte[] cachedImage;
    public final CommonMessageDialog alertDialog = new CommonMessageDialog();
    /**
     * Registered during field initialization, which meets the AndroidX rule that result launchers
     * are registered before the activity reaches STARTED. The result goes to an
     * `AiImageResultHandler` built with mode 0.
     */
    public final ActivityResultLauncher<?> imagePickerLauncher = registerForActivityResult(
            new ScanResultContract(1),
            new AiImageResultHandler(this, 0)
    );
    public ImageUnderstandingAdapter adapter;
    /**
     * Shared by `showAuthDialog`, `showPermissionDialog`, `showConfirmDialog` and
     * `showErrorDialog`. Each one overwrites the title, message and callback, so a second prompt
     * raised while one is shown is dropped, not queued.
     */
    public final CommonMessageDialog messageDialog = new CommonMessageDialog();
    public final PermissionDialog permissionDialog = new PermissionDialog();
    public final LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Bound to the main looper so posted UI work runs on the UI thread, and `stopAsrUi` can cancel
     * `hideAsrUiTask` through it.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final DelayedTask delayedTask = new DelayedTask(23, this);
    public final ActivityRunnable hideAsrUiTask = new ActivityRunnable(6, this);
    public AIChatImageViewModel session;
    public long lastUpdateTime;

    /**
     * Shows a non-cancelable prompt that still has a cancel button, with the OK label set to the
     * scanning string. Confirming is handled by an `ImageUnderstandingCallback` in mode 1.
     */
    public static void showAuthDialog(AIImageUnderstandingActivity activity) {
        CommonMessageDialog dialog = activity.messageDialog;
        if (!dialog.isAdded()) {
            dialog.iconRes = 0;
            dialog.setCancelable(false);
            dialog.showCancel = true;
            dialog.title = activity.getString(R.string.ai_tip);
            dialog.message = activity.getString(R.string.auth_tip);
            dialog.okText = activity.getString(R.string.ai_scanning);
            dialog.callback = new ImageUnderstandingCallback(activity, 1);
            dialog.show(activity.getSupportFragmentManager(), activity.tag);
            // The event is reported only when the dialog is actually shown.
            StringUtils.analytics.E();
        }
    }

    /**
     * Maps an activation result code to a message. Codes 103, 107 and any unlisted code all fall
     * to `auth_fail`, and 110 and 112 share one message.
     */
    public static void showActivationResult(AIImageUnderstandingActivity activity, int resultCode, String resultMsg) {
        String statusText;
        switch (resultCode) {
            case 0:
                statusText = activity.getString(R.string.auth_success);
                break;
            case 500:
                statusText = activity.getString(R.string.ai_activation_failed_network_error);
                break;
            case 501:
                statusText = activity.getString(R.string.ai_activation_failed_network_error_duplicate);
                break;
            case 502:
                statusText = activity.getString(R.string.ai_activation_failed_network_error_triple);
                break;
            case 101:
                statusText = activity.getString(R.string.ai_activation_failed_license_invalid);
                break;
            case 102:
                statusText = activity.getString(R.string.ai_activation_failed_license_used);
                break;
            case 103:
            case 107:
                statusText = activity.getString(R.string.auth_fail);
                break;
            case 104:
                statusText = activity.getString(R.string.ai_activation_failed_param_incomplete);
                break;
            case 105:
                statusText = activity.getString(R.string.ai_activation_failed_expired);
                break;
            case 106:
                statusText = activity.getString(R.string.ai_activation_failed_license_format_error);
                break;
            case 108:
                statusText = activity.getString(R.string.ai_unbind_failed_already_bound);
                break;
            case 109:
                statusText = activity.getString(R.string.ai_unbind_failed_not_activated);
                break;
            case 110:
            case 112:
                statusText = activity.getString(R.string.ai_activation_failed_license_used_duplicate);
                break;
            case 111:
                statusText = activity.getString(R.string.ai_unbind_failed_remote_server_error);
                break;
            case 113:
                statusText = activity.getString(R.string.ai_activation_failed_header_data_error);
                break;
            case 114:
                statusText = activity.getString(R.string.ai_activation_failed_request_data_error);
                break;
            default:
                statusText = activity.getString(R.string.auth_fail);
                break;
        }

        // Example: code 501 with message "timeout" gives the 501 text, then "（501）", a line break,
        // and "timeout". It uses full-width parentheses. The text goes through `showErrorDialog`,
        // so it is lost if the message dialog is already up.
        activity.showErrorDialog(statusText + "（" + resultCode + "）\n" + resultMsg);
    }

    /** Asks with the message dialog before a permission is requested; confirming runs the callback. */
    public final void showPermissionDialog(String message, ConfirmListener callback) {
        CommonMessageDialog dialog = this.messageDialog;
        if (dialog.isAdded()) {
            return;
        }
        // The cancelable flag is not set here, so it stays as the last user of the shared dialog
        // left it. `showAuthDialog` and `showErrorDialog` set it to false.
        dialog.iconRes = 0;
        dialog.showCancel = true;
        dialog.title = getString(R.string.ai_tip);
        dialog.message = message;
        dialog.callback = callback;
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Uses the separate `permissionDialog`, so this hint can appear even while the shared message
     * dialog is open.
     */
    public static void showPermissionPrompt(AIImageUnderstandingActivity activity, String message) {
        PermissionDialog dialog = activity.permissionDialog;
        if (!dialog.isAdded()) {
            dialog.title = activity.getString(R.string.permission_hint);
            dialog.message = message;
            dialog.show(activity.getSupportFragmentManager(), activity.tag);
        }
    }

    /**
     * Clears the selected state of the more-options icon and hides its panel. The panel's contents
     * are left untouched.
     */
    public static void hideMoreOptions(AIImageUnderstandingActivity activity) {
        FeatureLog.logDebug(activity.tag, "stopMoreOptUI--->" + "关闭更多操作UI");
        activity.presenter.ivMoreOpt.setSelected(false);
        activity.presenter.llMoreOpt.setVisibility(View.GONE);
    }

    // Binds the layout's views by hand and reports the first one that is missing.
    @Override
    public final ViewBinding createPresenter() {
        // The view is inflated without a parent and is not attached, so the binding's root is the
        // layout's own top view, cast to ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_image_understanding, null, false);
        // `id` always holds the view that is about to be checked. If, say, `iv_send` is absent,
        // the chain stops with `id` equal to `R.id.iv_send`, and that name is the one reported.
        int id = R.id.btn_album;
        ShapeLinearLayout btnAlbum = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.btn_album);
        if (btnAlbum != null) {
            id = R.id.btn_take_photo;
            ShapeLinearLayout btnTakePhoto = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.btn_take_photo);
            if (btnTakePhoto != null) {
                id = R.id.cl_title_bar;
                // The title bar, both bottom bars and `tv_title` are checked for presence, but
                // they are not passed to the binding.
                if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
                    id = R.id.et_input;
                    ShapeEditText etInput = (ShapeEditText) ViewFinder.findChildViewById(view, R.id.et_input);
                    if (etInput != null) {
                        id = R.id.iv_back;
                        ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                        if (ivBack != null) {
                            id = R.id.iv_clear;
                            ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                            if (ivClear != null) {
                                id = R.id.iv_listen;
                                ImageView ivListen = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_listen);
                                if (ivListen != null) {
                                    id = R.id.iv_more_opt;
                                    ImageView ivMoreOpt = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_more_opt);
                                    if (ivMoreOpt != null) {
                                        id = R.id.iv_send;
                                        ImageView ivSend = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_send);
                                        if (ivSend != null) {
                                            id = R.id.lav_listen;
                                            LottieAnimationView lavListen = (LottieAnimationView) ViewFinder.findChildViewById(view,
                                                    R.id.lav_listen);
                                            if (lavListen != null) {
                                                id = R.id.ll_bottom_bar;
                                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_bottom_bar) != null) {
                                                    id = R.id.ll_bottom_opt;
                                                    if ((FrameLayout) ViewFinder.findChildViewById(view, R.id.ll_bottom_opt) != null) {
                                                        id = R.id.ll_listen;
                                                        LinearLayout llListen = (LinearLayout) ViewFinder.findChildViewById(view,
                                                                R.id.ll_listen);
                                                        if (llListen != null) {
                                                            id = R.id.ll_more_opt;
                                                            LinearLayout llMoreOpt = (LinearLayout) ViewFinder.findChildViewById(view,
                                                                    R.id.ll_more_opt);
                                                            if (llMoreOpt != null) {
                                                                id = R.id.rv_conv;
                                                                RecyclerView rvConv = (RecyclerView) ViewFinder.findChildViewById(view,
                                                                        R.id.rv_conv);
                                                                if (rvConv != null) {
                                                                    id = R.id.tv_time;
                                                                    TextView tvTime = (TextView) ViewFinder.findChildViewById(view,
                                                                            R.id.tv_time);
                                                                    if (tvTime != null) {
                                                                        id = R.id.tv_title;
                                                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title)
                                                                                != null) {
                                                                            return new AiImageUnderstandingBinding((ConstraintLayout) view,
                                                                                    btnAlbum, btnTakePhoto, etInput, ivBack, ivClear,
                                                                                    ivListen, ivMoreOpt, ivSend, lavListen, llListen,
                                                                                    llMoreOpt, rvConv, tvTime);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // `getResourceName` turns the numeric id into its package-qualified resource name for the
        // error text.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // This callback, in mode 4, is what lets the screen continue. It runs right away when
        // permissions are already held; otherwise it travels inside the `PermissionCallback`.
        ImageUnderstandingCallback callback = new ImageUnderstandingCallback(this, 4);
        int apiVersion = Build.VERSION.SDK_INT;
        List permList;
        boolean needsBLConnect;
        // API 31 and above treat BLUETOOTH_CONNECT as a runtime permission, so only those versions
        // check it and ask for it.
        if (apiVersion > 30) {
            permList = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(
                    android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.BLUETOOTH_CONNECT)));
            needsBLConnect = true;
        }
        else {
            permList = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(
                    android.Manifest.permission.RECORD_AUDIO)));
            needsBLConnect = false;
        }

        boolean audioGranted = (PermissionUtils.checkPermission(this, android.Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED);
        // On API 30 and below only RECORD_AUDIO decides, because `needsBLConnect` is false.
        if (audioGranted && (!needsBLConnect
                || PermissionUtils.checkPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT)
                == PackageManager.PERMISSION_GRANTED)) {
            callback.checkAndProceed();
        }
        else {
            // This goes through `showConfirmDialog`, so if the message dialog is already showing,
            // neither the prompt nor the callback runs.
            showConfirmDialog(this.getString(R.string.voice_assistant_permission_prompt), new PermissionCallback(this, permList, callback, 0));
        }
    }

    @Override
    public final void initListener() {
        // The integer given to each listener selects which action it performs. The same listener
        // class serves several views with different codes.
        presenter.ivBack.setOnClickListener(new AIImageClickListener(this, 0));
        presenter.ivClear.setOnClickListener(new AIImageClickListener(this, 1));
        presenter.ivSend.setOnClickListener(new AiImageUnderstandingAction(this, 2));
        presenter.ivListen.setOnClickListener(new AiImageUnderstandingAction(this, 3));
        presenter.lavListen.setOnClickListener(new AiImageUnderstandingAction(this, 4));
        presenter.ivMoreOpt.setOnClickListener(new AiImageUnderstandingAction(this, 5));
        presenter.btnAlbum.setOnClickListener(new AiImageUnderstandingAction(this, 0));
        presenter.btnTakePhoto.setOnClickListener(new AiImageUnderstandingAction(this, 1));
        // `adapter` is assigned in `initView`, so this line depends on `initView` having run
        // first.
        adapter.presenter = new ImageUnderstandingCallback(this, 0);
    }

    @Override
    public final void initView() {
        StatusBarUtils.transparent(this.getWindow());
        StatusBarUtils.setStatusBarLightMode(this.getWindow(), true);
        // Created here, before `initListener` uses it.
        adapter = new ImageUnderstandingAdapter();
        a0_2.o(this.presenter.rvConv);
        this.presenter.rvConv.setAdapter(this.adapter);
        this.presenter.rvConv.setHasFixedSize(true);
        // With the item animator removed, list updates redraw in place with no change animation.
        this.presenter.rvConv.setItemAnimator(null);
    }

    public final void dismissLoadingDialog() {
        // `dismiss` throws IllegalStateException when called after the activity's state is saved.
        // That exception is only logged, so the dialog may stay open.
        try {
            this.loadingDialog.dismiss();
        }
        catch (IllegalStateException e) {
            FeatureLog.logError(this.tag, "hideLoadingDialog error");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1024 with a non-null intent is handled. Any other result just goes to
        // the superclass.
        if ((requestCode == 1024) && (data != null)) {
            String picturePath = MapNavigator.getPathFromUri(this, data.getData());
            FeatureLog.logDebug(this.tag, "imagePath = " + picturePath);
            AIChatImageViewModel viewModel = this.session;
            // A running session blocks a new image. The user gets a toast and the pick is
            // discarded.
            if (viewModel.running) {
                FeatureLog.logError("i", "session not finished");
                Context context = viewModel.context;
                ToastUtils.show(context, context.getString(R.string.ai_running_tip));
            }
            else {
                byte[] imageBytes;
                // An empty path leaves the bytes null, so nothing is added and no message is
                // shown.
                if (TextUtils.isEmpty(picturePath)) {
                    imageBytes = null;
                }
                else {
                    imageBytes = FileUtils.readBytes(picturePath);
                }
                if (imageBytes != null) {
                    // Images are limited to 4 MB
                    if (imageBytes.length > 4194304L) {
                        ToastUtils.show(viewModel.context, "图片超过最大限制4M");
                    }
                    else {
                        // The id is the current time in milliseconds plus the path's hash code,
                        // written as a decimal string. For example, 1000 plus a hash of -5 gives
                        // "995". A negative hash lowers the value.
                        String messageId = String.valueOf(System.currentTimeMillis() + 0L + picturePath.hashCode());
                        // The image is saved under `messageId` first, and the result of that save
                        // is what gets added to the conversation as the user's image.
                        viewModel.addUserImage(messageId, viewModel.saveImageToLocal(messageId, imageBytes));
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FeatureLog.logDebug(this.tag, "onCreate----->");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the static image so its bytes are not kept after the screen closes. The TTS
        // manager's listener is detached so it no longer calls into this instance.
        cachedImage = null;
        TtsManagerHolder.manager.setListener(null);
    }

    @Override
    public final void onNewIntent(Intent newIntent) {
        // Only logs the new intent. `setIntent` is not called, so `getIntent` still returns the
        // intent the activity was created with.
        super.onNewIntent(newIntent);
        StringBuilder debugInfo = new StringBuilder();
        debugInfo.append("onNewIntent----->");
        debugInfo.append(newIntent);
        String debugText = debugInfo.toString();
        FeatureLog.logDebug(this.tag, debugText);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Leaving the foreground always resets the voice-input UI and cancels its pending hide
        // task.
        this.stopAsrUi();
    }

    /**
     * The loading dialog is shown on the calling thread before the background thread starts.
     * `AiImageInitTask` then runs off the UI thread with the given error listener.
     */
    public final void sendImageRequest(ErrorListener callback) {
        SettingFlags settings = AppConfig.settings;
        // The returned address is discarded.
        settings.server.getAddressStr();
        this.showLoadingDialog();
        (new Thread(new AiImageInitTask(this, callback, 0))).start();
    }

    /**
     * An acknowledge-only prompt: it has no cancel button and cannot be dismissed by back or an
     * outside tap. OK is handled by `ImageResultObserver`.
     */
    public final void showErrorDialog(String message) {
        CommonMessageDialog dialog = this.messageDialog;
        if (dialog.isAdded()) {
            return;
        }
        dialog.iconRes = 0;
        dialog.setCancelable(false);
        dialog.showCancel = false;
        dialog.title = this.getString(R.string.ai_tip);
        dialog.message = message;
        dialog.callback = new ImageResultObserver(this);
        dialog.show(this.getSupportFragmentManager(), this.tag);
    }

    public final void showLoadingDialog() {
        String tag = this.tag;
        // `show` on a DialogFragment throws IllegalStateException after state is saved. In that
        // case it is logged and no loading dialog appears.
        try {
            this.loadingDialog.show(this.getSupportFragmentManager(), tag);
        }
        catch (IllegalStateException e) {
            FeatureLog.logError(tag, "showLoadingDialog error");
        }
    }

    /**
     * Same steps as `showPermissionDialog`, including leaving the cancelable flag as it was.
     */
    public final void showConfirmDialog(String message, ConfirmListener callback) {
        CommonMessageDialog dialog = this.messageDialog;
        if (dialog.isAdded()) {
            return;
        }
        dialog.iconRes = 0;
        dialog.showCancel = true;
        dialog.title = this.getString(R.string.ai_tip);
        dialog.message = message;
        dialog.callback = callback;
        dialog.show(this.getSupportFragmentManager(), this.tag);
    }

    /**
     * Chooses a path from the last list item. If that item is the max-rounds error, nothing is
     * sent. If it allows text, only the text is sent. Otherwise the newest user image is found and
     * sent again with the text.
     */
    public final void sendText(String inputText) {
        AIChatImageUnderstandingListItem textItem;
        AIChatImageUnderstandingListItem userItem;
        if (this.session.running) {
            FeatureLog.logError(this.tag, "session not finished");
            ToastUtils.show(this, this.getString(R.string.ai_running_tip));
        }
        else {
            ImageUnderstandingAdapter adapter = this.adapter;
            int itemCount = adapter.getItemCount();

            // An empty list leaves `textItem` null, which leads to the image search. That search
            // finds nothing, so the user is asked to provide an image.
            if (itemCount <= 0) {
                textItem = null;
            }
            else {
                itemCount = itemCount - 1;
                textItem = (AIChatImageUnderstandingListItem) adapter.getCurrentList().get(itemCount);
            }

            // Hitting the conversation limit only writes a log line. No toast is shown, and the
            // input box keeps its text.
            if (!((textItem != null) && textItem.isMaxChatLimitError())) {
                if ((textItem != null) && textItem.canSendText()) {
                    // A text-only turn passes null image bytes. The input is cleared and playback
                    // stopped only when `startChat` reports success.
                    if (this.session.startChat(null, false, false, inputText)) {
                        this.presenter.etInput.setText("");
                        this.session.stopPlayback(null);
                    }
                }
                else {
                    // Look for the latest image the user has sent
                    userItem = null;
                    for (int position = adapter.getItemCount() - 1; position >= 0; position--) {
                        AIChatImageUnderstandingListItem item = (AIChatImageUnderstandingListItem) adapter.getCurrentList().get(position);
                        // A match needs role 0, type 1 and a non-empty file path. The backward
                        // scan takes the most recent match.
                        if (item.getRole() == 0 && item.getType() == 1 && !TextUtils.isEmpty(item.getFilePath())) {
                            userItem = item;
                            break;
                        }
                    }
                    if (userItem == null) {
                        ToastUtils.show(this, this.getString(R.string.please_input_image));
                    }
                    else {
                        AIChatImageViewModel viewModel = this.session;
                        String filePath = userItem.getFilePath();
                        boolean sent = false;
                        if (viewModel.running) {
                            FeatureLog.logError("i", "session not finished");
                            Context context = viewModel.context;
                            ToastUtils.show(context, context.getString(R.string.ai_running_tip));
                        }
                        else {
                            byte[] imageBytes;
                            if (TextUtils.isEmpty(filePath)) {
                                imageBytes = null;
                            }
                            else {
                                imageBytes = FileUtils.readBytes(filePath);
                            }
                            // If the file can no longer be read, `sent` stays false, so the text
                            // stays in the box and no toast is shown.
                            if (imageBytes != null) {
                                // The second argument is true here, unlike the text-only call.
                                sent = viewModel.startChat(imageBytes, true, false, inputText);
                            }
                        }
                        if (sent) {
                            this.presenter.etInput.setText("");
                            this.session.stopPlayback(null);
                        }
                    }
                }
            }
            else {
                FeatureLog.logError(this.tag, "已达最大对话轮数------>");
            }

        }
    }

    /**
     * Logs the text, then ends the voice-input UI and the running chat before handing the text to
     * playback. That playback goes through a `VoiceTask` built with mode 15 on the session.
     */
    public final void playTts(String text) {
        StringBuilder debugInfo = new StringBuilder();
        debugInfo.append("startPlayTTS--->");
        debugInfo.append("开始语音播报");
        debugInfo.append(text);
        String debugText = debugInfo.toString();
        FeatureLog.logDebug(this.tag, debugText);
        this.stopAsrUi();
        this.session.stopChat();
        this.session.stopPlayback(new VoiceTask(this.session, 15, text));
    }

    /**
     * Re-enables typing, unselects the listen icon and hides the listening panel. Removing
     * `hideAsrUiTask` stops a pending hide from firing later, and calling this again changes
     * nothing.
     */
    public final void stopAsrUi() {
        FeatureLog.logDebug(this.tag, "stopASRUI--->" + "关闭语音识别UI");
        this.presenter.etInput.setEnabled(true);
        this.presenter.ivListen.setSelected(false);
        this.presenter.llListen.setVisibility(View.GONE);
        this.uiHandler.removeCallbacks(this.hideAsrUiTask);
    }
}
