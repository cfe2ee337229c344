/*
 * Handles the asynchronous result of a chat completion request. It first clears the fragment's
 * chatPending flag so another request may start. It then walks the response body, its choices list
 * and the first choice's message, logging and stopping at the first missing piece. Non-empty reply
 * text is spoken through the shared TTS manager with language "cn", and the fragment's 60-second
 * idle timer is restarted.
 */
package app.ui.dialog;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;

import java.util.List;

import app.audio.FeatureLog;

import app.core.TtsManagerHolder;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import app.util.StringUtils;

public final class ChatCompletionCallback implements Callback {

    public final VoiceAssistantDialogFragment fragment;

    public ChatCompletionCallback(VoiceAssistantDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Cleared before any check, so that a failed or empty response still lets RtasrListener
        // send the next request.
        fragment.chatPending = false;
        if (!response.isSuccessful()) {
            FeatureLog.logError("VoiceAssistantOverseaDialogFragment", "startChat response failed");
            return;
        }

        ChatGptCompletionsResponse content = (ChatGptCompletionsResponse) response.body();
        FeatureLog.logDebug("VoiceAssistantOverseaDialogFragment", "startChat " + content);
        if (null == content) {
            FeatureLog.logError("VoiceAssistantOverseaDialogFragment", "startChat response error");
            return;
        }

        List<ChatGptCompletionsResponse.Choices> choices = content.getChoices();
        if (choices != null && !choices.isEmpty()) {
            // Only the first choice is read; any further choices are ignored.
            ChatGptMessages message = (choices.get(0)).getMessage();
            if (message == null) {
                FeatureLog.logError("VoiceAssistantOverseaDialogFragment", "startChat messages error");
                return;
            }
            String text = message.getContent();
            FeatureLog.logDebug("VoiceAssistantOverseaDialogFragment", "startChat content " + text);
            if (!StringUtils.isEmpty(text)) {
                TtsManagerHolder.manager.speak("VoiceAssistantOverseaDialogFragment", text, "cn");
                fragment.resetIdleTimer();
            }
        } else {
            FeatureLog.logError("VoiceAssistantOverseaDialogFragment", "startChat choices error");
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        FeatureLog.logError("VoiceAssistantOverseaDialogFragment", "startChat onFailure " + throwable.getMessage());
        // Network or conversion failures arrive here instead of onResponse, so the flag must be
        // cleared here as well.
        this.fragment.chatPending = false;
    }
}
