package app.user.viewmodel;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.v0_2;

import com.selviro.lib.util.MultiLanguageUtils;

import java.util.Locale;

import api.ApiClient;

/**
 * Language code sent to the API: "2" for English, "1" for everything else.
 */
public final class ContentViewModel extends v0_2 {
    public String language = "1";
    public final c0_2 bannerList = new c0_2();
    public final c0_2 whiteNoiseList = new c0_2();

    public final void loadWhiteNoiseList() {
        // Compares against Locale.ENGLISH, so an English locale with a country does not match and
        // gives "1".
        if (MultiLanguageUtils.getLanguageSetting().equals(Locale.ENGLISH)) {
            this.language = "2";
        } else {
            this.language = "1";
        }
        ApiClient.getService().getWhiteNoiseList(this.language).enqueue(new ContentCallback(this, 1));
    }
}
