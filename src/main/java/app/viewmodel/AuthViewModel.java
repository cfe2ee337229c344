/*
 * Sends registration, password-reset and login requests through the shared API client. It
 * normalises the phone or country code first and hands Retrofit's asynchronous result to the
 * caller's callback.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import app.api.CommonApi;
import app.api.AiApi;
import retrofit2.Callback;
import app.common.ActivityUtils;

public final class AuthViewModel extends ViewModel {
    public final CommonApi api = AiApi.get();

    public final void register(String oldPhone, String countryCode, String code, String password, Callback callback) {
        // replace drops every plus sign, so "+12345" becomes "12345".
        final String phone = oldPhone.replace("+", "");
        password = ActivityUtils.encrypt(password, "PASSWORD_SALT_PLACEHOLDER");
        // The encrypted password is passed twice, once in each of the two password positions of
        // the register call.
        api.register(phone, countryCode, code, password, password)
                .enqueue(callback);
    }


    /**
     * Sets a new password with a verification code; the password is encrypted as for register.
     */
    public final void resetPassword(String countryCode, String account, String code, String password, Callback callback) {
        // Here it is the country code, not the account, that loses its plus signs.
        api.resetPassword(countryCode.replace("+", ""), account, code,
                ActivityUtils.encrypt(password, "PASSWORD_SALT_PLACEHOLDER")).enqueue(callback);
    }

    public final void login(String oldPhone, String countryCode, String code, String password, Callback responseCallback) {
        final String phone = oldPhone.replace("+", "");
        // Unlike register and resetPassword, the password is sent as given, without
        // ActivityUtils.encrypt.
        api.login(phone, countryCode, code, password)
                .enqueue(responseCallback);
    }
}
