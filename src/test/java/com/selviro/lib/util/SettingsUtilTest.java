/*
 * Robolectric tests for three utility classes: the app's chosen language and how it is applied to
 * contexts, the saved day/night theme mode, and version string comparison. Each test calls the
 * utilities' static methods and checks either what they return or what they set globally, such as
 * AppCompatDelegate's default night mode.
 */
package com.selviro.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsUtilTest {
    @Before
    public void setUp() {
        // Registers the Robolectric application as the context that the utility classes use,
        // before each test.
        ContextUtil.setAppContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void chosenLanguageIsKeptAndAppliedToContexts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Nothing has been chosen yet, so the stored language setting is empty.
        assertEquals("", MultiLanguageUtils.getLanguageSetting().getLanguage());

        MultiLanguageUtils.changeLanguage(activity, "zh", "");
        assertEquals(Locale.CHINESE.getLanguage(), MultiLanguageUtils.getAppLocale(activity).getLanguage());
        // attachBaseContext returns a context whose configuration carries the chosen locale, here
        // with zh as its first locale.
        Context wrapped = MultiLanguageUtils.attachBaseContext(RuntimeEnvironment.getApplication());
        assertEquals("zh", wrapped.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // Empty language and country mean follow the system again.
        MultiLanguageUtils.changeLanguage(activity, "", "");
        // Once the choice is cleared, the app locale equals the system's preferred locale.
        assertEquals(MultiLanguageUtils.getSysPreferredLocale(), MultiLanguageUtils.getAppLocale(activity));
    }

    @Test
    public void dayNightModeIsSavedAndApplied() {
        // Day mode is on at the start. Saving false sets AppCompatDelegate's global mode to
        // MODE_NIGHT_YES, and saving true sets it to MODE_NIGHT_NO.
        assertTrue(ThemeUtil.isDayModeEnabled());
        ThemeUtil.saveDayNightMode(false);
        assertFalse(ThemeUtil.isDayModeEnabled());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        ThemeUtil.saveDayNightMode(true);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void versionsCompareNumericallyPartByPart() {
        // Parts compare as numbers, not text: 10 beats 9, so 1.10.0 is newer than 1.9. 2.0 and
        // 2.0.0 compare equal, and a leading v makes the string invalid.
        assertTrue(VersionUtil.compareVersions("1.10.0", "1.9") > 0);
        assertEquals(0, VersionUtil.compareVersions("2.0", "2.0.0"));
        assertFalse(VersionUtil.isValidVersion("v1.2"));
    }
}
