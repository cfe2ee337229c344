/*
 * Finishes a record summary from a chat-completions reply, using the content of the first choice's
 * message as the summary. On success it marks the view model ready, posts the text, calls the
 * repository with the record id, closes the loading dialog, shows the success dialog and cancels
 * any pending poll task. Every failure path, including network errors and empty content, ends with
 * finishSummary and a short reason. The screen is therefore told in every case that the summary
 * attempt is over.
 */
package app.viewmodel;

import app.audio.FeatureLog;
import app.callback.RecordSummaryCallback;
import app.core.RepositoryHolder;
import app.core.TranscriptRepository;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.util.StringUtils;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.velbevan.audio.R;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class ChatGptSummaryCallback implements Callback {
    /**
     * Supplies both the finishSummary exit and the activity whose dialogs are updated on success.
     */
    public final RecordSummaryCallback callback;

    public final RecordSummaryViewModel viewModel;

    public ChatGptSummaryCallback(RecordSummaryViewModel recordSummaryViewModel, RecordSummaryCallback recordSummaryCallback) {
        this.viewModel = recordSummaryViewModel;
        this.callback = recordSummaryCallback;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call apiCall, Throwable th) {
        FeatureLog.logError("RecordSummaryViewModel", "textSummaryGpt onFailure " + th.getMessage());
        this.callback.finishSummary("textSummaryGpt onFailure");
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call apiCall, Response response2) {
        RecordSummaryCallback recordSummaryCallback = this.callback;
        if (response2.isSuccessful()) {
            ChatGptCompletionsResponse chatGptCompletionsResponse = (ChatGptCompletionsResponse) response2.body();
            FeatureLog.logDebug("RecordSummaryViewModel", "chatCompletions " + chatGptCompletionsResponse);
            if (chatGptCompletionsResponse == null) {
                FeatureLog.logError("RecordSummaryViewModel", "chatCompletions response error");
                recordSummaryCallback.finishSummary("chatCompletions response error");
                return;
            }
            List<ChatGptCompletionsResponse.Choices> choices = chatGptCompletionsResponse.getChoices();
            if (choices == null || choices.isEmpty()) {
                FeatureLog.logError("RecordSummaryViewModel", "chatCompletions choices error");
                recordSummaryCallback.finishSummary("chatCompletions choices error");
                return;
            }
            // Only the first choice is used; any further choices are ignored.
            ChatGptMessages message = choices.get(0).getMessage();
            if (message == null) {
                FeatureLog.logError("RecordSummaryViewModel", "chatCompletions messages error");
                recordSummaryCallback.finishSummary("chatCompletions messages error");
                return;
            }
            String content = message.getContent();
            FeatureLog.logDebug("RecordSummaryViewModel", "content " + content);
            // Empty content ends the summary with its own message, like the cases above.
            if (StringUtils.isEmpty(content)) {
                FeatureLog.logError("RecordSummaryViewModel", "chatCompletions content error");
                recordSummaryCallback.finishSummary("chatCompletions content error");
                return;
            }
            RecordSummaryViewModel recordSummaryViewModel = this.viewModel;
            // Set before posting, so code reading the flag after the LiveData changes already sees
            // the summary as done.
            recordSummaryViewModel.summaryReady = true;
            recordSummaryViewModel.getSummaryLive().postValue(content);
            ExecutorService executorService = TranscriptRepository.executor;
            TranscriptRepository transcriptRepository = RepositoryHolder.repository;
            long j = recordSummaryViewModel.recordId;
            // The record is looked up by the view model's recordId, which starts at -1 until a
            // caller sets it.
            transcriptRepository.queryRecordById(j, new com.google.gson.internal.d_2(transcriptRepository, 7, content));
            RecordSummaryActivity activity = recordSummaryCallback.activity;
            // The loading dialog is dismissed first so it is not left on screen behind the result
            // dialog.
            activity.loadingDialog.dismiss();
            RecordSummaryActivity.showResultDialog(activity, true, activity.getString(R.string.summary_success));
            // Polling may also be running for this summary; cancelling it stops later poll runs
            // once a result is shown.
            Future future = recordSummaryViewModel.pollTask;
            if (future != null) {
                future.cancel(true);
            }
            return;
        }
        // A non-2xx status ends the summary without reading the body.
        FeatureLog.logError("RecordSummaryViewModel", "response failed");
        recordSummaryCallback.finishSummary("response failed");
    }
}
