package com.selviro.ai.data;

/**
 * One speech recognition result: its status (2 marks the last result of a session) and the best
 * matching text.
 */
public class ASRData {
    /**
     * Only 2 has a meaning here, the last result of a session; any other value is passed through
     * unchanged.
     */
    private final int state;
    private final String text;

    public ASRData(int state, String text) {
        this.state = state;
        this.text = text;
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "ASRData{state=" + state + ", text='" + text + "'}";
    }
}
