/*
 * Dispatches taps on MineFragment's rows by the action code fixed at construction: account,
 * language, theme, community, feedback, support and about. Codes 1 and 2 reuse the fragment's
 * single languageDialog, filling in its title, items, listener and preselected index before
 * showing it. Code 3 starts the app-version request, and CommunityQrCallback handles the reply.
 */
package app.devicelist;

import android.view.View;

import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.velbevan.ui.AboutAppActivity;
import com.selviro.velbevan.ui.FeedbackActivity;
import com.selviro.velbevan.ui.LoginActivity;
import com.selviro.velbevan.ui.SupportActivity;
import com.selviro.velbevan.ui.UserInfoActivity;
import com.velbevan.audio.R;

import app.devicedialog.OptionPickerDialogFragment;

import java.util.Locale;

import api.ApiClient;

import core.AppContext;

public final class MineClickListener implements View.OnClickListener {

    public final MineFragment fragment;
    public final int action;

    public MineClickListener(MineFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Logged-in users open their profile; everyone else is sent to the login screen.
                if (AppContext.analytics.isLoggedIn()) {
                    ActivityUtil.jump(fragment.requireContext(), UserInfoActivity.class);
                } else {
                    ActivityUtil.jump(fragment.requireContext(), LoginActivity.class);
                }
                break;
            case 1:
                OptionPickerDialogFragment dialog = fragment.languageDialog;
                // A dialog that is already added is not shown again, so a second tap also cannot
                // overwrite its fields while it is open.
                if (dialog.isAdded()) {
                    break;
                }
                dialog.title = fragment.getString(R.string.zln_language_title);
                // If initView has not built the list yet, the dialog keeps the items it already
                // had.
                if (fragment.languageOptions != null) {
                    dialog.items = fragment.languageOptions;
                }
                dialog.listener = new LanguageSelectListener(fragment, 0);
                // The index must follow the order of MineFragment.languageOptions: 0 follow
                // system, 1 Chinese, 2 English. An English setting gives 2, a zh setting gives 1,
                // and any other language, such as French, falls back to 0.
                int selectedIndex = 0;
                Locale langInfo = MultiLanguageUtils.getLanguageSetting();
                if (langInfo.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                    selectedIndex = 2;
                } else if (langInfo.getLanguage().equals("zh")) {
                    selectedIndex = 1;
                }
                dialog.selectedIndex = selectedIndex;
                dialog.show(fragment.getParentFragmentManager(), fragment.fragmentTag);
                break;
            case 2:
                dialog = fragment.languageDialog;
                if (dialog.isAdded()){
                    break;
                }
                dialog.title = fragment.getString(R.string.zln_topic_switching);
                if (fragment.themeOptions != null) {
                    dialog.items = fragment.themeOptions;
                }
                dialog.listener = new LanguageSelectListener(fragment, 1);
                // Index 0 is day mode and 1 is dark mode, matching the order of themeOptions.
                int selectedT= 0;
                if (!ThemeUtil.isDayModeEnabled()){
                    selectedT=1;
                }
                dialog.selectedIndex = selectedT;
                dialog.show(fragment.getParentFragmentManager(), fragment.fragmentTag);
                break;
            case 3:
                ApiClient.getService().getAppVersion().enqueue(new CommunityQrCallback(fragment));
                break;
            case 4:
                if (AppContext.analytics.isLoggedIn()) {
                    ActivityUtil.jump(fragment.requireContext(), FeedbackActivity.class);
                } else {
                    // Feedback needs a login, but instead of opening the login screen, a toast
                    // tells the user.
                    ToastUtil.showToast(fragment.requireContext(), fragment.getString(R.string.zln_login_tips));
                }
                break;
            case 5:
                ActivityUtil.jump(fragment.requireContext(), SupportActivity.class);
                break;
            // Any code other than 0 to 5, such as the 6 that MineFragment sets on the about row,
            // opens the about screen.
            default:
                ActivityUtil.jump(fragment.requireContext(), AboutAppActivity.class);
                break;
        }
    }
}
