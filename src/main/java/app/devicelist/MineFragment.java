/*
 * Drives the account and settings screen. It binds the required views, shows the current user,
 * language, theme, app version and window-mode state, and gives each tappable row a
 * MineClickListener carrying an action code. The picker and community dialogs are created once and
 * shared with the listeners, which read them and the option lists through this fragment's public
 * fields. The option lists are built in initView, and their order must stay in step with the
 * selected indices that MineClickListener computes. User details are refreshed on every resume
 * after the first.
 */
package app.devicelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import databinding.MineBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.lib.util.VersionUtil;
import com.selviro.velbevan.data.response.UserInfo;
import com.velbevan.audio.R;

import app.devicedialog.CommonDialogFragment;
import app.devicedialog.OptionPickerDialogFragment;
import app.devicedialog.TitleIconDialogFragment;

import base.BaseBindingFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.user.viewmodel.UserViewModel;

import app.callback.SettingsCheckListener;

import views.ViewFinder;

import core.AppContext;

public class MineFragment extends BaseBindingFragment<MineBinding> {

    /** Index constant the settings switch listeners read; it carries no state. */
    public static final int DEFAULT_INDEX = 0;

    /**
     * One picker serves both the language and the theme choice. MineClickListener rewrites its
     * title, items, listener and selected index before each show.
     */
    public final OptionPickerDialogFragment languageDialog;

    /**
     * Null until initView runs. After that it is an unmodifiable list in the order follow system,
     * Chinese, English, and the picker's indices 0, 1 and 2 rely on that order.
     */
    public List<String> languageOptions;

    /**
     * Null until initView runs. Day mode comes first and dark mode second, matching indices 0 and
     * 1 in the theme picker.
     */
    public List<String> themeOptions;

    /**
     * True only until the first onResume, which clears it instead of refreshing.
     */
    public boolean skipRefresh;
    /**
     * CommunityQrCallback shows this dialog once the app-version reply carries a QR image URL.
     */
    public final TitleIconDialogFragment communityDialog;

