/*
 * Retrofit callback for one chat-completions request, bound to the ChatModel that sent it and to
 * the request id of its entry. Either outcome clears the model's requesting flag. A successful
 * response whose first choice has non-null content replaces the entry stored under the request id
 * with a new message and tells the status listener which id changed. Any other response is logged
 * or ignored.
 */
package app.speech;

import android.text.TextUtils;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.audio.FeatureLog;
import app.viewmodel.TextCallback;

public final class GptChatCallback implements Callback
{
    public final String requestId;

    public final ChatModel owner;

    public GptChatCallback(ChatModel owner, String requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        FeatureLog.logError("AIChatModelImplGptAzure", "chatCompletions onFailure " + error.getMessage());
        // A failure only logs and clears the requesting flag; nothing is added to the chat.
        owner.requesting = false;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ChatModel model = owner;
        model.requesting = false;
        if (response.isSuccessful()) {
            ChatGptCompletionsResponse completions = (ChatGptCompletionsResponse)response.body();
            FeatureLog.logDebug("AIChatModelImplGptAzure", "ChatGptCompletionsResponse " + completions);
            if (completions == null) {
                return;
            }

            List choices = completions.getChoices();
            if (choices != null) {
                if (choices.isEmpty()) {
                    return;
                }

                // Only the first choice is used; any others are ignored.
                ChatGptCompletionsResponse.Choices choice = (ChatGptCompletionsResponse.Choices)choices.get(0);
                ChatGptMessages message = choice.getMessage();
                if (message == null) {
                    return;
                }

                String content = message.getContent();
                FeatureLog.logDebug("AIChatModelImplGptAzure", "content " + content);
                if (content != null) {
                    String id = requestId;
                    // The entry under the same id is removed before addMessage, so the reply takes
                    // the place of what was stored for this request.
                    model.items.remove(id);
                    model.addMessage(1, id, content);
                    // An empty id skips the listener, but the message has still been added.
                    boolean empty = TextUtils.isEmpty(id);
                    if (!empty) {
                        ChatCallback listener = model.statusListener;
                        if (listener != null) {
                            ((TextCallback)listener).onResult(id);
                        }
                    }
                }
            }
        } else {
            FeatureLog.logError("AIChatModelImplGptAzure", "response failed");
        }
    }
}
