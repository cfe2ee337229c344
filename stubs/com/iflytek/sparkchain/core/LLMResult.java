// Stands in for com.iflytek.sparkchain.core.LLMResult of the iFlytek SparkChain SDK (not served): one streamed piece of an answer; status 0 first, 1 middle, 2 last.
package com.iflytek.sparkchain.core;

public class LLMResult {
    private final String sid;
    private final String role;
    private final String content;
    private final int status;
    private final byte[] image;
    /**
     * The LLM stub fills the token counts with character counts (question length, reply length, or
     * 1 for an image), not with the tokeniser counts the service reports.
     */
    private final int promptTokens;
    private final int completionTokens;

    LLMResult(String sid, String content, int status, byte[] image, int promptTokens, int completionTokens) {
        this.sid = sid;
        this.role = "assistant";
        this.content = content;
        this.status = status;
        this.image = image;
        this.promptTokens = promptTokens;
        this.completionTokens = completionTokens;
    }

    public String getSid() {
        return sid;
    }

    public String getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public byte[] getImage() {
        return image;
    }

    public int getPromptTokens() {
        return promptTokens;
    }

    public int getCompletionTokens() {
        return completionTokens;
    }

    public int getTotalTokens() {
        return promptTokens + completionTokens;
    }
}
