/*
 * Turns the Retrofit reply to an avatar image upload into a ResultCallback outcome. Success needs
 * a body, a zero error code and a data block, and then passes on the uploaded file's path; every
 * other reply and any transport failure ends in onFail.
 */
package app.user.viewmodel;

import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.response.UploadFileResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public final class AvatarUploadCallback implements Callback {

    private static final String TAG = "UserViewModel";

    public final ResultCallback callback;

    public AvatarUploadCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        LogUtil.info(TAG, "uploadPic " + response);
        // Retrofit leaves body() null for non-2xx replies, so this check also covers HTTP errors.
        UploadFileResponse r = (UploadFileResponse) response.body();
        if (r == null) {
            callback.onFail();
            return;
        }
        LogUtil.info(TAG, "uploadPic response " + r);
        if (r.getErrorCode() != 0) {
            callback.onFail();
            return;
        }
        UploadFileResponse.UploadFileData data = r.getData();
        if (data == null) {
            callback.onFail();
            return;
        }
        callback.onSuccess(data.getPath());
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        LogUtil.info(TAG, "editAvatar " + t);
        callback.onFail();
    }
}
