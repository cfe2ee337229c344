package app.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;


import com.selviro.ai.data.LanguageListItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class LanguageListsTest {

    /**
     * AppConfig.settings is static and shared by every test in the run, so mode and override go
     * back to their defaults after each test.
     */
    @After
    public void resetMode() {
        AppConfig.settings.languageMode = 0;
        AppConfig.settings.overrideEnabled = false;
    }

    /** The language mode picks the TTS list, and the override turns mode 0 into domestic. */
    @Test
    public void ttsListFollowsModeAndOverride() {
        AppConfig.settings.languageMode = 0;
        // assertSame means the getter must return the list object itself, not a copy.
        assertSame(LanguageLists.ttsList, LanguageLists.getTtsLanguages());
        AppConfig.settings.overrideEnabled = true;
        assertSame(LanguageLists.ttsSecondList, LanguageLists.getTtsLanguages());
        AppConfig.settings.overrideEnabled = false;
        // The override is cleared first, so this step checks the mode alone.
        AppConfig.settings.languageMode = DeviceType.OVERSEAS;
        assertSame(LanguageLists.ttsSecondAliasList, LanguageLists.getTtsLanguages());
    }

    /** The voice used to speak a translation comes from the mode's TTS list; unknown codes give "". */
    @Test
    public void spokesmanIsLookedUpByLanguageCode() {
        AppConfig.settings.languageMode = 0;
        assertEquals("x2_kokr_miya", LanguageLists.getSpokesmanByLang("ko"));
        AppConfig.settings.languageMode = DeviceType.DOMESTIC;
        assertEquals("x_xiaoyan", LanguageLists.getSpokesmanByLang("cn"));
        // An unknown code yields the empty string, not null.
        assertEquals("", LanguageLists.getSpokesmanByLang("no-such-code"));
    }

    /** Both sides of a translation must be found in the ASR list by their exact code. */
    @Test
    public void findByLangMatchesExactCodeOnly() {
        LanguageListItem en = LanguageLists.findByLang("en", LanguageLists.getAsrLanguages());
        assertEquals("en", en.getLang());
        // Matching is case-sensitive, so "EN" does not find "en".
        assertNull(LanguageLists.findByLang("EN", LanguageLists.getAsrLanguages()));
    }
}
