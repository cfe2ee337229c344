package com.selviro.ai.data;

import app.language.CallState;

/**
 * A state change a speech model reports to its screen.
 */
public class StateInfo {
    private final CallState state;

    /**
     * Wraps a single CallState, which is fixed once built.
     */
    public StateInfo(CallState state) {
        this.state = state;
    }

    public CallState getState() {
        return state;
    }
}
