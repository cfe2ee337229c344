/*
 * Returns the string at an index from a table chosen by DEFAULT_LOCALE, or an empty string when
 * the index is outside the table.
 */
package locale;

import app.common.ActivityUtils;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import java.util.Locale;

public abstract class LocaleStrings {

    public static final Locale DEFAULT_LOCALE = Locale.CHINA;

    public static String getLocalizedText(final int index) {
        final String[] defaultTexts = ActivityUtils.errorHeaders;

        String[] texts = defaultTexts;

        // DEFAULT_LOCALE is Locale.CHINA, which equals neither locale, so errorHeaders is the
        // table used.
        if (DEFAULT_LOCALE.equals(Locale.US)) {
            texts = c_2.e;
        } else if (DEFAULT_LOCALE.equals(Locale.TRADITIONAL_CHINESE)) {
            texts = d_2.x;
        }

        if (index < 0 || index >= texts.length) {
            return "";
        }
        return texts[index];
    }
}
