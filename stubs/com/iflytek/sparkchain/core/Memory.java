// Stands in for com.iflytek.sparkchain.core.Memory of the iFlytek SparkChain SDK (not served): the conversation memory of an LLM session, keeping the last N exchanges.
package com.iflytek.sparkchain.core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class Memory {
    private final int window;
    private final ArrayDeque<String[]> turns = new ArrayDeque<>();

    private Memory(int window) {
        this.window = window;
    }

    public static Memory windowMemory(int window) {
        return new Memory(window);
    }

    synchronized void add(String question, String answer) {
        turns.addLast(new String[]{question, answer});
        while (turns.size() > window) {
            turns.removeFirst();
        }
    }

    synchronized List<String[]> turns() {
        return new ArrayList<>(turns);
    }

    synchronized void clear() {
        turns.clear();
    }
}
