/*
 * Handles the result of one Retrofit LLM request for AiChatCallModelImpl. On a usable reply it
 * takes the first choice's message, speaks the text through the TTS manager and appends it to the
 * owner's history. Each path ends by clearing the owner's llmBusy flag, so a new request can
 * follow.
 */
package app.speech;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;

import app.audio.FeatureLog;
import app.core.TtsManagerHolder;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import app.util.StringUtils;

import java.util.List;

public final class AiChatCallback implements Callback {
    /**
     * The call model whose llmBusy and llmCall flags this callback resets.
     */
    public final AiChatCallModelImpl owner;

    public AiChatCallback(AiChatCallModelImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call apiCall, Response response2) {
        // A cancelled call returns early; llmCall is left as is here.
        if (apiCall.isCanceled()) {
            FeatureLog.logDebug("AIChatCallModelImpl", "LLM call was cancelled");
            this.owner.llmBusy = false;
            return;
        } else if (response2.isSuccessful()) {
            ChatGptCompletionsResponse chatGptCompletionsResponse = (ChatGptCompletionsResponse) response2.body();
            FeatureLog.logDebug("AIChatCallModelImpl", "startChat " + chatGptCompletionsResponse);
            // Each missing level, from the body to the choices to the first message, logs an
            // error, clears llmBusy and returns without speaking.
            if (chatGptCompletionsResponse == null) {
                FeatureLog.logError("AIChatCallModelImpl", "startChat response error");
                this.owner.llmBusy = false;
                return;
            }
            List<ChatGptCompletionsResponse.Choices> list = chatGptCompletionsResponse.getChoices();
            if (list == null || list.isEmpty()) {
                FeatureLog.logError("AIChatCallModelImpl", "startChat choices error");
                this.owner.llmBusy = false;
                return;
            }
            // Only the first choice is used; any further choices are ignored.
            ChatGptMessages chatGptMessages = list.get(0).getMessage();
            if (chatGptMessages == null) {
                FeatureLog.logError("AIChatCallModelImpl", "startChat messages error");
                this.owner.llmBusy = false;
                return;
            }
            String content = chatGptMessages.getContent();
            FeatureLog.logDebug("AIChatCallModelImpl", "startChat content " + content);
            // Empty content is neither spoken nor added to history; with autoRestart true, any
            // non-empty reply is spoken and then recorded with role 1.
            if (!StringUtils.isEmpty(content) && this.owner.autoRestart) {
                TtsManagerHolder.manager.speak("AIChatCallModelImpl", content, this.owner.language);
                AiChatCallModelImpl.addChatItem(owner, 1, content);
            }
        } else {
            FeatureLog.logError("AIChatCallModelImpl", "startChat response failed");
        }
        // Reached after a success or a non-2xx reply; both flags are reset so cancelLlmCall sees
        // no pending call.
        this.owner.llmBusy = false;
        this.owner.llmCall = null;
    }

    @Override
    public void onFailure(Call apiCall, Throwable throwable) {
        // onFailure covers network and conversion errors; a cancellation also arrives here and is
        // logged at debug level rather than as an error.
        if (apiCall.isCanceled()) {
            FeatureLog.logDebug("AIChatCallModelImpl", "LLM call was cancelled");
        } else {
            FeatureLog.logError("AIChatCallModelImpl", "startChat onFailure " + throwable.getMessage());
        }
        this.owner.llmBusy = false;
        this.owner.llmCall = null;
    }
}
