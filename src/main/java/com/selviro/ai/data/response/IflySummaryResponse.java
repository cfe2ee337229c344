package com.selviro.ai.data.response;

/**
 * Answer of the text summary server. Unlike the backend it names its status "code" (0 is success,
 * 20003 text too short). data is a JSON string: the task id when a task starts, the task itself
 * (SummaryTaskData as JSON) when it is polled; callers cast it to String.
 */
public class IflySummaryResponse {
    /**
     * Success is 0 in this field; the backend's errorCode does not apply here.
     */
    private int code;
    private String message;
    /**
     * Typed Object so both calls can share this class. Gson yields a String only when the server
     * sends data as a JSON string.
     */
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "IflySummaryResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
