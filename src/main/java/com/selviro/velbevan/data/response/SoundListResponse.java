/*
 * Wraps a list of SoundListItem with an error code and message, read through getters only.
 */
package com.selviro.velbevan.data.response;

import java.util.List;

public class SoundListResponse {

    /**
     * A primitive int, so it reads 0 whenever no value was set.
     */
    private int errorCode;
    private String message;
    private List<SoundListItem> data;

    public List<SoundListItem> getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

}
