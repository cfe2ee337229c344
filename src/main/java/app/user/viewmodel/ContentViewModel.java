/*
 * Loads the white-noise list for the current language and exposes it, along with a banner list
 * field, as LiveData that ContentCallback fills.
 */
package app.user.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.lib.util.MultiLanguageUtils;

import java.util.Locale;

import api.ApiClient;

public final class ContentViewModel extends ViewModel {
    public String language = "1";
    public final MutableLiveData bannerList = new MutableLiveData();
    public final MutableLiveData whiteNoiseList = new MutableLiveData();

    public final void loadWhiteNoiseList() {
        // The chosen language, else the phone's (as ModifyPhoneActivity reads it); any English gives "2".
        Locale locale = MultiLanguageUtils.getLanguageSetting();
        if (locale.getLanguage().isEmpty()) locale = MultiLanguageUtils.getSysPreferredLocale();
        if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            this.language = "2";
        } else {
            this.language = "1";
        }
        // The callback uses type 1, which routes the body to whiteNoiseList; language is stored on
        // the instance before the request goes out.
        ApiClient.getService().getWhiteNoiseList(this.language).enqueue(new ContentCallback(this, 1));
    }
}