    /**
     * The dialogs are created once per fragment instance, so every tap reuses the same objects,
     * and their isAdded checks stop a second show.
     */
    public MineFragment() {
        // instance is not kept
        new CommonDialogFragment();
        languageDialog = new OptionPickerDialogFragment();
        skipRefresh = true;
        communityDialog = new TitleIconDialogFragment();
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // missingId is set before each lookup, so if any required view is absent the exception
        // names it. A layout without ll_language, for instance, throws with that resource name
        // after the earlier lookups succeed.
        int missingId = R.id.iv_user_avatar;
        ShapeableImageView avatar = (ShapeableImageView) ViewFinder.findView(view, R.id.iv_user_avatar);
        if (avatar != null) {
            missingId = R.id.ll_about_app;
            LinearLayout aboutAppLayout = (LinearLayout) ViewFinder.findView(view, R.id.ll_about_app);
            if (aboutAppLayout != null) {
                missingId = R.id.ll_app_community;
                LinearLayout communityLayout = (LinearLayout) ViewFinder.findView(view, R.id.ll_app_community);
                if (communityLayout != null) {
                    missingId = R.id.ll_app_feedback;
                    LinearLayout feedbackLayout = (LinearLayout) ViewFinder.findView(view, R.id.ll_app_feedback);
                    if (feedbackLayout != null) {
                        missingId = R.id.ll_app_settings;
                        if ((LinearLayout) ViewFinder.findView(view, R.id.ll_app_settings) != null) {
                            missingId = R.id.ll_app_store;
                            LinearLayout storeLayout = (LinearLayout) ViewFinder.findView(view, R.id.ll_app_store);
                            if (storeLayout != null) {
                                missingId = R.id.ll_app_version;
                                if ((LinearLayout) ViewFinder.findView(view, R.id.ll_app_version) != null) {
                                    missingId = R.id.ll_app_window;
                                    if ((LinearLayout) ViewFinder.findView(view, R.id.ll_app_window) != null) {
                                        missingId = R.id.ll_help_and_feedback;
                                        if ((LinearLayout) ViewFinder.findView(view, R.id.ll_help_and_feedback) != null) {
                                            missingId = R.id.ll_language;
                                            LinearLayout languageLayout = (LinearLayout) ViewFinder.findView(view, R.id.ll_language);
                                            if (languageLayout != null) {
                                                missingId = R.id.ll_login_out;
                                                if ((LinearLayout) ViewFinder.findView(view, R.id.ll_login_out) != null) {
                                                    missingId = R.id.ll_my_device;
                                                    if ((LinearLayout) ViewFinder.findView(view, R.id.ll_my_device) != null) {
                                                        missingId = R.id.ll_topic_switching;
                                                        LinearLayout topicSwitchingLayout = (LinearLayout) ViewFinder.findView(view,
                                                                R.id.ll_topic_switching);
                                                        if (topicSwitchingLayout != null) {
                                                            missingId = R.id.ll_user;
                                                            LinearLayout userLayout = (LinearLayout) ViewFinder.findView(view,
                                                                    R.id.ll_user);
                                                            if (userLayout != null) {
                                                                missingId = R.id.sw_window_mode;
                                                                Switch windowModeSwitch = (Switch) ViewFinder.findView(view, R.id.sw_window_mode);
                                                                if (windowModeSwitch != null) {
                                                                    missingId = R.id.title_bar;
                                                                    if ((ConstraintLayout) ViewFinder.findView(view,
                                                                            R.id.title_bar) != null) {
                                                                        missingId = R.id.tv_app_version;
                                                                        TextView appVersionText = (TextView) ViewFinder.findView(view,
                                                                                R.id.tv_app_version);
                                                                        if (appVersionText != null) {
                                                                            missingId = R.id.tv_language;
                                                                            TextView languageText = (TextView) ViewFinder.findView(view,
                                                                                    R.id.tv_language);
                                                                            if (languageText != null) {
                                                                                missingId = R.id.tv_title;
                                                                                if ((TextView) ViewFinder.findView(view, R.id.tv_title)
                                                                                        != null) {
                                                                                    missingId = R.id.tv_topic_switching;
                                                                                    TextView topicSwitchingText = (TextView) ViewFinder.findView(view,
                                                                                            R.id.tv_topic_switching);
                                                                                    if (topicSwitchingText != null) {
                                                                                        missingId = R.id.tv_user_id;
                                                                                        TextView userIdText = (TextView) ViewFinder.findView(view,
                                                                                                R.id.tv_user_id);
                                                                                        if (userIdText != null) {
                                                                                            missingId = R.id.tv_user_phone;
                                                                                            TextView userPhoneText = (TextView) ViewFinder.findView(view,
                                                                                                    R.id.tv_user_phone);
                                                                                            if (userPhoneText != null) {
                                                                                                // The root is cast to ConstraintLayout, so the
                                                                                                // layout's top element must be one.
                                                                                                return new MineBinding((ConstraintLayout) view, avatar,
                                                                                                        aboutAppLayout, communityLayout, feedbackLayout, storeLayout,
                                                                                                        languageLayout, topicSwitchingLayout, userLayout, windowModeSwitch, appVersionText,
                                                                                                        languageText, topicSwitchingText, userIdText, userPhoneText);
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
        // getResourceName turns the numeric id into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindViewModel() {
        UserViewModel viewModel = (UserViewModel) new ViewModelProvider(requireActivity()).get(UserViewModel.class);
        refreshUserInfo();
    }

    @Override
    public final void setListeners() {
        // These codes select the branch in MineClickListener.onClick: 0 user, 1 language, 2 theme,
        // 3 community, 4 feedback, 5 support, 6 about.
        binding.userLayout.setOnClickListener(new MineClickListener(this, 0));
        binding.languageLayout.setOnClickListener(new MineClickListener(this, 1));
        // The window-mode switch uses a different listener type, and its 2 is not a
        // MineClickListener code.
        binding.windowModeSwitch.setOnCheckedChangeListener(new SettingsCheckListener(2));
        binding.topicSwitchingLayout.setOnClickListener(new MineClickListener(this, 2));
        binding.communityLayout.setOnClickListener(new MineClickListener(this, 3));
        binding.feedbackLayout.setOnClickListener(new MineClickListener(this, 4));
        binding.storeLayout.setOnClickListener(new MineClickListener(this, 5));
        binding.aboutAppLayout.setOnClickListener(new MineClickListener(this, 6));
    }

    @Override
    public final void initView() {
        // The language label uses the same test as the picker's preselection: zh shows Chinese,
        // English shows English, and any other language shows follow system.
        Locale language = MultiLanguageUtils.getLanguageSetting();
        if (language.getLanguage().equals("zh")) {
            binding.languageText.setText(R.string.ml_language_chinese);
        } else {
            if (language.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                binding.languageText.setText(R.string.ml_language_english);
            } else {
                binding.languageText.setText(R.string.ml_follow_system);
            }
        }
        // The theme label reads the same day-mode flag the theme picker uses for its selected
        // index.
        if (ThemeUtil.isDayModeEnabled()){
            binding.topicSwitchingText.setText(R.string.zln_daytime_mode);
        }else{
            binding.topicSwitchingText.setText(R.string.zln_dark_mode);
        }
        // Option text comes from string resources, so it is in the current locale.
        // LanguageSelectListener compares the picked text against these same resources.
        String[] languages = {
                getString(R.string.ml_follow_system),
                getString(R.string.ml_language_chinese),
                getString(R.string.ml_language_english)
        };
        // The lists are shared through public fields, so wrapping them as unmodifiable makes any
        // attempt to add or remove options throw UnsupportedOperationException.
        languageOptions = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(languages)));
        String[] themes = {
                getString(R.string.zln_daytime_mode),
                getString(R.string.zln_dark_mode)
        };
        themeOptions = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(themes)));
        // The version name is prefixed with v before it is shown.
        binding.appVersionText.setText("v" + VersionUtil.getVersionName(getActivity()));
        // Window mode counts as on when the window_mode preference has never been saved.
        if (SpUtil.getInstance().getBoolean("window_mode", true)) {
            binding.windowModeSwitch.setChecked(true);
        } else {
            binding.windowModeSwitch.setChecked(false);
        }
    }

    public final void refreshUserInfo() {
        // Logged-in users see their avatar, nickname and user name; logged-out users get the
        // default avatar and placeholder strings.
        if (AppContext.analytics.isLoggedIn()) {
            UserInfo info = AppContext.analytics.getUserInfo();
            // If a user is logged in but no cached details exist, the method returns early and the
            // views keep whatever they already show.
            if (info == null) {
                return;
            }
            // An empty or missing icon URL falls back to the bundled avatar. Otherwise Glide loads
            // the URL into the view, tied to this fragment's lifecycle.
            if (StringUtil.isNullOrEmpty(info.getIconUrl())) {
                binding.avatar.setImageResource(R.drawable.zln_avatar);
            } else {
                com.bumptech.glide.Glide.with(this)
                        .load(info.getIconUrl())
                        .into(binding.avatar);
            }
            binding.userIdText.setText(info.getNickName());
            binding.userPhoneText.setText(info.getUserName());
        } else {
            binding.userIdText.setText(R.string.ml_logged_in);
            binding.avatar.setImageResource(R.drawable.zln_avatar);
            binding.userPhoneText.setText(R.string.zln_pim);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // the first resume follows bindViewModel, which has already refreshed the user info
        if (this.skipRefresh) {
            this.skipRefresh = false;
        } else {
            // Later resumes, such as returning from the login or profile screen, reload the user
            // info so changes made there appear.
            refreshUserInfo();
        }
    }
}
