package app.user.viewmodel;

import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.response.UploadFileResponse;

import app.net.ApiCall;
import app.net.Response2;
import app.net.ResponseCallback;

/**
 * Reports only the path of the uploaded file. A null body, a nonzero error code and null data all
 * end in onFail.
 */
public final class AvatarUploadCallback implements ResponseCallback {

    private static final String TAG = "UserViewModel";

    public final ResultCallback callback;

    public AvatarUploadCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(ApiCall call, Response2 response) {
        LogUtil.info(TAG, "uploadPic " + response);
        UploadFileResponse r = (UploadFileResponse) response.body;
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
    public final void onFailure(ApiCall call, Throwable t) {
        LogUtil.info(TAG, "editAvatar " + t);
        callback.onFail();
    }
}
