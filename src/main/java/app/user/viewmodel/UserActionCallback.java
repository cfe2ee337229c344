/*
 * Maps Retrofit replies for four user actions onto a ResultCallback, choosing the branch by the
 * type code fixed at construction. Feedback submit and list check the HTTP status, the body and a
 * zero error code. Account deletion clears stored user data through AppContext.analytics before
 * reporting success, and the password change hands back the raw CommonResponse. Transport failures
 * are logged per type and all end in onFail.
 */
package app.user.viewmodel;

import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.response.CommonResponse;
import com.selviro.velbevan.data.response.FeedbackListResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import core.AppContext;

public final class UserActionCallback implements Callback {

    private static final String TAG = "UserViewModel";

    public final ResultCallback callback;
    public final int type; // 0=submitFeedback, 1=getFeedbackList, 2=deleteUser, otherwise editPassword

    public UserActionCallback(ResultCallback callback, int type) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The type value alone picks the branch; any value outside 0 to 2, such as 3 or -1, is
        // treated as a password change.
        switch (type) {
            case 0: // submitFeedback
                if (response.isSuccessful()) {
                    CommonResponse pr = (CommonResponse) response.body();
                    if (pr == null) {
                        callback.onFail();
                    } else if (pr.getErrorCode() == 0) {
                        // Success carries Boolean true, not the response.
                        callback.onSuccess(true);
                    } else {
                        LogUtil.error(TAG, "submitFeedback error " + pr.getMessage());
                        callback.onFail();
                    }
                } else {
                    callback.onFail();
                }
                break;
            case 1: // getFeedbackList
                if (response.isSuccessful()) {
                    FeedbackListResponse pr = (FeedbackListResponse) response.body();
                    if (pr == null) {
                        callback.onFail();
                    } else if (pr.getErrorCode() == 0) {
                        // Only this branch gives the listener payload data instead of a flag or
                        // the raw response.
                        callback.onSuccess(pr.getData());
                    } else {
                        LogUtil.error(TAG, "getFeedbackList error " + pr.getMessage());
                        callback.onFail();
                    }
                } else {
                    callback.onFail();
                }
                break;
            case 2: // deleteUser
                LogUtil.info(TAG, "deleteUser " + response);
                // There is no isSuccessful check here: a non-2xx reply has a null body in
                // Retrofit, so it still ends in onFail.
                CommonResponse pr2 = (CommonResponse) response.body();
                if (pr2 == null) {
                    callback.onFail();
                } else {
                    LogUtil.info(TAG, "deleteUser response " + pr2);
                    if (pr2.getErrorCode() == 0) {
                        // Local user data is cleared before the listener hears of success, so its
                        // handler already sees the cleared state.
                        AppContext.analytics.clearUserData();
                        callback.onSuccess(true);
                    } else {
                        callback.onFail();
                    }
                }
                break;
            default: // editPassword
                LogUtil.info(TAG, "editPassword " + response);
                CommonResponse pr3 = (CommonResponse) response.body();
                if (pr3 == null) {
                    callback.onFail();
                } else {
                    // The listener is told of success for any parsed body, even with a nonzero
                    // error code, so it must read getErrorCode itself; the logs below run after it
                    // returns.
                    callback.onSuccess(pr3);
                    if (pr3.getErrorCode() == 0) {
                        LogUtil.info(TAG, "editPassword SUCCESS " + pr3.getMessage());
                    } else {
                        LogUtil.error(TAG, "editPassword error " + pr3.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (type) {
            // A failed feedback submission logs nothing but still falls through to onFail.
            case 0:
                break;
            case 1:
                LogUtil.error(TAG, "getFeedbackList onFailure " + t);
                if (t != null && t.getMessage() != null) {
                    LogUtil.error(TAG, "getFeedbackList error message: " + t.getMessage());
                }
                break;
            case 2:
                LogUtil.info(TAG, "deleteUser " + t);
                break;
            default:
                LogUtil.info(TAG, "editPassword " + t);
                break;
        }
        // Runs for every type after the per-type log.
        callback.onFail();
    }
}
