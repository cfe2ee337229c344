package com.selviro.ai.data;

/**
 * An error raised by one of the speech models: the model's tag, a code and the message. The
 * screens show toString() as the toast text.
 */
public class ErrorMsg {
    private final String tag;
    private final int code;
    private final String msg;

    public ErrorMsg(String tag, int code, String msg) {
        this.tag = tag;
        this.code = code;
        this.msg = msg;
    }

    public String getTag() {
        return tag;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        // The screens show this text in the toast, so changing the format changes what users read.
        return "ErrorMsg{tag='" + tag + "', code=" + code + ", msg='" + msg + "'}";
    }
}
