/*
 * Receives the Retrofit result of a feedback image upload and updates the feedback screen. Both
 * outcomes first call postDialogRunnable on the activity. A transport failure is logged with its
 * message and reported with the upload error text. A response counts as success only when its body
 * is present, its error code is 0 and its data carries a non-empty path; every other case shows
 * the same error text.
 */
package app.callback;

import app.audio.FeatureLog;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.util.StringUtils;
import com.selviro.ai.data.response.UploadImageResponse;
import com.selviro.ai.ui.FeedbackActivity;
import com.velbevan.audio.R;

import java.io.File;

public final class FeedbackImageUploadCallback implements Callback {
    public final FeedbackActivity activity;
    public final String filePath;

    public FeedbackImageUploadCallback(FeedbackActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        FeedbackActivity feedbackActivity = this.activity;
        FeedbackActivity.postDialogRunnable(feedbackActivity);
        FeatureLog.logError(feedbackActivity.tag, "uploadImageFile error " + th.getMessage());
        feedbackActivity.showFeedbackResult(feedbackActivity.getString(R.string.ai_upload_error));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        FeedbackActivity feedbackActivity = this.activity;
        FeedbackActivity.postDialogRunnable(feedbackActivity);
        UploadImageResponse uploadImageResponse = (UploadImageResponse) response.body();
        // The whole Response object is logged before the body is checked, so failed responses also
        // leave a trace.
        FeatureLog.logInfo(feedbackActivity.tag, "uploadPic " + response);
        if (uploadImageResponse == null) {
            feedbackActivity.showFeedbackResult(feedbackActivity.getString(R.string.ai_upload_error));
        }
        else if (uploadImageResponse.getErrorCode() == 0) {
            UploadImageResponse.Data data = uploadImageResponse.getData();
            if (data != null && !StringUtils.isEmpty(data.getPath())) {
                FeedbackActivity feedbackActivity2 = this.activity;
                String str = this.filePath;
                // Stores the local file, built from the path given at construction, together with
                // the server-side path from the response. refreshImage then shows the local file.
                feedbackActivity2.imageFile = new File(str);
                feedbackActivity2.imagePath = data.getPath();
                FeedbackActivity.refreshImage(feedbackActivity2, feedbackActivity2.imageFile);
            }
            else {
                feedbackActivity.showFeedbackResult(feedbackActivity.getString(R.string.ai_upload_error));
            }
        }
        else {
            feedbackActivity.showFeedbackResult(feedbackActivity.getString(R.string.ai_upload_error));
        }
    }
}
