/*
 * Drives the settings screen. createPresenter inflates the layout and binds its views, and stops
 * with an exception naming the first view it cannot find. initData builds the picker option lists
 * from string resources, and initView copies current values from AppConfig.config and the auth
 * manager into text, switches and row visibility. initListener hands each row and switch to shared
 * listener classes, told apart by an integer code. The dialog objects are created once in the
 * constructor and reused, and each show helper returns early while its dialog is attached. Static
 * helpers take the activity as an argument for the QR-scan launch, the permission hint,
 * pre-authorization checks and turning authorization error codes into messages, with bindMode
 * choosing between unbind and authorization wording.
 */
package com.selviro.ai.ui;

import action.ActionCallback;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.callback.ActivityLongClickListener;
import app.callback.PermissionCallback;
import app.callback.PermissionCallback2;
import app.callback.ScanResultContract;
import app.callback.SettingsCheckListener;
import app.callback.SettingsClickListener;
import app.callback.SettingsLicenseCallback;
import app.callback.SettingsPermissionListener;
import app.callback.SettingsResultCallback;
import app.callback.SettingsRunnable;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.language.DeviceType;

import app.core.AppConfig;
import app.core.AuthManagerHolder;
import app.core.VoiceConstants;

import databinding.SettingsBinding;

import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.PermissionDialog;
import app.ui.dialog.PickerDialog2;

import java.util.List;
import java.util.Locale;

import listener.CheckedChangeListener;

import app.audio.FeatureLog;

import network.NetworkUtil;

import permission.PermissionUtils;

import statusbar.StatusBarUtils;

import app.toast.ToastUtils;

import app.common.ActivityUtils;

