/*
 * Holds a text summary and a list of highlight strings, with accessors and a toString for logging.
 */
package com.selviro.ai.data.response;

import java.util.List;

public class TextSummaryInfo {
    private String summary;
    /**
     * highlights stays null, not empty, when never set, so callers iterating it must check for
     * null first.
     */
    private List<String> highlights;

    public List<String> getHighlights() {
        return highlights;
    }

    public String getSummary() {
        return summary;
    }

    public void setHighlights(List<String> highlights) {
        this.highlights = highlights;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public String toString() {
        return "TextSummaryInfo{" +
                "summary='" + summary + '\'' +
                ", highlights=" + highlights +
                '}';
    }
}
