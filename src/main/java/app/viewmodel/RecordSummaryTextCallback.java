/*
 * Runs the start-then-poll text summary around a handle shared through the view model. The kind-0
 * instance reads a string from the start reply, reports an estimated wait and schedules a
 * repeating task on the view model's scheduler, storing the handle in pollTask. Instances of the
 * other kind handle task-result replies. They only log failures and unfinished results, so the
 * next scheduled run can try again. The first complete summary is flagged, posted and shown, and
 * pollTask is cancelled. The chat-completions callback cancels that same handle.
 */
package app.viewmodel;

import app.audio.FeatureLog;
import app.audio.JsonUtil;
import app.callback.RecordSummaryCallback;
import app.core.RepositoryHolder;
import app.core.TranscriptRepository;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.util.StringUtils;
import app.toast.ToastUtils;

import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.SummaryTaskData;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.velbevan.audio.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

// callbackKind: 0 starts the summary task and schedules polling, otherwise handles a poll result.
public final class RecordSummaryTextCallback
        implements Callback {
    public final int callbackKind;

    public final RecordSummaryCallback callback;

    public final RecordSummaryViewModel viewModel;

    public RecordSummaryTextCallback(RecordSummaryViewModel recordSummaryViewModel, RecordSummaryCallback recordSummaryCallback, int i) {
        this.callbackKind = i;
        this.viewModel = recordSummaryViewModel;
        this.callback = recordSummaryCallback;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call apiCall, Throwable th) {
        // Only a start failure ends the summary; a failed poll is logged and left for the next
        // scheduled run.
        switch (this.callbackKind) {
            case 0:
                FeatureLog.logError("RecordSummaryViewModel", "textSummary onFailure " + th.getMessage());
                this.callback.finishSummary("textSummary onFailure");
                return;
            default:
                FeatureLog.logError("RecordSummaryViewModel", "getTaskResult onFailure " + th.getMessage());
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call apiCall, Response response2) {
        RecordSummaryViewModel recordSummaryViewModel = this.viewModel;
        RecordSummaryCallback recordSummaryCallback = this.callback;
        switch (this.callbackKind) {
            case 0:
                if (!response2.isSuccessful()) {
                    FeatureLog.logError("RecordSummaryViewModel", "textSummary response error");
                    recordSummaryCallback.finishSummary("textSummary response error");
                    return;
                }
                IflySummaryResponse iflySummaryResponse = (IflySummaryResponse) response2.body();
                if (iflySummaryResponse == null || iflySummaryResponse.getData() == null) {
                    FeatureLog.logError("RecordSummaryViewModel", "textSummary commonResponse error");
                    // Code 20003 with no data ends the summary with the localized record_too_short
                    // text; any other code, or a null body, gets the generic reason.
                    if (iflySummaryResponse == null || 20003 != iflySummaryResponse.getCode()) {
                        recordSummaryCallback.finishSummary("textSummary commonResponse error");
                        return;
                    } else {
                        recordSummaryCallback.finishSummary(ToastUtils.context.getString(R.string.record_too_short));
                        return;
                    }
                } else {
                    FeatureLog.logInfo("RecordSummaryViewModel", "textSummary response " + iflySummaryResponse);
                    // The cast expects the start reply's data to be a string, which is handed to
                    // the scheduled task.
                    String str = (String) iflySummaryResponse.getData();
                    if (str == null) {
                        FeatureLog.logError("RecordSummaryViewModel", "textSummary data error");
                        recordSummaryCallback.finishSummary("textSummary data error");
                        return;
                    }
                    // The 5000 passed here matches the initial delay of the first poll below.
                    recordSummaryCallback.showEstimatedTime(5000);
                    // The first run comes 5000 ms after this reply, and each later run starts
                    // 10000 ms after the previous run ends. Runs therefore land near 5 s, 15 s and
                    // 25 s plus their own run times.
                    recordSummaryViewModel.pollTask = recordSummaryViewModel.scheduler.scheduleWithFixedDelay(new com.tencent.bugly.proguard.n0_2(this, str, 7), 5000L, 10000L, TimeUnit.MILLISECONDS);
                    return;
                }
            default:
                // Every rejected poll reply just returns, leaving the schedule running so a later
                // poll can succeed.
                if (!response2.isSuccessful()) {
                    FeatureLog.logError("RecordSummaryViewModel", "getTaskResult response error");
                    return;
                }
                IflySummaryResponse iflySummaryResponse2 = (IflySummaryResponse) response2.body();
                if (iflySummaryResponse2 == null || iflySummaryResponse2.getData() == null) {
                    FeatureLog.logError("RecordSummaryViewModel", "getTaskResult iflySummaryResponse error");
                    return;
                }
                String str2 = (String) iflySummaryResponse2.getData();
                if (str2 == null || StringUtils.isEmpty(str2)) {
                    FeatureLog.logError("RecordSummaryViewModel", "getTaskResult data error");
                    return;
                }
                FeatureLog.logInfo("RecordSummaryViewModel", "getTaskResult response " + iflySummaryResponse2);
                // The data string is itself JSON and is parsed a second time into SummaryTaskData.
                SummaryTaskData summaryTaskData = (SummaryTaskData) JsonUtil.gson.fromJson(str2, SummaryTaskData.class);
                // A missing task result or task info, or any non-zero code, is treated as not
                // ready yet.
                if (summaryTaskData == null || summaryTaskData.getTaskResult() == null || summaryTaskData.getTaskInfo() == null || iflySummaryResponse2.getCode() != 0) {
                    return;
                }
                String fullTextSummary = summaryTaskData.getTaskResult().getFullTextSummary();
                // An empty summary also waits for the next poll rather than ending the flow.
                if (StringUtils.isEmpty(fullTextSummary)) {
                    return;
                }
                // Completion follows the same order as the chat reply path: flag, post, repository
                // call by recordId, dialogs, then stop polling.
                recordSummaryViewModel.summaryReady = true;
                recordSummaryViewModel.getSummaryLive().postValue(fullTextSummary);
                ExecutorService executorService = TranscriptRepository.executor;
                TranscriptRepository transcriptRepository = RepositoryHolder.repository;
                long j = recordSummaryViewModel.recordId;
                transcriptRepository.queryRecordById(j, new com.google.gson.internal.d_2(transcriptRepository, 7, fullTextSummary));
                RecordSummaryActivity activity = recordSummaryCallback.activity;
                activity.loadingDialog.dismiss();
                RecordSummaryActivity.showResultDialog(activity, true, activity.getString(R.string.summary_success));
                // Without this cancel the scheduler would keep polling after success; cancel(true)
                // may also interrupt a run in progress.
                Future future = recordSummaryViewModel.pollTask;
                if (future != null) {
                    future.cancel(true);
                }
                return;
        }
    }
}
