package com.selviro.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/**
 * The app language: an empty language means "follow the system".
 */
public class MultiLanguageUtils {
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    /**
     * The language the user chose, or a locale with an empty language if none.
     */
    public static Locale getLanguageSetting() {
        // Both parts default to empty. With nothing saved, the language is empty and getAppLocale
        // falls back to the system.
        return new Locale(SpUtil.getInstance().getString(KEY_LANGUAGE, ""),
                SpUtil.getInstance().getString(KEY_COUNTRY, ""));
    }

    public static Locale getSysPreferredLocale() {
        // Resources.getSystem() ignores the app's own locale override, so this is the device's
        // first preferred locale.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     * The locale the app shows: the chosen one, else the system's.
     */
    public static Locale getAppLocale(Context context) {
        Locale setting = getLanguageSetting();
        return setting.getLanguage().isEmpty() ? getSysPreferredLocale() : setting;
    }

    /**
     * The language type the account requests send with a verification code, so the message comes
     * in the app's language: 1 for Chinese, 2 for any other language (English).
     */
    public static int getLanguageType(Locale locale) {
        // Compares only the language, so zh-CN and zh-TW both give 1. A locale with an empty
        // language gives 2.
        return Locale.CHINESE.getLanguage().equals(locale.getLanguage()) ? 1 : 2;
    }

    public static void changeLanguage(Activity activity, String language, String country) {
        // Saved before getAppLocale runs, so the locale below reflects the new choice. An empty
        // language goes back to the system locale.
        SpUtil.getInstance().putString(KEY_LANGUAGE, language);
        SpUtil.getInstance().putString(KEY_COUNTRY, country);
        Locale locale = getAppLocale(activity);
        Configuration configuration = activity.getResources().getConfiguration();
        configuration.setLocales(new LocaleList(locale));
        // Changes only this activity's resources in place.
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }

    /**
     * A context whose resources use the app locale.
     */
    public static Context attachBaseContext(Context context) {
        // Works on a copy, so the passed context's own configuration is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocales(new LocaleList(getAppLocale(context)));
        return context.createConfigurationContext(configuration);
    }
}
