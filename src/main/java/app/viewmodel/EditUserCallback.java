/*
 * Handles the response to a profile edit and updates the locally stored user info when the server
 * accepts the edit. The mode selects the field. Modes 0 and 1 write the stored user name and
 * email, mode 2 the nickname, and any other mode the icon URL, each set to the value given at
 * construction. Results go to a ResultListener, but the success contract differs by mode.
 */
package app.viewmodel;

import app.audio.FeatureLog;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.config.EqConstants;
import app.config.UserStore;
import com.selviro.ai.data.response.CommonResponse;

public final class EditUserCallback implements Callback {
    public final int mode;
    public final String value;
    public final ResultListener callback;

    public EditUserCallback(ResultListener callback, String value, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // Every failure reaches onFail, and only modes 0 to 2 log it first.
        switch (mode) {
            case 0:
                FeatureLog.logInfo("UserViewModel", "editPhone " + t);
                callback.onFail();
                break;
            case 1:
                FeatureLog.logInfo("UserViewModel", "editEmail " + t);
                callback.onFail();
                break;
            case 2:
                FeatureLog.logInfo("UserViewModel", "editNickname " + t);
                callback.onFail();
                break;
            default:
                callback.onFail();
                break;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The store is read once here and is written only when the server returns error code 0.
        UserStore analytics = EqConstants.instance;
        switch (mode) {
            case 0:
                FeatureLog.logInfo("UserViewModel", "editPhone " + response);
                final CommonResponse body = (CommonResponse) response.body();
                if (body == null) {
                    callback.onFail();
                } else {
                    // Modes 0 and 1 hand the body to onSuccess before checking its error code, so
                    // the listener must inspect getErrorCode itself. For example, error code 5
                    // still calls onSuccess with the body, while the stored value stays unchanged
                    // and an error is logged.
                    callback.onSuccess(body);
                    if (body.getErrorCode() == 0) {
                        FeatureLog.logInfo("UserViewModel", "editPhone SUCCESS " + body.getMessage());

                        analytics.getUserInfo().setUserName(value);
                    } else {
                        FeatureLog.logError("UserViewModel", "editPhone error " + body.getMessage());
                    }
                }
                break;
            case 1:
                FeatureLog.logInfo("UserViewModel", "editEmail " + response);
                final CommonResponse body2 = (CommonResponse) response.body();
                if (body2 == null) {
                    callback.onFail();
                } else {
                    callback.onSuccess(body2);
                    if (body2.getErrorCode() == 0) {
                        FeatureLog.logInfo("UserViewModel", "editEmail SUCCESS " + body2.getMessage());
                        analytics.getUserInfo().setEmail(value);
                    } else {
                        FeatureLog.logError("UserViewModel", "editEmail error " + body2.getMessage());
                    }
                }
                break;
            case 2:
                FeatureLog.logInfo("UserViewModel", "editNickname " + response);
                final CommonResponse body4 = (CommonResponse) response.body();
                if (body4 == null) {
                    callback.onFail();
                } else {
                    // Mode 2 and higher instead report Boolean.TRUE only for error code 0 and call
                    // onFail otherwise. They update the store before notifying the listener.
                    if (body4.getErrorCode() == 0) {
                        FeatureLog.logInfo("UserViewModel", "editNickname SUCCESS " + body4.getMessage());
                        analytics.getUserInfo().setNickName(value);
                        callback.onSuccess(Boolean.TRUE);
                    } else {
                        FeatureLog.logError("UserViewModel", "editNickname error " + body4.getMessage());
                        callback.onFail();
                    }
                }
                break;
            default:
                FeatureLog.logInfo("UserViewModel", "editAvatar " + response);
                final CommonResponse body3 = (CommonResponse) response.body();
                // A missing body means onFail in every mode.
                if (body3 == null) {
                    callback.onFail();
                } else {
                    FeatureLog.logInfo("UserViewModel", "editAvatar response " + response);
                    if (body3.getErrorCode() == 0) {
                        analytics.getUserInfo().setIconUrl(value);
                        callback.onSuccess(Boolean.TRUE);
                    } else {
                        callback.onFail();
                    }
                }
                break;
        }
    }
}
