/*
 * Maps an image generation reply: a created value held as a long and a list of DataBean items.
 * Each item holds an image url and a revised prompt mapped from "revised_prompt". No toString is
 * defined, so printing shows only the default object identity.
 */
package com.selviro.ai.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GptDrawResponse {
    private long created;
    private List<DataBean> data;

    /**
     * Static nested class, so Gson can create it without a GptDrawResponse instance.
     */
    public static class DataBean {
        @SerializedName("revised_prompt")
        private String revisedPrompt;
        private String url;

        public String getRevisedPrompt() {
            return this.revisedPrompt;
        }

        public String getUrl() {
            return this.url;
        }

        public void setRevisedPrompt(String revisedPrompt) {
            this.revisedPrompt = revisedPrompt;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public long getCreated() {
        return this.created;
    }

    public List<DataBean> getData() {
        return this.data;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
