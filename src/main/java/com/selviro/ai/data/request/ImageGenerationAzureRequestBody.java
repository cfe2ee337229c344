package com.selviro.ai.data.request;

/**
 * Gson body for an image generation request: the prompt to draw.
 */
public class ImageGenerationAzureRequestBody {
    /**
     * Sent as the prompt key; by default Gson leaves the key out when the value is null.
     */
    private String prompt;

    public String getPrompt() {
        return this.prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
