// Stands in for com.iflytek.sparkchain.core.LLMEvent of the iFlytek SparkChain SDK (not served): a session event of LLM.arun.
package com.iflytek.sparkchain.core;

public class LLMEvent {
    private final int eventID;
    private final String eventMsg;
    private final String sid;

    LLMEvent(String sid, int eventID, String eventMsg) {
        this.sid = sid;
        this.eventID = eventID;
        this.eventMsg = eventMsg;
    }

    public String getSid() {
        return sid;
    }

    public int getEventID() {
        return eventID;
    }

    public String getEventMsg() {
        return eventMsg;
    }
}
