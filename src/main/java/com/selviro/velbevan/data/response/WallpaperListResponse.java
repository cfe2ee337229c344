package com.selviro.velbevan.data.response;

import java.util.List;

/**
 * Envelope for the wallpapers of one category: errorCode, message and the list (null when absent).
 */
public class WallpaperListResponse {
    /**
     * A missing errorCode stays 0, the same as an explicit 0.
     */
    private int errorCode;
    private String message;
    private List<WallpaperItem> data;

    /**
     * Returns the held list, not a copy; check it for null before iterating.
     */
    public List<WallpaperItem> getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WallpaperListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
