/*
 * Holds the full-text summary returned for a task.
 */
package com.selviro.ai.data.response;

import com.google.gson.annotations.SerializedName;

public class TaskResult {

    /**
     * Gson reads this field from the JSON key full_text_summary, not from the camelCase Java name,
     * so renaming the field keeps the binding.
     */
    @SerializedName("full_text_summary")
    private String fullTextSummary;

    public String getFullTextSummary() {
        return fullTextSummary;
    }

    public void setFullTextSummary(String fullTextSummary) {
        this.fullTextSummary = fullTextSummary;
    }

    @Override
    public String toString() {
        return "TaskResult{" +
                "fullTextSummary='" + fullTextSummary + '\'' +
                '}';
    }
}
