/*
 * Applies a choice made in the shared option picker. Mode 0 treats the picked text as a language
 * and saves it through MultiLanguageUtils and ActivityUtils. Any other mode treats it as day or
 * dark theme and saves it through ThemeUtil. In both cases each activity in the holder's list is
 * then recreated, so it is rebuilt with the new setting.
 */
package app.devicelist;

import android.app.Activity;

import app.bluetooth.ActivityCallbacksHolder;

import app.devicedialog.OptionSelectListener;

import app.common.ActivityUtils;

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.ThemeUtil;
import com.velbevan.audio.R;

import java.util.ArrayList;
import java.util.Locale;

public final class LanguageSelectListener implements OptionSelectListener {

    public final MineFragment fragment;
    public final int mode;

    public LanguageSelectListener(MineFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    @Override
    public final void onSelected(int index, String item) {
        // The picked item is matched by its display text, not by its index, so it must equal one
        // of the string resources MineFragment used to build the options. Text that matches none
        // of them saves nothing, yet the activities are still recreated.
        switch (mode){
            case 0:
                if (item.equals(fragment.getString(R.string.ml_language_chinese))) {
                    MultiLanguageUtils.changeLanguage(fragment.getActivity(), "zh", "");
                    ActivityUtils.saveLocale(fragment.requireActivity(), Locale.SIMPLIFIED_CHINESE.getLanguage(), Locale.SIMPLIFIED_CHINESE.getCountry());
                }
                if (item.equals(fragment.getString(R.string.ml_language_english))) {
                    MultiLanguageUtils.changeLanguage(fragment.getActivity(), Locale.ENGLISH.getLanguage(), Locale.ENGLISH.getCountry());
                    ActivityUtils.saveLocale(fragment.requireActivity(), Locale.ENGLISH.getLanguage(), Locale.ENGLISH.getCountry());
                }
                if (item.equals(fragment.getString(R.string.ml_follow_system))) {
                    MultiLanguageUtils.changeLanguage(fragment.getActivity(), "", "");
                    ActivityUtils.saveLocale(fragment.requireActivity(), "", "");
                }
                for (Activity activity : (ArrayList<Activity>) ActivityCallbacksHolder.callbacks.activities) {
                    activity.recreate();
                }
                break;
            default:
                if (item.equals(fragment.getString(R.string.zln_daytime_mode))) {
                    // The flag passed here is true for day mode and false for dark mode.
                    ThemeUtil.saveDayNightMode(true);
                }
                if (item.equals(fragment.getString(R.string.zln_dark_mode))) {
                    ThemeUtil.saveDayNightMode(false);
                }
                for (Activity activity : (ArrayList<Activity>) ActivityCallbacksHolder.callbacks.activities) {
                    activity.recreate();
                }
                break;
        }
    }
}