import views.ViewFinder;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity<SettingsBinding> {

    /**
     * The value is assigned in the static block rather than at the declaration, so by Java's rules
     * it is not a compile-time constant. Reads from other classes therefore go through this class
     * instead of being inlined. The value is 0.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * 语言选项列表
     */
    public List<String> languageOptions;

    /**
     * 语速选项列表
     */
    public List<String> speedOptions;

    /**
     * 音频输出选项列表
     */
    public List<String> audioOutputOptions;

    /**
     * 服务器类型选项列表
     */
    public List<String> serverTypeOptions;

    /**
     * 选择对话框
     */
    public final PickerDialog2 confirmDialog;

    /**
     * 加载对话框
     */
    public final LoadingDialog loadingDialog;

    /**
     * 提示对话框
     */
    public final CommonMessageDialog tipDialog;

    /**
     * 回调对话框
     */
    public final CommonMessageDialog callbackDialog;
    /**
     * 权限提示对话框
     */
    public final PermissionDialog permissionHintDialog;

    /**
     * 附加对话框
     */
    public final CommonMessageDialog extraDialog;

    /**
     * Chooses the wording of result dialogs. 1, the starting value, gives unbind messages in
     * showUnbindResult and in the default branch of showAuthResult. Any other value gives
     * authorization messages.
     */
    public int bindMode;

    /**
     * Opens the QR-scan screen and delivers its result through ScanResultContract to
     * SettingsResultCallback. In the code shown, only startQrScan fires it, and only once the
     * camera permission is held.
     */
    public final ActivityResultLauncher<Intent> cameraLauncher;

    /**
     * Creates every dialog once per activity instance. The show helpers below reuse these objects,
     * so fields such as title, message, callback and the cancel flags keep whatever the last
     * caller set unless the next caller overwrites them. tipDialog is shared by showAuthDialog,
     * checkAuthState and showUnbindResult, so while one of them has it on screen the others are
     * ignored.
     */
    public SettingsActivity() {
        confirmDialog = new PickerDialog2();
        loadingDialog = new LoadingDialog();
        tipDialog = new CommonMessageDialog();
        callbackDialog = new CommonMessageDialog();
        permissionHintDialog = new PermissionDialog();
        extraDialog = new CommonMessageDialog();
        // Starts in unbind mode. Until something changes bindMode, an unlisted error code in
        // showAuthResult reads as an unbind failure.
        bindMode = 1;

        // Registered in the constructor because AndroidX requires registerForActivityResult to be
        // called before the activity reaches the STARTED state. Registering later, for example
        // inside a click handler, throws an IllegalStateException.
        cameraLauncher = registerForActivityResult(
                new ScanResultContract(2), new SettingsResultCallback(this, 0));
    }

    /**
     * The scan intent is built first so that the same intent can travel inside the ActionCallback
     * given to the permission prompt. If the camera permission is already granted, the launcher is
     * fired directly with that intent.
     */
    public static void startQrScan(SettingsActivity activity) {
        Intent intent = new Intent(activity, QRCodeScanActivity.class);
        // A result of 0 equals PackageManager.PERMISSION_GRANTED. Any other result, including a
        // denial, takes the prompt branch.
        boolean authorized =
                PermissionUtils.checkSelfPermission(activity, Manifest.permission.CAMERA) == 0;
        if (!authorized) {
            // If callbackDialog is already on screen, showConfirmDialog returns early, so this
            // prompt and its intent are dropped and no scan starts.
            activity.showConfirmDialog(activity.getString(R.string.camera_permission_prompt),
                    new ActionCallback(activity, 9, intent));
        } else {
            activity.cameraLauncher.launch(intent);
        }
    }

    /**
     * Inflates ai_activity_settings with no parent and looks up its views in a fixed order. Each
     * lookup is nested inside the success of the one before it. Some views, namely the title bar,
     * the AI model info row, the automatic-broadcast row, the scroll view and three text views,
     * are only checked for presence and are not kept. The rest are passed into SettingsBinding. If
     * every lookup succeeds the binding is returned; otherwise control falls out of the nesting to
     * the throw at the end.
     */
    @Override
    public final ViewBinding createPresenter() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_settings, null, false);
        // id always holds the id of the lookup being tried. When a lookup returns null, the
        // exception below can therefore name exactly that view.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivBack != null) {
                id = R.id.ll_ai_model_info;
                if ((LinearLayout) ViewFinder.findChildViewById(view, id) != null) {
                    id = R.id.ll_automatic_broadcast;
                    if ((ShapeLinearLayout) ViewFinder.findChildViewById(view, id) != null) {
                        id = R.id.ll_broadcast_preference;
                        ShapeLinearLayout llBroadcastPreference = (ShapeLinearLayout) ViewFinder.findChildViewById(view, id);
                        if (llBroadcastPreference != null) {
                            id = R.id.ll_contact_us;
                            ShapeLinearLayout llContactUs = (ShapeLinearLayout) ViewFinder.findChildViewById(view, id);
                            if (llContactUs != null) {
                                id = R.id.ll_feedback;
                                ShapeLinearLayout llFeedback = (ShapeLinearLayout) ViewFinder.findChildViewById(view, id);
                                if (llFeedback != null) {
                                    id = R.id.ll_language_select;
                                    ShapeLinearLayout llLanguageSelect = (ShapeLinearLayout) ViewFinder.findChildViewById(view, id);
                                    if (llLanguageSelect != null) {
                                        id = R.id.ll_privacy_policy;
                                        ShapeLinearLayout llPrivacyPolicy = (ShapeLinearLayout) ViewFinder.findChildViewById(view, id);
                                        if (llPrivacyPolicy != null) {
                                            id = R.id.ll_server_type;
                                            ShapeLinearLayout llServerType = (ShapeLinearLayout) ViewFinder.findChildViewById(view, id);
                                            if (llServerType != null) {
                                                id = R.id.ll_start_auth;
                                                ShapeLinearLayout llStartAuth = (ShapeLinearLayout) ViewFinder.findChildViewById(view, id);
                                                if (llStartAuth != null) {
                                                    id = R.id.ll_switch_license;
                                                    ShapeLinearLayout llSwitchLicense = (ShapeLinearLayout) ViewFinder.findChildViewById(view, id);
                                                    if (llSwitchLicense != null) {
                                                        id = R.id.ll_user_agreement;
                                                        ShapeLinearLayout llUserAgreement = (ShapeLinearLayout) ViewFinder.findChildViewById(view, id);
                                                        if (llUserAgreement != null) {
                                                            id = R.id.ll_version;
                                                            ShapeLinearLayout llVersion = (ShapeLinearLayout) ViewFinder.findChildViewById(view, id);
                                                            if (llVersion != null) {
                                                                id = R.id.ll_voice_assistant;
                                                                ShapeLinearLayout llVoiceAssistant = (ShapeLinearLayout) ViewFinder.findChildViewById(view, id);
                                                                if (llVoiceAssistant != null) {
                                                                    id = R.id.ll_voice_speed;
                                                                    ShapeLinearLayout llVoiceSpeed = (ShapeLinearLayout) ViewFinder.findChildViewById(view, id);
                                                                    if (llVoiceSpeed != null) {
                                                                        id = R.id.ll_voice_wakeup;
                                                                        ShapeLinearLayout llVoiceWakeup = (ShapeLinearLayout) ViewFinder.findChildViewById(view, id);
                                                                        if (llVoiceWakeup != null) {
                                                                            id = R.id.sv_content;
                                                                            if ((ScrollView) ViewFinder.findChildViewById(view, id) != null) {
                                                                                id = R.id.sw_automatic_broadcast;
                                                                                Switch swAutomaticBroadcast = (Switch) ViewFinder.findChildViewById(view, id);
                                                                                if (swAutomaticBroadcast != null) {
                                                                                    id = R.id.sw_voice_assistant;
                                                                                    Switch swVoiceAssistant = (Switch) ViewFinder.findChildViewById(view, id);
                                                                                    if (swVoiceAssistant != null) {
                                                                                        id = R.id.sw_voice_wake_up;
                                                                                        Switch swVoiceWakeUp = (Switch) ViewFinder.findChildViewById(view, id);
                                                                                        if (swVoiceWakeUp != null) {
                                                                                            id = R.id.tv_ai_model_code;
                                                                                            if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
                                                                                                id = R.id.tv_ai_model_name;
                                                                                                if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
                                                                                                id = R.id.tv_broadcast_preference;
                                                                                                TextView tvBroadcastPreference = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                if (tvBroadcastPreference != null) {
                                                                                                id = R.id.tv_contact_us_tip;
                                                                                                if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
                                                                                                id = R.id.tv_language;
                                                                                                TextView tvLanguage = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                if (tvLanguage != null) {
                                                                                                id = R.id.tv_server_type;
                                                                                                TextView tvServerType = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                if (tvServerType != null) {
                                                                                                id = R.id.tv_title;
                                                                                                TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                if (tvTitle != null) {
                                                                                                id = R.id.tv_tts_speed;
                                                                                                TextView tvTtsSpeed = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                if (tvTtsSpeed != null) {
                                                                                                id = R.id.tv_version_name;
                                                                                                TextView tvVersionName = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                if (tvVersionName != null) {
                                                                                                id = R.id.tv_wake_up_tip;
                                                                                                TextView tvWakeUpTip = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                if (tvWakeUpTip != null) {
                                                                                                // The root view is cast to ConstraintLayout, so the
                                                                                                // layout's top-level element must be one. The
                                                                                                // argument order must match the SettingsBinding
                                                                                                // constructor. Many neighbouring parameters share a
                                                                                                // type, so swapping two of them would still compile
                                                                                                // but bind the wrong views.
                                                                                                return new SettingsBinding((ConstraintLayout) view, ivBack,
                                                                                                        llBroadcastPreference, llContactUs, llFeedback, llLanguageSelect,
                                                                                                        llPrivacyPolicy, llServerType, llStartAuth, llSwitchLicense,
                                                                                                        llUserAgreement, llVersion, llVoiceAssistant, llVoiceSpeed,
                                                                                                        llVoiceWakeup, swAutomaticBroadcast, swVoiceAssistant, swVoiceWakeUp,
                                                                                                        tvBroadcastPreference, tvLanguage, tvServerType, tvTitle,
                                                                                                        tvTtsSpeed, tvVersionName, tvWakeUpTip);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if tv_version_name is missing,
        // id still equals R.id.tv_version_name, and the message ends with that resource's full
        // name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the lists the pickers offer; the position of each entry matters. speedOptions runs
     * slow, normal, fast. audioOutputOptions runs follow system, speaker, earphone, the same order
     * initView uses for broadcastPreference values 0, 1 and 2. serverTypeOptions starts with auto,
     * which initView shows for serverType 0. List.of returns unmodifiable lists, so later code
     * cannot add to them or reorder them.
     */
    @Override
    public final void initData() {
        // 初始化语速 Options
        speedOptions = List.of(getString(R.string.slow),
                getString(R.string.normal), getString(R.string.fast));

        // 初始化音频输出 Options
        audioOutputOptions = List.of(getString(R.string.follow_system),
                getString(R.string.speaker), getString(R.string.earphone));

        // 初始化服务器类型 Options
        serverTypeOptions = List.of(getString(R.string.ai_auto),
                getString(R.string.server_type_china), getString(R.string.server_type_other));

        // 初始化语言选项列表
        languageOptions = List.of(
                getString(R.string.follow_system),
                getString(R.string.language_select_english),
                getString(R.string.language_select_chinese_simplified),
                getString(R.string.language_select_chinese_traditional),
                getString(R.string.language_select_french),
                getString(R.string.language_select_german),
                getString(R.string.language_select_russian),
                getString(R.string.language_select_vietnamese),
                getString(R.string.language_select_japanese),
                getString(R.string.language_select_italian),
                getString(R.string.language_select_spanish),
                getString(R.string.language_select_ukrainian),
                getString(R.string.language_select_thai),
                getString(R.string.language_select_korean),
                getString(R.string.language_select_indonesian),
                getString(R.string.language_select_czech),
                getString(R.string.language_select_arabic),
                getString(R.string.language_select_polish)
        );
    }

    /**
     * Copies stored settings into the widgets. It only reads AppConfig.config and
     * AuthManagerHolder.authManager and writes to views held in presenter. The one exception to
     * overwriting every row is the server-type row, which is left alone when its flag is off.
     */
    @Override
    public final void initView() {
        StatusBarUtils.setTransparent(getWindow());
        StatusBarUtils.setLightMode(getWindow(), true);

        // Speed is matched by exact value: 30 is slow, 50 is normal and 70 is fast. Any other
        // value, such as 40, also shows the normal label, but the stored speed is not changed.
        int speed = AppConfig.config.ttsSpeed;
        if (speed == 50) {
            presenter.tvTtsSpeed.setText(getString(R.string.normal));
        } else if (speed == 30) {
            presenter.tvTtsSpeed.setText(getString(R.string.slow));
        } else if (speed == 70) {
            presenter.tvTtsSpeed.setText(getString(R.string.fast));
        } else {
            presenter.tvTtsSpeed.setText(getString(R.string.normal));
        }

        // 音频输出
        int audioOutput = AppConfig.config.broadcastPreference;
        // There is no else branch, so a value outside 0 to 2, such as 3, leaves the text as the
        // layout set it.
        if (audioOutput == 0) {
            presenter.tvBroadcastPreference.setText(R.string.follow_system);
        } else if (audioOutput == 1) {
            presenter.tvBroadcastPreference.setText(R.string.speaker);
        } else if (audioOutput == 2) {
            presenter.tvBroadcastPreference.setText(R.string.earphone);
        }

        // 服务器
        int serverType = AppConfig.config.serverType;
        // 0 means automatic; the other two cases compare against DeviceType constants. An
        // unmatched value leaves the text unchanged.
        if (serverType == 0) {
            presenter.tvServerType.setText(R.string.ai_auto);
        } else if (serverType == DeviceType.SERVER_CHINA) {
            presenter.tvServerType.setText(R.string.server_type_china);
        } else if (serverType == DeviceType.SERVER_OTHER) {
            presenter.tvServerType.setText(R.string.server_type_other);
        }

        // 自动播报
        presenter.swAutomaticBroadcast.setChecked(AppConfig.config.automaticBroadcast);
        // 语音助手
        presenter.swVoiceAssistant.setChecked(AppConfig.config.voiceAssistantEnabled);
        // 语音唤醒
        presenter.swVoiceWakeUp.setChecked(AppConfig.config.voiceWakeUp);

        // 语音唤醒词
        String keyword;
        // The wake-up word in the hint follows the UI language. The Chinese word is used when
        // ActivityUtils.isChinese reports Chinese, and the default word otherwise.
        // voice_wake_up_tip then formats the chosen word in.
        if (ActivityUtils.isChinese(this)) {
            keyword = AppConfig.config.chineseWakeUpWord;
        } else {
            keyword = AppConfig.config.defaultWakeUpWord;
        }
        presenter.tvWakeUpTip.setText(getString(R.string.voice_wake_up_tip, keyword));
        // 隐私政策与用户协议
        presenter.llPrivacyPolicy.setVisibility(AppConfig.config.showAgreement ? View.VISIBLE : View.GONE);
        // Most rows from here are shown or hidden by a single config flag, with these exceptions.
        // The wake-up row follows voiceAssistantEnabled. The switch-license row also needs
        // authType 0 or 1. The start-authorization row shows only when checkLicense fails and
        // authType is 0 or 1.
        presenter.llUserAgreement.setVisibility(AppConfig.config.showAgreement ? View.VISIBLE : View.GONE);
        // 播报偏好
        presenter.llBroadcastPreference.setVisibility(AppConfig.config.showBroadcastPreference ? View.VISIBLE : View.GONE);
        // 联系我们
        presenter.llContactUs.setVisibility(AppConfig.config.showContactUs ? View.VISIBLE : View.GONE);
        // 意见反馈
        presenter.llFeedback.setVisibility(AppConfig.config.showFeedback ? View.VISIBLE : View.GONE);
        // 版本
        presenter.llVersion.setVisibility(AppConfig.config.showVersion ? View.VISIBLE : View.GONE);
        // 语音助手
        presenter.llVoiceAssistant.setVisibility(AppConfig.config.showVoiceAssistant ? View.VISIBLE : View.GONE);
        // 语音唤醒
        presenter.llVoiceWakeup.setVisibility(AppConfig.config.voiceAssistantEnabled ? View.VISIBLE : View.GONE);
        // 切换许可证功能
        presenter.llSwitchLicense.setVisibility(AppConfig.config.showSwitchLicense && (AuthManagerHolder.authManager.authType == 0
                || AuthManagerHolder.authManager.authType == 1) ? View.VISIBLE : View.GONE);
        // 开始授权
        presenter.llStartAuth.setVisibility(!AuthManagerHolder.authManager.checkLicense()
                && (AuthManagerHolder.authManager.authType == 0
                || AuthManagerHolder.authManager.authType == 1) ? View.VISIBLE : View.GONE);
        // 服务器类型
        if (AppConfig.config.showServerType) {
            // This row is only touched when showServerType is set; with the flag off it keeps the
            // layout's visibility. With the flag on, it shows only for a valid license whose
            // licenseType equals DeviceType.SERVER_SELECTABLE.
            presenter.llServerType.setVisibility(AuthManagerHolder.authManager.checkLicense()
                    && AuthManagerHolder.authManager.licenseType == DeviceType.SERVER_SELECTABLE ? View.VISIBLE : View.GONE);
        }
        // 语言选择
        presenter.llLanguageSelect.setVisibility(AppConfig.config.showLanguageSelect ? View.VISIBLE : View.GONE);

        // 版本
        String versionName = "";
        // If the package lookup throws, the error is logged and versionName keeps its empty
        // starting value, so the row reads just "V". Otherwise it reads "V" followed by the
        // installed version name.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            FeatureLog.logError("AppUtil", "Package name not found " + e.getMessage());
        }
        presenter.tvVersionName.setText("V" + versionName);

        // language
        Locale locale = ActivityUtils.getLocale();
        FeatureLog.logDebug("initLanguageView ", locale.getLanguage() + " " + locale.getCountry());
        // Branches are tested from top to bottom, and most match on the language code alone.
        // Chinese must also match the country, so zh-CN shows simplified and zh-TW shows
        // traditional. Chinese with another region, such as zh-HK, falls through to the
        // follow-system label, as does any language without a branch here.
        if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            presenter.tvLanguage.setText(R.string.language_select_english);
        } else if (locale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage())
                && locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
            presenter.tvLanguage.setText(R.string.language_select_chinese_simplified);
        } else if (locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage())
                && locale.getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
            presenter.tvLanguage.setText(R.string.language_select_chinese_traditional);
        } else if (locale.getLanguage().equals(Locale.FRENCH.getLanguage())) {
            presenter.tvLanguage.setText(R.string.language_select_french);
        } else if (locale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
            presenter.tvLanguage.setText(R.string.language_select_german);
        } else if (locale.getLanguage().equals(Locale.ITALIAN.getLanguage())) {
            presenter.tvLanguage.setText(R.string.language_select_italian);
        } else if (locale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
            presenter.tvLanguage.setText(R.string.language_select_japanese);
        } else if (locale.getLanguage().equals(Locale.KOREAN.getLanguage())) {
            presenter.tvLanguage.setText(R.string.language_select_korean);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("es").getLanguage())) {
            presenter.tvLanguage.setText(R.string.language_select_spanish);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("ru").getLanguage())) {
            presenter.tvLanguage.setText(R.string.language_select_russian);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("vi").getLanguage())) {
            presenter.tvLanguage.setText(R.string.language_select_vietnamese);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("uk").getLanguage())) {
            presenter.tvLanguage.setText(R.string.language_select_ukrainian);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("th").getLanguage())) {
            presenter.tvLanguage.setText(R.string.language_select_thai);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("id").getLanguage())) {
            presenter.tvLanguage.setText(R.string.language_select_indonesian);
        } else if (locale.getLanguage().equals(Locale.forLanguageTag("cs").getLanguage())) {
            presenter.tvLanguage.setText(R.string.language_select_czech);
        } else {
            presenter.tvLanguage.setText(R.string.follow_system);
        }
    }

    /**
     * Attaches a listener to every interactive view. Within SettingsClickListener, the integer
     * passed with the activity is the only thing that differs between instances, so it is what
     * tells them apart. The wake-up and automatic-broadcast switches get a SettingsCheckListener
     * with no activity reference. The voice-assistant switch gets a CheckedChangeListener bound to
     * this activity.
     */
    @Override
    public final void initListener() {
        presenter.tvTitle.setOnLongClickListener(new ActivityLongClickListener(this, 0));
        presenter.ivBack.setOnClickListener(new SettingsClickListener(this, 6));
        presenter.llVoiceSpeed.setOnClickListener(new SettingsClickListener(this, 7));
        presenter.llBroadcastPreference.setOnClickListener(new SettingsClickListener(this, 8));
        // 语音助手开关
        presenter.swVoiceAssistant.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
        presenter.swVoiceWakeUp.setOnCheckedChangeListener(new SettingsCheckListener(0));
        presenter.swAutomaticBroadcast.setOnCheckedChangeListener(new SettingsCheckListener(1));
        presenter.llPrivacyPolicy.setOnClickListener(new SettingsClickListener(this, 10));
        presenter.llUserAgreement.setOnClickListener(new SettingsClickListener(this, 9));
        presenter.llContactUs.setOnClickListener(new SettingsClickListener(this, 11));
        // The click codes do not follow view order: feedback is 0 while the back arrow is 6. Check
        // which views already use a code before reusing or renumbering it.
        presenter.llFeedback.setOnClickListener(new SettingsClickListener(this, 0));
        presenter.llVersion.setOnClickListener(new SettingsClickListener(this, 1));
        presenter.llServerType.setOnClickListener(new SettingsClickListener(this, 2));
        presenter.llLanguageSelect.setOnClickListener(new SettingsClickListener(this, 3));
        presenter.llStartAuth.setOnClickListener(new SettingsClickListener(this, 4));
        presenter.llSwitchLicense.setOnClickListener(new SettingsClickListener(this, 5));
    }

    /**
     * 检查录音权限
     */
    public final void checkRecordPermission(final PermissionCallback2 callback) {
        // Builds the list of permissions to request and tests them in one pass. SDK_INT above 30
        // means Android 12 or later, where BLUETOOTH_CONNECT is a runtime permission, so both it
        // and RECORD_AUDIO must be granted. Older versions check RECORD_AUDIO alone.
        List<String> permission;
        boolean authorized;
        if (Build.VERSION.SDK_INT > 30) {
            permission = List.of(
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
            authorized = PermissionUtils.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == 0
                    && PermissionUtils.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == 0;
        } else {
            permission = List.of(Manifest.permission.RECORD_AUDIO);
            authorized = PermissionUtils.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == 0;
        }

        // When everything is granted, the callback runs at once on the calling thread. Otherwise
        // the prompt passes the permission list and the same callback object, cast to
        // ConfirmListener, into PermissionCallback. That object must implement both interfaces or
        // the cast throws ClassCastException. If callbackDialog is already showing, the prompt is
        // dropped and the callback does not run.
        if (authorized) {
            callback.onGranted();
        } else {
            showConfirmDialog(getString(R.string.voice_assistant_permission_prompt),
                    new PermissionCallback(this, permission, (ConfirmListener) callback, 2));
        }
    }

    /**
     * 刷新界面
     */
    public final void refreshUi() {
        // Posts to the main thread, so it can be called from background callbacks. The work itself
        // is done by SettingsRunnable with code 2.
        runOnUiThread(new SettingsRunnable(this, 2));
    }

    /**
     * 显示权限提示
     *
     * @param message 消息
     */
    public static void showPermissionHint(SettingsActivity activity, String message) {
        // Returns early while the hint dialog is attached, so a second hint that arrives during
        // that time is discarded. Otherwise it sets a fixed title and the given message and shows
        // the dialog under the activity's tag.
        PermissionDialog permissionHintDialog = activity.permissionHintDialog;
        if (permissionHintDialog.isAdded()) {
            return;
        }
        permissionHintDialog.title = activity.getString(R.string.permission_hint);
        permissionHintDialog.message = message;
        permissionHintDialog.show(activity.getSupportFragmentManager(), activity.tag);
    }

    /**
     * 显示认证对话框
     *
     * @param message 消息
     */
    public final void showAuthDialog(String message) {
        // While checkAuthState or showUnbindResult has tipDialog on screen, this call returns here
        // and the message is lost.
        if (tipDialog.isAdded()) {
            return;
        }
        // The dialog cannot be dismissed with back or an outside touch and has no cancel button;
        // its result goes to SettingsLicenseCallback. The icon is reset to 0 because the dialog
        // object is reused across messages.
        tipDialog.iconRes = 0;
        tipDialog.setCancelable(false);
        tipDialog.showCancel = false;
        tipDialog.title = getString(R.string.ai_tip);
        tipDialog.message = message;
        tipDialog.callback = new SettingsLicenseCallback(this, 0);
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * 显示加载对话框
     */
    public final void showLoading() {
        // This check runs on the calling thread before the posted work does, so it only catches a
        // dialog that is already attached. Cancelable is set now; the rest is done by
        // SettingsRunnable with code 0 on the main thread.
        if (loadingDialog.isAdded()) {
            return;
        }
        loadingDialog.setCancelable(false);
        runOnUiThread(new SettingsRunnable(this, 0));
    }

    /**
     * 显示提示对话框
     *
     * @param message  消息
     * @param callback 确认回调
     */
    public final void showConfirmDialog(String message, ConfirmListener callback) {
        // Unlike tipDialog, this dialog shows a cancel button, and setCancelable is not touched
        // here. startQrScan and checkRecordPermission route their permission prompts through it,
        // so only one such prompt can be open at a time.
        if (callbackDialog.isAdded()) {
            return;
        }
        callbackDialog.iconRes = 0;
        callbackDialog.showCancel = true;
        callbackDialog.title = getString(R.string.ai_tip);
        callbackDialog.message = message;
        callbackDialog.callback = callback;
        callbackDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * 检查授权状态
     *
     * @return 网络不可用或需要耳机而未满足时返回 true
     */
    public static boolean checkAuthState(SettingsActivity activity) {
        // Returns true when the caller should stop and false when both checks pass. With no
        // network, the connect tip is shown in tipDialog unless that dialog is already showing,
        // and true is returned either way. This branch does not set tipDialog.callback, so the
        // dialog keeps the callback from its last use.
        if (!NetworkUtil.isConnected(activity)) {
            CommonMessageDialog tipDialog = activity.tipDialog;
            if (!tipDialog.isAdded()) {
                tipDialog.iconRes = 0;
                tipDialog.setCancelable(false);
                tipDialog.showCancel = false;
                tipDialog.title = activity.getString(R.string.ai_tip);
                tipDialog.message = activity.getString(R.string.connect_tip);
                tipDialog.show(activity.getSupportFragmentManager(), activity.tag);
            }

            return true;
        } else {
            // The earphone check runs only once the network is up, so with no network the earphone
            // state is never looked at. A missing required earphone gives a toast rather than a
            // dialog.
            if (AppConfig.config.requireEarphone && !VoiceConstants.worker.isEarphoneConnected()) {
                ToastUtils.show(activity, activity.getString(R.string.use_earphone_tip));
                return true;
            }

            return false;
        }
    }

    /**
     * 显示认证结果
     */
    public static void showAuthResult(SettingsActivity activity, int errCode, String msg) {
        // Turns the error code into a localized reason and then appends the code and the server
        // message. For example, errCode 105 with msg "x" gives the expired-license text, then 105
        // in full-width parentheses, a newline, and x.
        String result;
        StringBuilder sb = new StringBuilder();

        switch (errCode) {
            case 0:
                result = activity.getString(R.string.auth_success);
                break;
            // -1, 103 and 107 share the generic failure text. Lower down, 110 and 112 likewise
            // share the duplicate-use text.
            case -1:
            case 103:
            case 107:
                result = activity.getString(R.string.auth_fail);
                break;
            case 101:
                result = activity.getString(R.string.ai_activation_failed_license_invalid);
                break;
            case 102:
                result = activity.getString(R.string.ai_activation_failed_license_used);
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
            case 108:
                result = activity.getString(R.string.ai_unbind_failed_already_bound);
                break;
            case 109:
                result = activity.getString(R.string.ai_unbind_failed_not_activated);
                break;
            case 110:
            case 112:
                result = activity.getString(R.string.ai_activation_failed_license_used_duplicate);
                break;
            case 111:
                result = activity.getString(R.string.ai_unbind_failed_remote_server_error);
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
                // Unlisted codes depend on bindMode. With bindMode 1, a code such as 200 gives the
                // unbind-failure text; with any other value it gives the generic authorization
                // failure.
                result = (activity.bindMode == 1) ? activity.getString(R.string.ai_unbind_failed)
                        : activity.getString(R.string.auth_fail);
                break;
        }

        sb.append(result).append("（").append(errCode).append("）").append("\n").append(msg);
        // Goes through showAuthDialog, so the result, including success for code 0, appears in the
        // non-cancelable tip dialog. It is dropped if tipDialog is already on screen.
        activity.showAuthDialog(sb.toString());
    }

    /**
     * 显示解绑或授权成功结果
     */
    public static void showUnbindResult(SettingsActivity activity) {
        // Unlike showAuthDialog, this dialog is cancelable, so back or an outside touch can close
        // it. Its confirm result goes to SettingsPermissionListener instead of
        // SettingsLicenseCallback.
        CommonMessageDialog tipDialog = activity.tipDialog;
        if (tipDialog.isAdded()) {
            return;
        }

        tipDialog.iconRes = 0;
        tipDialog.setCancelable(true);
        tipDialog.showCancel = false;
        tipDialog.title = activity.getString(R.string.ai_tip);
        // bindMode 1 reports a successful unbind; any other value reports a successful
        // authorization.
        tipDialog.message = (activity.bindMode == 1) ? activity.getString(R.string.ai_unbind_suceess)
                : activity.getString(R.string.auth_success);
        tipDialog.callback = new SettingsPermissionListener(activity, 0);
        tipDialog.show(activity.getSupportFragmentManager(), activity.tag);
    }
}
