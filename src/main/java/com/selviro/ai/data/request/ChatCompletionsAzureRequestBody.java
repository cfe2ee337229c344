/*
 * Request body for a chat completion call, serialized with Gson. It carries the message list plus
 * sampling settings, and @SerializedName gives max_tokens and top_p their snake_case JSON names.
 * The defaults apply unless a setter overrides them.
 */
package com.selviro.ai.data.request;

import com.selviro.ai.data.ChatGptMessages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatCompletionsAzureRequestBody {
    /**
     * Defaults to 5000 and is serialized as "max_tokens".
     */
    @SerializedName("max_tokens")
    private int maxTokens = 5000;
    /**
     * Null until setMessages is called.
     */
    private List<ChatGptMessages> messages;
    private float temperature = 0.7f;
    @SerializedName("top_p")
    private float topP = 0.95f;

    public int getMaxTokens() {
        return this.maxTokens;
    }

    public List<ChatGptMessages> getMessages() {
        return this.messages;
    }

    public float getTemperature() {
        return this.temperature;
    }

    public float getTopP() {
        return this.topP;
    }

    public void setMaxTokens(int maxTokens) {
        this.maxTokens = maxTokens;
    }

    public void setMessages(List<ChatGptMessages> messages) {
        this.messages = messages;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTopP(float topP) {
        this.topP = topP;
    }
}
