/*
 * Handles Retrofit replies for profile edits of phone, email, nickname or avatar, selected by the
 * type code. On a zero error code it writes the new value held in this callback into the UserInfo
 * kept by AppContext.analytics. Phone and email edits pass the raw CommonResponse to the listener
 * whatever its error code and store the change with setUserInfo. Nickname and avatar edits report
 * Boolean true only on success and change fields on the returned UserInfo without calling
 * setUserInfo. Transport failures end in onFail.
 */
package app.user.viewmodel;

import com.bumptech.glide.manager.Analytics;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.response.CommonResponse;
import com.selviro.velbevan.data.response.UserInfo;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import core.AppContext;

public final class UserEditCallback implements Callback {

    private static final String TAG = "UserViewModel";

    public final ResultCallback callback;
    /**
     * New phone, email, nickname or icon URL that the matching branch copies into the cached
     * UserInfo once the server accepts it.
     */
    public final String value;
    public final int type; // 0=phone, 1=email, 2=avatar, otherwise nickname

    public UserEditCallback(ResultCallback callback, String value, int type) {
        this.callback = callback;
        this.value = value;
        this.type = type;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Fetched once before the switch; every branch uses it to reach the cached UserInfo.
        Analytics a = AppContext.analytics;
        switch (type) {
            case 0: // editPhone
                LogUtil.info(TAG, "editPhone " + response);
                CommonResponse pr3 = (CommonResponse) response.body();
                if (pr3 == null) {
                    callback.onFail();
                } else {
                    // Called before the cache is updated, so a listener reading analytics during
                    // this call still sees the old phone value.
                    callback.onSuccess(pr3);
                    if (pr3.getErrorCode() == 0) {
                        LogUtil.info(TAG, "editPhone SUCCESS " + pr3.getMessage());
                        UserInfo ui = a.getUserInfo();
                        if (ui != null) {
                            // The phone number is stored in the userName field of UserInfo.
                            ui.setUserName(this.value);
                            a.setUserInfo(ui);
                        }
                    } else {
                        LogUtil.error(TAG, "editPhone error " + pr3.getMessage());
                    }
                }
                break;
            case 1: // editEmail
                LogUtil.info(TAG, "editEmail " + response);
                CommonResponse pr2 = (CommonResponse) response.body();
                if (pr2 == null) {
                    callback.onFail();
                } else {
                    callback.onSuccess(pr2);
                    if (pr2.getErrorCode() == 0) {
                        LogUtil.info(TAG, "editEmail SUCCESS " + pr2.getMessage());
                        UserInfo ui = a.getUserInfo();
                        if (ui != null) {
                            ui.setEmail(this.value);
                            a.setUserInfo(ui);
                        }
                    } else {
                        LogUtil.error(TAG, "editEmail error " + pr2.getMessage());
                    }
                }
                break;
            // Default sits before case 2 in the source, but Java dispatches on labels, so type 2
            // still reaches its own branch and only other values, such as 3, land here.
            default: // editNickname
                LogUtil.info(TAG, "editNickname " + response);
                CommonResponse pr = (CommonResponse) response.body();
                if (pr == null) {
                    callback.onFail();
                } else if (pr.getErrorCode() == 0) {
                    LogUtil.info(TAG, "editNickname SUCCESS " + pr.getMessage());
                    // The changed info is not passed back through setUserInfo.
                    UserInfo ui = a.getUserInfo();
                    if (ui != null) {
                        ui.setNickName(this.value);
                    }
                    // Reported after the cached nickname is set, unlike the phone and email
                    // branches.
                    callback.onSuccess(true);
                } else {
                    LogUtil.error(TAG, "editNickname error " + pr.getMessage());
                    callback.onFail();
                }
                break;
            case 2: // editAvatar
                LogUtil.info(TAG, "editAvatar " + response);
                CommonResponse pr4 = (CommonResponse) response.body();
                // A non-2xx reply has a null body in Retrofit, so it fails here.
                if (pr4 == null) {
                    callback.onFail();
                } else {
                    LogUtil.info(TAG, "editAvatar response " + response);
                    if (pr4.getErrorCode() == 0) {
                        UserInfo ui = a.getUserInfo();
                        if (ui != null) {
                            ui.setIconUrl(this.value);
                        }
                        callback.onSuccess(true);
                    } else {
                        callback.onFail();
                    }
                }
                break;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (type) {
            case 0:
                LogUtil.info(TAG, "editPhone " + t);
                break;
            case 1:
                LogUtil.info(TAG, "editEmail " + t);
                break;
            case 2:
                // Avatar edit failures are not logged but still reach onFail below.
                break;
            default:
                LogUtil.info(TAG, "editNickname " + t);
                break;
        }
        callback.onFail();
    }
}
