/*
 * Handles an image upload response and passes the uploaded file's path to the listener.
 */
package app.viewmodel;

import app.audio.FeatureLog;
import app.callback.UserInfoPhotoCallback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import com.selviro.ai.data.response.UploadImageResponse;

public final class UploadPicCallback implements Callback {
    public final ResultListener callback;

    /**
     * A UserInfoPhotoCallback is stored as the ResultListener that receives the outcome.
     */
    public UploadPicCallback(final UserInfoPhotoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        FeatureLog.logInfo("UserViewModel", "editAvatar " + t);
        callback.onFail();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        FeatureLog.logInfo("UserViewModel", "uploadPic " + response);
        final UploadImageResponse imageResponse = (UploadImageResponse) response.body();
       // A missing body or a non-zero error code both end in onFail.
       if (imageResponse == null) {
          callback.onFail();
       } else {
          FeatureLog.logInfo("UserViewModel", "uploadPic response " + imageResponse);
           if (imageResponse.getErrorCode() == 0) {
              final UploadImageResponse.Data data = imageResponse.getData();
              // On error code 0 the listener receives only the path string, not the whole
              // response.
              if (data != null) {
                 callback.onSuccess(data.getPath());
              }
           } else {
              callback.onFail();
           }
       }
    }
}
