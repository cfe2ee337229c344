/*
 * Maps a chat completion reply read through Gson: top-level id, model, object and created strings,
 * plus a list of Choices. Each choice holds an index, a ChatGptMessages message and a finish
 * reason. A reply's text is reached through getChoices().get(i).getMessage(), so callers step
 * through the list and then into the nested message. created and index are declared as Strings,
 * and @SerializedName maps finish_reason to the camel-case field.
 */
package com.selviro.ai.data.response;

import com.selviro.ai.data.ChatGptMessages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatGptCompletionsResponse {
    /**
     * Stays null when the reply has no choices array, so check it before indexing.
     */
    private List<Choices> choices;
    private String created;
    private String id;
    private String model;
    private String object;

    /**
     * Static nested class, so Gson can build it without an outer instance; it represents one
     * element of the choices array.
     */
    public static class Choices {
        @SerializedName("finish_reason")
        private String finishReason;
        /**
         * Declared as String, so ordering by index compares text and "10" sorts before "2".
         */
        private String index;
        private ChatGptMessages message;

        public String getFinishReason() {
            return this.finishReason;
        }

        public String getIndex() {
            return this.index;
        }

        public ChatGptMessages getMessage() {
            return this.message;
        }

        public void setFinishReason(String finishReason) {
            this.finishReason = finishReason;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setMessage(ChatGptMessages message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return "Choices{index='" + this.index + "', message=" + this.message + ", finishReason='" + this.finishReason + "'}";
        }
    }

    public List<Choices> getChoices() {
        return this.choices;
    }

    public String getCreated() {
        return this.created;
    }

    public String getId() {
        return this.id;
    }

    public String getModel() {
        return this.model;
    }

    public String getObject() {
        return this.object;
    }

    public void setChoices(List<Choices> choices) {
        this.choices = choices;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setObject(String object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return "ChatGptCompletionsResponse{id='" + this.id + "', model='" + this.model + "', object='" + this.object + "', created='" + this.created + "', choices=" + this.choices + '}';
    }
}
