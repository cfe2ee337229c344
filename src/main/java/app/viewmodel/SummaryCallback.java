/*
 * Handles the two stages of a text-summary service for a call transcript, and kind picks the
 * stage. Kind 0 takes the reply that starts a summary task and, on success, schedules repeated
 * result polls on the view model's scheduler. Other kinds handle each poll reply. A poll that
 * yields summary text posts and stores it, closes the loading dialog, shows a success dialog and
 * cancels polling. Poll errors are only logged, so polling goes on.
 */
package app.viewmodel;

import com.tencent.bugly.proguard.n0_2;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.SummaryTaskData;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.velbevan.audio.R;
import app.util.StringUtils;
import app.toast.ToastUtils;
import app.core.EntityFieldSetter;
import app.core.RepositoryHolder;
import app.core.TranscriptRepository;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.callback.CallTransSummaryCallback;
import app.audio.FeatureLog;
import app.audio.JsonUtil;

import java.util.concurrent.TimeUnit;

public final class SummaryCallback implements Callback {
    public final int kind;
    public final CallTransSummaryViewModel viewModel;
    public final CallTransSummaryCallback callback;

    public SummaryCallback(CallTransSummaryViewModel viewModel,
                           CallTransSummaryCallback callback, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0: {
                if (!response.isSuccessful()) {
                    FeatureLog.logError("CallTransSummaryViewModel", "textSummary response error");
                    this.callback.onSummaryFailed("textSummary response error");
                    return;
                }

                IflySummaryResponse iflyResponse = (IflySummaryResponse) response.body();
                // A null body or null data is a failure. A body with code 20003 gets the
                // record_too_short string, and every other case gets a fixed message.
                if (iflyResponse == null || iflyResponse.getData() == null) {
                    FeatureLog.logError("CallTransSummaryViewModel", "textSummary commonResponse error");
                    if (iflyResponse == null || 20003 != iflyResponse.getCode()) {
                        this.callback.onSummaryFailed("textSummary commonResponse error");
                    } else {
                        this.callback.onSummaryFailed(ToastUtils.context.
                                getString(R.string.record_too_short));
                    }
                    return;
                }

                FeatureLog.logInfo("CallTransSummaryViewModel", "textSummary response " + iflyResponse);
                String data = (String) iflyResponse.getData();
                if (data == null) {
                    FeatureLog.logError("CallTransSummaryViewModel", "textSummary data error");
                    this.callback.onSummaryFailed("textSummary data error");
                } else {
                    // The first poll runs 5000 ms after scheduling, and each later one 10000 ms
                    // after the previous poll finishes. The data string goes to the n0_2 task with
                    // this callback, and the future is kept in pollFuture so that a successful
                    // result can cancel it.
                    this.callback.updateLoadingTip(5000);
                    // Poll for the summary task result until it is ready
                    viewModel.pollFuture = viewModel.scheduler.scheduleWithFixedDelay(
                            new n0_2(this, data, 6),
                            5000L, 10000L, TimeUnit.MILLISECONDS
                    );
                }

                return;
            }
            default: {
                // Poll failures return without calling onSummaryFailed or cancelling, so the next
                // scheduled poll tries again.
                if (!response.isSuccessful()) {
                    FeatureLog.logError("CallTransSummaryViewModel", "getTaskResult response error");
                    return;
                }

                IflySummaryResponse iflySummaryResponse = (IflySummaryResponse) response.body();
                if (iflySummaryResponse == null || iflySummaryResponse.getData() == null) {
                    FeatureLog.logError("CallTransSummaryViewModel", "getTaskResult iflySummaryResponse error");
                    return;
                }

                String data = (String) iflySummaryResponse.getData();
                if (data == null || StringUtils.isEmpty(data)) {
                    FeatureLog.logError("CallTransSummaryViewModel", "getTaskResult data error");
                    return;
                }

                FeatureLog.logInfo("CallTransSummaryViewModel", "getTaskResult response " + iflySummaryResponse);
                // The data string is itself JSON and is parsed a second time, into
                // SummaryTaskData.
                SummaryTaskData taskData = JsonUtil.gson.fromJson(
                        data, SummaryTaskData.class);
                // A summary is accepted only when the task data has both a result and info and the
                // response code is 0. Otherwise this poll ends quietly and polling continues.
                if (taskData != null &&
                        taskData.getTaskResult() != null && taskData.getTaskInfo() != null &&
                        iflySummaryResponse.getCode() == 0) {
                    String txt = taskData.getTaskResult().getFullTextSummary();
                    // An empty full-text summary also leaves polling running.
                    if (!StringUtils.isEmpty(txt)) {
                        viewModel.summarized = true;
                        viewModel.getSummary().postValue(txt);

                        TranscriptRepository repository = RepositoryHolder.repository;
                        // Same storage path as the chat-completions callback: the record found by
                        // recordId receives the text through an EntityFieldSetter with code 1.
                        repository.queryCallTransById(viewModel.recordId,
                                new EntityFieldSetter(repository, txt, 1));
                        CallTransSummaryActivity activity = this.callback.activity;
                        activity.loadingDialog.dismiss();
                        CallTransSummaryActivity.showResultDialog(activity, true,
                                activity.getString(R.string.summary_success));

                        // cancel(true) stops further polls and may interrupt a poll that is in
                        // progress.
                        if (viewModel.pollFuture != null) {
                            viewModel.pollFuture.cancel(true);
                        }
                    }
                }

                return;
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable e) {
        // Only a failure of the starting request reaches the user. A failed poll is only logged,
        // and polling continues.
        switch (this.kind) {
            case 0: {
                FeatureLog.logError("CallTransSummaryViewModel", "textSummary onFailure " + e.getMessage());
                this.callback.onSummaryFailed("textSummary onFailure");
                return;
            }
            default: {
                FeatureLog.logError("CallTransSummaryViewModel", "getTaskResult onFailure " + e.getMessage());
                return;
            }
        }
    }
}
