/*
 * Hosts an Android home screen for AI features. It binds a layout of feature buttons to click
 * listeners, shows or hides entries from AppConfig.settings flags, and shows the user's avatar
 * when accounts are enabled. Before voice work it checks the license through
 * AuthManagerHolder.authManager, activating it behind a loading dialog when needed, and runs ready
 * callbacks on one background thread. Several dialogs are kept as fields and reused, each guarded
 * by isAdded so that a request made while one is showing is dropped. On resume it starts a keyword
 * wake-up session on the AiHelper engine with an AudioRecorder, and onStop ends that session;
 * handleVoiceTask maps a VoiceAssistantTask to a screen, a media key, a volume step or the dialer.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import action.ActionCallback;

import app.language.VoiceAssistantTaskType;

import app.audio.AudioFocusHelper;
import app.audio.VolumeController;
import app.audio.AudioRecorder;
import app.audio.FeatureLog;

import app.callback.AIHomeActivityHolder;
import app.callback.AIHomeActivityHolder2;
import app.callback.AIHomeCallback;
import app.callback.AIHomeCallback2;
import app.callback.AIHomeClickListener;
import app.callback.AIHomeUpdateTask;
import app.callback.ActionCallback2;
import app.callback.ActivityAction;
import app.callback.AiResultListener;
import app.callback.PermissionCallback;
import app.callback.PermissionCallback3;
import app.callback.ScanResultContract;

import com.bumptech.glide.manager.r_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.iflytek.aikit.core.AiHandle;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.AiRequest;
import com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.core.AppConfig;
import app.core.AuthManager;
import app.core.AuthManagerHolder;
import app.core.CallTransDaoHolder;
import app.core.SettingFlags;
import app.core.TtsManagerHolder;
import app.core.VoiceConstants;
import app.core.VoiceTask;

import app.device2.CallTransDao;

import databinding.AiHomeBinding;

import app.core2.DebugLog;

import app.ui.dialog.VoiceAssistantDialogFragment;
import app.ui.dialog.AssistantRunnable;
import app.ui.dialog.OverseaAssistantRunnable;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.DeviceSelectDialog;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.PermissionDialog;
import app.ui.dialog.VoiceAssistantDialog;

import app.config.EqConstants;
import app.config.UserStore;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.ActivityUtils;

import network.NetworkUtil;

import permission.PermissionUtils;

import statusbar.StatusBarUtils;

import app.util.StringUtils;

import app.toast.ToastUtils;

public class AIHomeActivity extends BaseActivity<AiHomeBinding>
{

    /**
     * showErrorDialog, showConnectTip and showAuthDialog all use this one instance, so each
     * overwrites its title, message and buttons before showing it; while one is on screen the
     * others return without showing anything.
     */
    public final CommonMessageDialog aiTipDialog = new CommonMessageDialog();
    public final CommonMessageDialog hintDialog = new CommonMessageDialog();
    public final DeviceSelectDialog analyticsHelper = new DeviceSelectDialog();
    /**
     * Only showPromptDialog uses this instance, so a prompt never competes with aiTipDialog for
     * the same fragment.
     */
    public final CommonMessageDialog promptDialog = new CommonMessageDialog();
    /**
     * Only showPermissionHint uses this instance.
     */
    public final PermissionDialog permissionDialog = new PermissionDialog();
    public final LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * There is one worker thread, so VoiceTask jobs queued by runOnExecutor run one at a time, in
     * the order they were submitted.
     */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * This is a field initializer because activity result launchers must be registered before the
     * activity reaches the started state; registering later throws IllegalStateException.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ScanResultContract(0), new MultiCallbackDispatcher(5, this));

    /**
     * initData adds this object to the call-translation listener set and onDestroy removes it;
     * both calls must use this same instance, because Set.remove matches by equals.
     */
    public final AIHomeActivityHolder eventListener = new AIHomeActivityHolder(this);
    /**
     * initData adds this object to authManager.uiListeners and onDestroy removes it, so the auth
     * manager drops its reference once the activity is destroyed.
     */
    public final AIHomeActivityHolder2 stateListener = new AIHomeActivityHolder2(this);


    /**
     * toggleVoiceAssistant creates this on first use and reuses it afterwards, so its fields carry
     * over from one opening to the next.
     */
    public VoiceAssistantDialogFragment chatDialog;
    /**
     * initView creates this; handleVoiceTask uses it for task codes 25 and 26, so it must be set
     * before those codes are handled.
     */
    public VolumeController volumeController;
    /**
     * This dialog is used instead of chatDialog when settings.useLlm is false.
     */
    public final VoiceAssistantDialog voiceAssistantDialog = new VoiceAssistantDialog();

    @Override
    public final ViewBinding createPresenter()
    {
        // The layout is inflated with no parent. The root is cast to ConstraintLayout below, so
        // the layout's top element must be one, or the cast throws.
        View view = getLayoutInflater().inflate(R.layout.activity_home_ai, null, false);
        // missingId always holds the id of the view about to be checked, so when a lookup fails
        // the exception below names that view. For example, if bt_ct and bt_free_talk exist but
        // bt_mt does not, missingId is R.id.bt_mt when control falls out of the nesting.
        int missingId = R.id.bt_ct;
        ShapeLinearLayout btCt = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.bt_ct);
        if (btCt != null)
        {
            missingId = R.id.bt_free_talk;
            ShapeLinearLayout btFreeTalk = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.bt_free_talk);
            if (btFreeTalk != null)
            {
                missingId = R.id.bt_mt;
                ShapeLinearLayout btMt = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.bt_mt);
                if (btMt != null)
                {
                    missingId = R.id.bt_si;
                    ShapeLinearLayout btSi = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.bt_si);
                    if (btSi != null)
                    {
                        missingId = R.id.bt_vt;
                        ShapeLinearLayout btVt = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.bt_vt);
                        if (btVt != null)
                        {
                            missingId = R.id.cl_title_bar;
                            // The title bar, scroll view and several text views are only checked
                            // for presence. They are not passed to AiHomeBinding, so removing
                            // them from the layout still fails here.
                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null)
                            {
                                missingId = R.id.iv_back;
                                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                                if (ivBack != null)
                                {
                                    missingId = R.id.iv_settings;
                                    ImageView ivSettings = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_settings);
                                    if (ivSettings != null)
                                    {
                                        missingId = R.id.iv_user_avatar;
                                        ShapeableImageView ivUserAvatar = (ShapeableImageView) ViewBindings.findChildViewById(view,
                                                R.id.iv_user_avatar);
                                        if (ivUserAvatar != null)
                                        {
                                            missingId = R.id.ll_ai_chat;
                                            ShapeLinearLayout llAiChat = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                                    R.id.ll_ai_chat);
                                            if (llAiChat != null)
                                            {
                                                missingId = R.id.ll_ai_deepseek;
                                                ShapeLinearLayout llAiDeepseek = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                                        R.id.ll_ai_deepseek);
                                                if (llAiDeepseek != null)
                                                {
                                                    missingId = R.id.ll_ai_draw;
                                                    ShapeLinearLayout llAiDraw = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                                            R.id.ll_ai_draw);
                                                    if (llAiDraw != null)
                                                    {
                                                        missingId = R.id.ll_call_translation;
                                                        ShapeLinearLayout llCallTranslation = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                                                R.id.ll_call_translation);
                                                        if (llCallTranslation != null)
                                                        {
                                                            missingId = R.id.ll_device;
                                                            LinearLayout llDevice = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                    R.id.ll_device);
                                                            if (llDevice != null)
                                                            {
                                                                missingId = R.id.ll_record_summary;
                                                                ShapeLinearLayout llRecordSummary = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                                                        R.id.ll_record_summary);
                                                                if (llRecordSummary != null)
                                                                {
                                                                    missingId = R.id.ll_voice_assistant_tip;
                                                                    LinearLayout llVoiceAssistantTip = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                            R.id.ll_voice_assistant_tip);
                                                                    if (llVoiceAssistantTip != null)
                                                                    {
                                                                        missingId = R.id.sv_content;
                                                                        if ((NestedScrollView) ViewBindings.findChildViewById(view,
                                                                                R.id.sv_content) != null)
                                                                        {
                                                                            missingId = R.id.tv_ai_model_warn;
                                                                            if ((TextView) ViewBindings.findChildViewById(view,
                                                                                    R.id.tv_ai_model_warn) != null)
                                                                            {
                                                                                missingId = R.id.tv_click_tip;
                                                                                if ((TextView) ViewBindings.findChildViewById(view,
                                                                                        R.id.tv_click_tip) != null)
                                                                                {
                                                                                    missingId = R.id.tv_device_name;
                                                                                    TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(view,
                                                                                            R.id.tv_device_name);
                                                                                    if (tvDeviceName != null)
                                                                                    {
                                                                                        missingId = R.id.tv_title;
                                                                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_title)
                                                                                                != null)
                                                                                        {
                                                                                            missingId = R.id.tv_tran;
                                                                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_tran)
                                                                                                    != null)
                                                                                            {
                                                                                                // Argument order must match the AiHomeBinding
                                                                                                // constructor; several arguments share the
                                                                                                // ShapeLinearLayout type, so a swap would still
                                                                                                // compile.
                                                                                                return new AiHomeBinding((ConstraintLayout) view, btCt,
                                                                                                        btFreeTalk, btMt, btSi, btVt,
                                                                                                        ivBack, ivSettings, ivUserAvatar, llAiChat, llAiDeepseek,
                                                                                                        llAiDraw, llCallTranslation, llDevice, llRecordSummary,
                                                                                                        llVoiceAssistantTip, tvDeviceName);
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
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. getResourceName turns the numeric
        // id into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        // Failing here means a layout that lacks any listed id stops the screen at inflation,
        // rather than with a null view later.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData()
    {
        r_2 eqViewModel = StringUtils.analytics;
        if (eqViewModel.b)
        {
            // Builds the one-entry map {count=1} and sends it as the analytics event
            // ai_translation_enter.
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            MobclickAgent.onEventObject((Context) eqViewModel.d, "ai_translation_enter", map);
        }
        // This is read once; when true, the screen asks for record permission as soon as data is
        // loaded.
        boolean isAutoWakeUp = getIntent().getBooleanExtra("is_auto_wake_up", false);
        AuthManager authManager = AuthManagerHolder.authManager;
        // With a valid license the ready work is queued at once. Otherwise activation is tried
        // only when a license key is present; with no key, nothing starts here.
        if (authManager.checkLicense())
        {
            runOnExecutor(new AIHomeCallback(this, 11));
        } else
        {
            if (StatusBarUtils.hasValue(authManager.licenseKey))
                requireActivation(new AIHomeCallback2(this, 4));
        }
        // The permission request does not wait for the license step above; both are started from
        // this method.
        if (isAutoWakeUp)
        {
            requestRecordPermission(new AIHomeCallback2(this, 5));
        }
        CallTransDao callTransDao = CallTransDaoHolder.callTransDao;
        AIHomeActivityHolder listener = this.eventListener;
        // getClass() discards its result and only throws if callTransDao is null.
        if (listener == null)
        {
            callTransDao.getClass();
        } else
        {
            ((Set) callTransDao.tertiary).add(listener);
        }
        authManager.uiListeners.add(stateListener);
    }

    /**
     * Each view gets its own AIHomeClickListener code, from 0 through 13, and the listener class
     * decides what each code does. The voice assistant tip uses ActivityAction code 0 instead.
     */
    @Override
    public final void initListener()
    {
        (this.presenter).ivBack.setOnClickListener(new AIHomeClickListener(this, 0));
        (this.presenter).ivUserAvatar.setOnClickListener(new AIHomeClickListener(this, 5));
        (this.presenter).llDevice.setOnClickListener(new AIHomeClickListener(this, 6));
        (this.presenter).btMt.setOnClickListener(new AIHomeClickListener(this, 7));
        (this.presenter).btCt.setOnClickListener(new AIHomeClickListener(this, 8));
        (this.presenter).btVt.setOnClickListener(new AIHomeClickListener(this, 9));
        (this.presenter).btSi.setOnClickListener(new AIHomeClickListener(this, 10));
        (this.presenter).llAiChat.setOnClickListener(new AIHomeClickListener(this, 11));
        (this.presenter).llAiDraw.setOnClickListener(new AIHomeClickListener(this, 12));
        (this.presenter).btFreeTalk.setOnClickListener(new AIHomeClickListener(this, 13));
        (this.presenter).llVoiceAssistantTip.setOnClickListener(new ActivityAction(this, 0));
        (this.presenter).ivSettings.setOnClickListener(new AIHomeClickListener(this, 1));
        (this.presenter).llAiDeepseek.setOnClickListener(new AIHomeClickListener(this, 2));
        (this.presenter).llRecordSummary.setOnClickListener(new AIHomeClickListener(this, 3));
        (this.presenter).llCallTranslation.setOnClickListener(new AIHomeClickListener(this, 4));
    }

    @Override
    public final void initView()
    {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setLightStatusBar(getWindow(), true);
        // Flag 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, which keeps the screen on
        // while this window is visible.
        getWindow().addFlags(128);
        volumeController = new VolumeController(this, 11);
        View ivUserAvatar = (this.presenter).ivUserAvatar;
        SettingFlags flags = AppConfig.settings;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a disabled feature takes no layout
        // space. The free-talk ternary is written the other way round but gives the same mapping.
        ivUserAvatar.setVisibility(flags.accountEnabled ? 0 : 8);
        (this.presenter).llRecordSummary.setVisibility(flags.recordSummaryEnabled ? 0 : 8);
        (this.presenter).btFreeTalk.setVisibility(!flags.freeTalkEnabled ? 8 : 0);
    }

    /**
     * If the license already checks out, the callback goes straight to runOnExecutor. Otherwise
     * the loading dialog is shown and field-based authorization starts, with the callback handed
     * to an ActionCallback built with code 6; what runs afterwards is decided there.
     */
    public final void requireActivation(ActionCallback2 callback)
    {
        AuthManager authManager = AuthManagerHolder.authManager;
        if (authManager.checkLicense())
        {
            runOnExecutor(callback);
            return;
        }
        // The loading dialog appears before the auth request starts. hideLoadingDialog tolerates a
        // later dismiss that fails because the activity state was already saved.
        showLoadingDialog();

        authManager.authFromFields(new ActionCallback(this, 6, callback));
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        CallTransDao callTransDao = CallTransDaoHolder.callTransDao;
        // Removes exactly the listeners that initData added, with the same null handling, so the
        // shared set and the auth manager stop referring to this activity.
        AIHomeActivityHolder listener = eventListener;
        if (listener == null)
        {
            callTransDao.getClass();
        } else
        {
            ((Set) callTransDao.tertiary).remove(listener);
        }
        AuthManagerHolder.authManager.uiListeners.remove(stateListener);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // runOnUiThread runs the task immediately when called on the main thread, as it is here in
        // onResume.
        runOnUiThread(new AIHomeUpdateTask(this, 0));

        AudioFocusHelper.sendMediaKeyPress(this);
        SettingFlags flags = AppConfig.settings;
        // With accounts disabled, the login and avatar logic is skipped, but the device refresh
        // and wake-up start below still run.
        if (flags.accountEnabled)
        {
            UserStore account = EqConstants.instance;
            // A logged-out user closes the screen when login is required. The early return also
            // skips the device refresh and voice start.
            if (!account.isLoggedIn() && flags.loginRequired)
            {
                finish();
                return;
            }

            if (account.isLoggedIn())
            {
                UserInfo info = account.getUserInfo();
                // A null user info leaves whatever image the avatar already shows.
                if (info != null)
                {
                    // An empty icon URL falls back to the bundled avatar; otherwise Glide loads
                    // the URL into the view, tied to this activity's lifecycle.
                    if (StringUtils.isEmpty(info.getIconUrl()))
                        (this.presenter).ivUserAvatar.setImageResource(R.drawable.ai_ic_avatar);
                     else
                    {
                        com.bumptech.glide.Glide.with(this).load(info.getIconUrl()).into((this.presenter).ivUserAvatar);
                    }
                }
            } else
            {
                (this.presenter).ivUserAvatar.setImageResource(R.drawable.ai_ic_avatar);
            }
        }
        // onStop shuts wake-up listening down, so every resume starts it again here, after the
        // device refresh.
        CallTransDaoHolder.callTransDao.refreshConnectedDevice();
        startVoiceRecognition();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        // Stops the shared worker, then clears the recorder's running flag so that
        // startVoiceRecognition may start recording again.
        VoiceConstants.worker.stop();
        this.audioRecorder.running = false;
        // The engine session is ended, and recordHandle cleared, only while isRecording is true.
        // isRecording itself stays true, and that is what lets startVoiceRecognition open a new
        // session on the next resume.
        if (this.isRecording)
        {
            int ret = AiHelper.getInst().end(this.recordHandle);
            this.recordHandle = null;
            FeatureLog.logWarning("audioRecordTest", "停止录音");
            FeatureLog.logInfo(this.tag, "end ret：" + ret);
        }
    }

    public final void requestRecordPermission(PermissionCallback3 callback)
    {
        // API levels above 30 treat BLUETOOTH_CONNECT as a runtime permission, so it joins
        // RECORD_AUDIO in the request; older versions ask for audio only.
        boolean needBluetooth = Build.VERSION.SDK_INT > 30;
        List<String> permissions = needBluetooth ? Collections.unmodifiableList(Arrays.asList("android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT")) : Collections.singletonList("android.permission.RECORD_AUDIO");
        // 0 is PackageManager.PERMISSION_GRANTED. When every needed permission is already granted,
        // the callback runs at once and no dialog is shown.
        if (PermissionUtils.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0
                && (!needBluetooth || PermissionUtils.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == 0))
        {
            callback.onGranted();
        } else
        {
            // Otherwise a prompt is shown first, and PermissionCallback receives the permission
            // list and the callback. The callback is cast to ConfirmListener here, so any callback
            // that reaches this branch must implement both interfaces, or the cast throws
            // ClassCastException.
            showPromptDialog(getString(R.string.voice_assistant_permission_prompt), new PermissionCallback(this, (List<String>) permissions, (ConfirmListener) callback, 1));
        }
    }

    public final void hideLoadingDialog()
    {
        try
        {
            // Dismissing after the activity state is saved can throw IllegalStateException; the
            // error is only logged.
            loadingDialog.dismiss();
        } catch (IllegalStateException e)
        {
            FeatureLog.logInfo(tag, "hideLoadingDialog error");
        }
    }

    /**
     * Refreshes settings from the current config before deciding. While isRecording is true (the
     * engine already set up) the callback goes ahead at once and no work is queued.
     */
    public final void runOnExecutor(ActionCallback2 callback)
    {
        SettingFlags flags = AppConfig.settings;
        flags.applyConfig(flags.currentConfig);
        if (isRecording)
        {
            callback.onReady();
            return;
        }
        // Each call wraps this activity and the callback in a new VoiceTask. Because
        // backgroundExecutor has a single thread, two quick calls queue two tasks that run back to
        // back.
        VoiceTask voiceTask = new VoiceTask(this, 5, callback);
        backgroundExecutor.execute(voiceTask);
    }

    /**
     * Returns true when something blocks voice use, not when the device is ready. No network shows
     * the connect tip, and a required but absent earphone shows a toast; callers stop on true. For
     * example, with the network up and earphoneRequired false, it returns false and the caller
     * goes on.
     */
    public final boolean checkDeviceReady()
    {
        if (!NetworkUtil.isConnected(this))
        {
            showConnectTip();
            return true;
        }
        // The earphone check is reached only when the network is up, and is skipped when settings
        // do not require an earphone.
        if (AppConfig.settings.earphoneRequired && !VoiceConstants.worker.isEarphoneConnected())
        {
            ToastUtils.show(this, getString(R.string.use_earphone_tip));
            return true;
        }
        return false;
    }

    public final void showErrorDialog(String message)
    {
        // If the shared tip dialog is already showing, this call is dropped, so the first message
        // shown stays on screen.
        if (aiTipDialog.isAdded()) return;
        aiTipDialog.iconRes = 0;
        // The dialog cannot be cancelled by back or by tapping outside it, and it has no cancel
        // button. Its confirm goes to AIHomeCallback code 10.
        aiTipDialog.setCancelable(false);
        aiTipDialog.showCancel = false;
        aiTipDialog.title = getString(R.string.ai_tip);
        aiTipDialog.message = message;
        aiTipDialog.callback = new AIHomeCallback(this, 10);

        aiTipDialog.show(getSupportFragmentManager(), tag);
    }

    public final void showConnectTip()
    {
        // This uses the same guard and fixed look as showErrorDialog, but sets neither callback
        // nor okText, so those fields keep whatever an earlier use of aiTipDialog put in them.
        if (aiTipDialog.isAdded()) return;
        aiTipDialog.iconRes = 0;
        aiTipDialog.setCancelable(false);
        aiTipDialog.showCancel = false;
        aiTipDialog.title = getString(R.string.ai_tip);
        aiTipDialog.message = getString(R.string.connect_tip);
        aiTipDialog.show(getSupportFragmentManager(), tag);
    }

    public final void showLoadingDialog()
    {
        // The isAdded guard means repeated calls during one wait show a single dialog. show can
        // throw IllegalStateException after the state is saved; that is only logged.
        if (loadingDialog.isAdded()) return;
        loadingDialog.setCancelable(false);
        try
        {
            loadingDialog.show(getSupportFragmentManager(), tag);
        } catch (IllegalStateException e)
        {
            FeatureLog.logInfo(this.tag, "showLoadingDialog error");
        }
    }

    public final void showPromptDialog(String message, ConfirmListener callback)
    {
        // Unlike the tip dialog, this one keeps its default cancelable setting and shows a cancel
        // button.
        if (promptDialog.isAdded()) return;
        promptDialog.iconRes = 0;
        promptDialog.showCancel = true;
        promptDialog.title = getString(R.string.ai_tip);
        promptDialog.message = message;
        promptDialog.callback = callback;
        promptDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * This reuses aiTipDialog with a cancel button and an OK label from ai_scanning, sending the
     * confirm to AIHomeCallback2 code 1. The closing call on StringUtils.analytics runs only when
     * the dialog is actually shown, because the guard returns first.
     */
    public static void showAuthDialog(AIHomeActivity activity)
    {
        if (activity.aiTipDialog.isAdded()) return;
        activity.aiTipDialog.iconRes = 0;
        activity.aiTipDialog.setCancelable(false);
        activity.aiTipDialog.showCancel = true;
        activity.aiTipDialog.title = activity.getString(R.string.ai_tip);
        activity.aiTipDialog.message = activity.getString(R.string.auth_tip);
        activity.aiTipDialog.okText = activity.getString(R.string.ai_scanning);
        activity.aiTipDialog.callback = new AIHomeCallback2(activity, 1);

        activity.aiTipDialog.show(activity.getSupportFragmentManager(), activity.tag);
        StringUtils.analytics.E();
    }

    /**
     * Only JUMP_ACTIVITY and COMMON tasks do anything; any other type leaves without effect. For
     * COMMON tasks, code 1 opens AIChatActivity, code 3 opens AIDrawActivity, codes 21 through 27
     * are handled in the switch, and any other code returns.
     */
    public static void handleVoiceTask(AIHomeActivity activity, VoiceAssistantTask task)
    {
        if (task.getVoiceAssistantTaskType() == VoiceAssistantTaskType.JUMP_ACTIVITY)
        {
            ActivityUtils.start(activity, task.getTargetActivityClass());
        } else
        {
            if (task.getVoiceAssistantTaskType() == VoiceAssistantTaskType.COMMON)
            {
                // The nested ifs send code 1 to the else at the bottom and code 3 past the switch
                // to the draw screen; no code handled in the switch reaches that start call.
                int taskCode = task.getTaskCode();
                if (taskCode != 1)
                {
                    if (taskCode != 3)
                    {
                        switch (taskCode)
                        {
                            case 21: {
                                AudioFocusRequest focusRequest = AudioFocusHelper.audioFocusRequest;
                                AudioManager audioManager = (AudioManager) activity.getSystemService("audio");
                                // Codes 21, 22 and 23 each dispatch a down event and then an up
                                // event through AudioManager, forming one full key press: 21 is
                                // previous track, 22 is next track and 23 is play.
                                KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                                audioManager.dispatchMediaKeyEvent(downEvent);
                                audioManager.dispatchMediaKeyEvent(upEvent);
                                return;
                            }
                            case 22: {
                                AudioFocusRequest focusRequest = AudioFocusHelper.audioFocusRequest;
                                AudioManager audioManager = (AudioManager) activity.getSystemService("audio");
                                KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
                                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT);
                                audioManager.dispatchMediaKeyEvent(downEvent);
                                audioManager.dispatchMediaKeyEvent(upEvent);
                                return;
                            }
                            case 23: {
                                AudioFocusRequest focusRequest = AudioFocusHelper.audioFocusRequest;
                                AudioManager audioManager = (AudioManager) activity.getSystemService("audio");
                                KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY);
                                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY);
                                audioManager.dispatchMediaKeyEvent(downEvent);
                                audioManager.dispatchMediaKeyEvent(upEvent);
                                return;
                            }
                            case 24: {
                                // Code 24 goes through AudioFocusHelper.sendMediaKeyPress instead,
                                // the same call that onResume makes.
                                AudioFocusHelper.sendMediaKeyPress(activity);
                                return;
                            }
                            case 25: {
                                // Codes 25 and 26 step the volume by +1 and -1 through
                                // volumeController.
                                activity.volumeController.adjust(1);
                                return;
                            }
                            case 26: {
                                activity.volumeController.adjust(-1);
                                return;
                            }

                            case 27: {
                                // The first run of digits in the task content is taken as the
                                // number. For example, "call 555 0100" yields "555" only, because
                                // the space ends the run; empty content skips the match.
                                String content = task.getContent();
                                String phoneNumber = null;
                                if (!StringUtils.isEmpty(content)) {
                                    Matcher matcher = Pattern.compile("\\d+").matcher(content);
                                    if (matcher.find()) {
                                        phoneNumber = matcher.group();
                                    }
                                }

                                // ACTION_DIAL opens the dialer with the number filled in and needs
                                // no CALL_PHONE permission; the user still places the call.
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:" + phoneNumber));

                                // resolveActivity returns null when no app handles the intent, and
                                // starting the intent then would throw ActivityNotFoundException,
                                // so nothing is started in that case.
                                if (callIntent.resolveActivity(activity.getPackageManager()) != null) {
                                    activity.startActivity(callIntent);
                                }
                            }
                            // Case 27 has no return of its own and falls through to here. default
                            // returns, so neither case 27 nor an unlisted code reaches the draw
                            // screen.
                            default:
                                return;
                        }
                    }
                    ActivityUtils.start(activity, AIDrawActivity.class);
                } else
                {
                    ActivityUtils.start(activity, AIChatActivity.class);
                }
            }
        }
    }

    /**
     * The hint is shown once; a second call while it is up is dropped.
     */
    public static void showPermissionHint(AIHomeActivity activity, String message)
    {
        if (activity.permissionDialog.isAdded()) return;
        activity.permissionDialog.title = activity.getString(R.string.permission_hint);
        activity.permissionDialog.message = message;
        activity.permissionDialog.show(activity.getSupportFragmentManager(), activity.tag);
    }

    /**
     * Maps an activation result code to a text and passes it, with the code and the caller's
     * message, to showErrorDialog. Codes -1, 103, 107 and any unlisted code all use auth_fail, and
     * codes 110 and 112 share the duplicate-use text.
     */
    public static void showActivationResult(AIHomeActivity activity, int resultCode, String message)
    {
        StringBuilder builder = new StringBuilder();
        String result = "";

        switch (resultCode)
        {
            case 0:
                result = activity.getString(R.string.auth_success);
                break;
            case -1:
                result = activity.getString(R.string.auth_fail);
                break;
            case 101:
                result = activity.getString(R.string.ai_activation_failed_license_invalid);
                break;
            case 102:
                result = activity.getString(R.string.ai_activation_failed_license_used);
                break;
            case 103:
                result = activity.getString(R.string.auth_fail);
                break;
            case 104:
                result = activity.getString(R.string.ai_activation_failed_param_incomplete);
                break;
            case 105:
                result = activity.getString(R.string.ai_activation_failed_expired);
                break;
            case 106:
                result = activity.getString(R.string.ai_activation_failed_license_format_error);
                break;
            case 107:
                result = activity.getString(R.string.auth_fail);
                break;
            case 108:
                result = activity.getString(R.string.ai_unbind_failed_already_bound);
                break;
            case 109:
                result = activity.getString(R.string.ai_unbind_failed_not_activated);
                break;
            case 110:
                result = activity.getString(R.string.ai_activation_failed_license_used_duplicate);
                break;
            case 111:
                result = activity.getString(R.string.ai_unbind_failed_remote_server_error);
                break;
            case 112:
                result = activity.getString(R.string.ai_activation_failed_license_used_duplicate);
                break;
            case 113:
                result = activity.getString(R.string.ai_activation_failed_header_data_error);
                break;
            case 114:
                result = activity.getString(R.string.ai_activation_failed_request_data_error);
                break;
            case 500:
                result = activity.getString(R.string.ai_activation_failed_network_error);
                break;
            case 501:
                result = activity.getString(R.string.ai_activation_failed_network_error_duplicate);
                break;
            case 502:
                result = activity.getString(R.string.ai_activation_failed_network_error_triple);
                break;
            default:
                result = activity.getString(R.string.auth_fail);
                break;
        }
        // For example, resultCode 105 with message "x" yields the expired text, then the
        // full-width bracket pair around 105, then a newline and "x". If aiTipDialog is already
        // showing, nothing appears.
        activity.showErrorDialog(builder.append(result).append("（").append(resultCode).append("）\n").append(message).toString());
    }

    /**
     * Returns early when checkDeviceReady reports a blocker. useLlm then picks which dialog to
     * use: if that dialog is showing, this call winds it down, and otherwise it opens it, so the
     * same gesture both opens and closes.
     */
    public final void toggleVoiceAssistant(boolean isLongClick)
    {
        if (checkDeviceReady()) return;

        boolean useLlm = AppConfig.settings.useLlm;
        if (useLlm)
        {
            if (chatDialog == null)
                chatDialog = new VoiceAssistantDialogFragment();

            if (chatDialog.isAdded())
            {
                VoiceAssistantDialogFragment dialogFragment = this.chatDialog;
                if (dialogFragment.isAdded())
                {
                    // Closing path: clears chatPending, detaches the TTS listener and resets the
                    // idle timer, then posts idleTimeoutTask 500 ms later. Removing the runnable
                    // first keeps only one pending copy.
                    dialogFragment.chatPending = false;
                    TtsManagerHolder.manager.setListener(null);
                    dialogFragment.resetIdleTimer();
                    Handler handler = dialogFragment.mainHandler;
                    OverseaAssistantRunnable runnable = dialogFragment.idleTimeoutTask;
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 500L);
                }
            } else
            {
                VoiceAssistantDialogFragment dialogFragment = this.chatDialog;
                // Opening path: isLongClick is stored as welcomed and the presenter is set to
                // AIHomeCallback code 9; silent audio focus is requested before showing. Any
                // exception from show is logged and swallowed, which leaves the dialog unshown.
                dialogFragment.welcomed = isLongClick;
                dialogFragment.presenter = new AIHomeCallback(this, 9);
                AudioFocusHelper.requestSilentAudioFocus(ToastUtils.context);
                try
                {
                    chatDialog.show(getSupportFragmentManager(), tag);
                } catch (Exception e)
                {
                    FeatureLog.logInfo(tag, "show error");
                }
            }
        } else
        {
            VoiceAssistantDialog dialogFragment = this.voiceAssistantDialog;
            if (dialogFragment.isAdded())
            {
                if (dialogFragment.isAdded())
                {
                    // Closing path for the non-LLM dialog: stops recognition, stops the llm and
                    // clears chatInProgress if an llm is set, detaches TTS and resets the timeout,
                    // then posts timeoutTask 500 ms later after removing any earlier copy.
                    dialogFragment.stopAsr();
                    if (dialogFragment.llm == null)
                        FeatureLog.logInfo("VoiceAssistantDialogFragment", "startChat failed, please setLLMConfig before!");
                     else
                    {
                        FeatureLog.logInfo("VoiceAssistantDialogFragment", "stopChat");
                        dialogFragment.llm.stop();
                        dialogFragment.chatInProgress = false;
                    }
                    TtsManagerHolder.manager.setListener(null);
                    dialogFragment.resetTimeout();

                    Handler handler = dialogFragment.mainHandler;
                    AssistantRunnable runnable = dialogFragment.timeoutTask;
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 500L);
                }
            } else
            {
                // The opening path mirrors the LLM branch, setting welcomeShown and a chatListener
                // built from AIHomeCallback2 code 0.
                dialogFragment.welcomeShown = isLongClick;
                dialogFragment.chatListener = new AIHomeCallback2(this, 0);
                AudioFocusHelper.requestSilentAudioFocus(ToastUtils.context);
                try
                {
                    dialogFragment.show(getSupportFragmentManager(), tag);
                } catch (Exception e)
                {
                    FeatureLog.logInfo(tag, "show error");
                }
            }
        }
    }

    static {
        INITIAL_STATE = 0;
    }

    /**
     * When true, runOnExecutor calls the callback directly and startVoiceRecognition may open an
     * engine session; onStop reads it to decide whether to end one.
     */
    public boolean isRecording = false;

    public final AiResultListener aiCallback = new AiResultListener(this);

    public static final int INITIAL_STATE;
    /**
     * Handle of the open engine session. startVoiceRecognition sets it, a failed start clears it,
     * and onStop passes it to end and then clears it.
     */
    public AiHandle recordHandle = null;
    public String mainKeyWords;
    public String secondaryKeyWords;
    /**
     * Data-set index for the keyword text. It goes up by one after each successful start, so each
     * session loads its keywords under a new index: the first start uses 0 and the next uses 1.
     */
    public int recognitionIndex = 0;
    /**
     * onStop clears its running flag and startVoiceRecognition checks it, so a recorder that is
     * already running is not started again from here.
     */
    public final AudioRecorder audioRecorder = new AudioRecorder();

    public final AIHomeCallback delayedAction = new AIHomeCallback(this, 8);

    /**
     * Does nothing unless wake-up is enabled, isRecording is true, RECORD_AUDIO is granted and the
     * recorder is not running. The engine calls are loadData with the main keywords, then
     * preProcess with the secondary keywords only if loadData returned 0, then specifyDataSet and
     * start, which run either way.
     */
    public final void startVoiceRecognition()
    {
        if (!AppConfig.settings.wakeUpEnabled) return;
        if (this.isRecording)
        {
            boolean hasPermission = PermissionUtils.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0;
            if (hasPermission && !this.audioRecorder.running)
            {
                SettingFlags flags = AppConfig.settings;
                // The worker starts only when settings ask for audio on wake-up. It starts before
                // the engine check, so it runs even when the engine is not initialised.
                if (flags.startAudioOnWakeUp) VoiceConstants.worker.start();
                boolean recordStateSet = false;
                if (FeatureAi.getInstance().isAIKitInit())
                {
                    AiRequest.Builder builder = AiRequest.builder();
                    // The keyword text is registered under key_word at the current
                    // recognitionIndex; the same ability id string goes unchanged to every engine
                    // call.
                    builder.customText("key_word", this.mainKeyWords, this.recognitionIndex);
                    int ret = AiHelper.getInst().loadData("e867a88f2", builder.build());
                    if (ret != 0)
                    {
                        DebugLog.logResult("loadData 失败：", ret, this.tag);
                    } else
                    {
                        FeatureLog.logDebug(this.tag, "loadData 成功: " + ret);
                        builder = AiRequest.builder();
                        builder.customText("key_word", this.secondaryKeyWords, this.recognitionIndex);
                        ret = AiHelper.getInst().preProcess("e867a88f2", builder.build());
                        if (ret != 0)
                        {
                            DebugLog.logResult("preProcess 失败：", ret, this.tag);
                        }
                        DebugLog.logResult("preProcess 成功: ", ret, this.tag);
                    }
                    // specifyDataSet selects only the current index, so the start below uses the
                    // keywords just loaded.
                    int[] range = new int[]{recognitionIndex};
                    ret = AiHelper.getInst().specifyDataSet("e867a88f2", "key_word", range);
                    AiRequest.Builder builder1 = AiRequest.builder();
                    // The threshold string and the gramLoad flag are passed to the engine as
                    // given. A getCode() of 0 on the returned handle means the session opened.
                    builder1.param("wdec_param_nCmThreshold", "0 0:800");
                    builder1.param("gramLoad", true);
                    recordHandle = AiHelper.getInst().start("e867a88f2", builder1.build(), null);
                    if (recordHandle.getCode() == 0)
                    {
                        DebugLog.logResult("start success code: ", ret, this.tag);
                        // The index advances only on success, so a failed start tries the same
                        // index on the next call; recordHandle is set to null on failure.
                        ++recognitionIndex;
                        recordStateSet = true;
                    } else
                    {
                        FeatureLog.logDebug(this.tag, "start失败：" + recordHandle.getCode());
                        recordHandle = null;
                    }
                }
                // Audio capture starts only after the engine session has opened with code 0.
                if (recordStateSet)
                {
                    this.audioRecorder.startRecording();
                    FeatureLog.logDebug("audioRecord", "开始录音");
                }
            }
        }
    }
}
