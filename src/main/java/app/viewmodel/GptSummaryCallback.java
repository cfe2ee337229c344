/*
 * Handles the reply to a chat-completions summary request for a call transcript. It checks each
 * layer of the reply in turn: HTTP status, body, first choice, message, then content. The first
 * missing part is reported through onSummaryFailed. On success it posts the summary to the view
 * model, stores it on the record, closes the loading dialog, shows a success dialog and cancels
 * any pending summary poll.
 */
package app.viewmodel;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.velbevan.audio.R;
import app.util.StringUtils;
import app.core.EntityFieldSetter;
import app.core.RepositoryHolder;
import app.core.TranscriptRepository;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.callback.CallTransSummaryCallback;
import app.audio.FeatureLog;

import java.util.List;

public final class GptSummaryCallback implements Callback {
    public final CallTransSummaryViewModel viewModel;
    public final CallTransSummaryCallback callback;

    public GptSummaryCallback(CallTransSummaryViewModel viewModel,
                              CallTransSummaryCallback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            FeatureLog.logError("CallTransSummaryViewModel", "response failed");
            this.callback.onSummaryFailed("response failed");
            return;
        }

        ChatGptCompletionsResponse completions =
                (ChatGptCompletionsResponse) response.body();
        FeatureLog.logDebug("CallTransSummaryViewModel", "chatCompletions " + completions);
        if (completions == null) {
            FeatureLog.logError("CallTransSummaryViewModel", "chatCompletions response error");
            this.callback.onSummaryFailed("chatCompletions response error");
            return;
        }

        List<ChatGptCompletionsResponse.Choices> choices = completions.getChoices();
        if (choices == null || choices.isEmpty()) {
            FeatureLog.logError("CallTransSummaryViewModel", "chatCompletions choices error");
            this.callback.onSummaryFailed("chatCompletions choices error");
            return;
        }

        // Only the first choice is read; any further choices are ignored.
        ChatGptMessages messages = choices.get(0).getMessage();
        if (messages == null) {
            FeatureLog.logError("CallTransSummaryViewModel", "chatCompletions messages error");
            this.callback.onSummaryFailed("chatCompletions messages error");
            return;
        }

        String summary = messages.getContent();
        FeatureLog.logDebug("CallTransSummaryViewModel", "content " + summary);
        // Empty content counts as a failure.
        if (StringUtils.isEmpty(summary)) {
            FeatureLog.logError("CallTransSummaryViewModel", "chatCompletions content error");
            this.callback.onSummaryFailed("chatCompletions content error");
            return;
        }

        this.viewModel.summarized = true;
        this.viewModel.getSummary().postValue(summary);

        TranscriptRepository repository = RepositoryHolder.repository;
        // The summary is stored by looking up the record by recordId, with an EntityFieldSetter
        // built from the text and code 1 as the lookup callback.
        repository.queryCallTransById(this.viewModel.recordId,
                new EntityFieldSetter(repository, summary, 1));
        CallTransSummaryActivity activity = this.callback.activity;
        // The activity comes from the summary callback. The dialog is dismissed here only on
        // success; failures go through onSummaryFailed instead.
        activity.loadingDialog.dismiss();
        CallTransSummaryActivity.showResultDialog(activity, true,
                activity.getString(R.string.summary_success));

        // In the shown code only SummaryCallback sets pollFuture. cancel(true) also interrupts a
        // poll that is running.
        if (this.viewModel.pollFuture != null) {
            this.viewModel.pollFuture.cancel(true);
        }
    }

    @Override
    public void onFailure(Call call, Throwable e) {
        // Network or conversion failures take this path and are reported with a fixed message; the
        // exception text goes only to the log.
        FeatureLog.logError("CallTransSummaryViewModel", "textSummaryGpt onFailure " + e.getMessage());
        this.callback.onSummaryFailed("textSummaryGpt onFailure");
    }
}
