// Stands in for com.iflytek.aikit.core.AiHandle of the iFlytek AIKit SDK (not served): a running engine session, or the code of a start that failed.
package com.iflytek.aikit.core;

public class AiHandle {
    private final int code;
    private final int id;
    final String ability;
    final Object usrContext;

    AiHandle(int code, int id, String ability, Object usrContext) {
        this.code = code;
        this.id = id;
        this.ability = ability;
        this.usrContext = usrContext;
    }

    public int getCode() {
        return code;
    }

    public int getId() {
        return id;
    }
}
