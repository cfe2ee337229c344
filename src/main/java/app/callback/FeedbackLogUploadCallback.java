/*
 * Handles the result of uploading one compressed log archive for feedback. Success means a body
 * with error code 0 and data holding a non-empty URL; that URL is added to the activity's logUrls.
 * Other outcomes are only logged with the archive path. Whether the call failed, was rejected or
 * succeeded, it then queues a new FeedbackLogUploadTask of type 1 for the same path on Worker2 and
 * passes Boolean.TRUE to the owner's payload, cast to Request2.
 */
package app.callback;

import app.audio.FeatureLog;
import camera.output.Request2;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.util.StringUtils;
import app.thread.Worker2;
import com.selviro.ai.data.response.UploadFileResponse;
import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.base.BaseActivity;

public final class FeedbackLogUploadCallback implements Callback {
    public final FeedbackLogUploadTask owner;
    public final String logPath;

    public FeedbackLogUploadCallback(FeedbackLogUploadTask owner, String logPath) {
        this.owner = owner;
        this.logPath = logPath;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        FeedbackLogUploadTask feedbackLogUploadTask = this.owner;
        BaseActivity baseActivity = feedbackLogUploadTask.activity;
        String str = baseActivity.tag;
        String str2 = this.logPath;
        FeatureLog.logError(str, "日志压缩包上传异常 " + str2 + " " + th.getMessage());
        FeedbackActivity feedbackActivity = feedbackLogUploadTask.activity;
        // A network failure ends with the same two steps as onResponse, so a failed upload still
        // schedules the follow-up task and still gives the payload its value.
        Worker2.executeTask(new FeedbackLogUploadTask(feedbackActivity, str2, 1));
        ((Request2) feedbackLogUploadTask.payload).onValue(Boolean.TRUE);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        FeedbackLogUploadTask feedbackLogUploadTask = this.owner;
        UploadFileResponse uploadFileResponse = (UploadFileResponse) response.body();
        String str = this.logPath;
        // A missing body and a non-zero error code share one error log, which includes the body's
        // string form (null when absent).
        if (uploadFileResponse == null || uploadFileResponse.getErrorCode() != 0) {
            BaseActivity baseActivity = feedbackLogUploadTask.activity;
            FeatureLog.logError(baseActivity.tag, "日志压缩包上传失败 " + str + " response: " + uploadFileResponse);
        }
        else {
            UploadFileResponse.Data data = uploadFileResponse.getData();
            if (data != null && !StringUtils.isEmpty(data.getUrl())) {
                BaseActivity baseActivity2 = feedbackLogUploadTask.activity;
                FeatureLog.logDebug(baseActivity2.tag, "日志压缩包上传成功 " + data.getUrl());
                feedbackLogUploadTask.activity.logUrls.add(data.getUrl());
            }
            else {
                BaseActivity baseActivity3 = feedbackLogUploadTask.activity;
                FeatureLog.logError(baseActivity3.tag, "日志压缩包上传失败，返回数据为空 " + str);
            }
        }
        // Runs after every branch above, logged failures included, so the follow-up task and the
        // payload value do not depend on the upload succeeding.
        FeedbackActivity feedbackActivity = feedbackLogUploadTask.activity;
        Worker2.executeTask(new FeedbackLogUploadTask(feedbackActivity, str, 1));
        ((Request2) feedbackLogUploadTask.payload).onValue(Boolean.TRUE);
    }
}
