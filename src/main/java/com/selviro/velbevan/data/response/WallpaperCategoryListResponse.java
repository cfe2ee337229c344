/*
 * Read-only holder for the wallpaper category answer; nothing here assigns the fields, so unset
 * values read as errorCode 0 and a null message and data.
 */
package com.selviro.velbevan.data.response;

import java.util.List;

/**
 * Envelope for the wallpaper categories: errorCode, message and the category list (null when absent).
 */
public class WallpaperCategoryListResponse {
    private int errorCode;
    private String message;
    private List<WallpaperCategory> data;

    public List<WallpaperCategory> getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The list prints through its own toString, so each WallpaperCategory shows as that class
     * renders itself.
     */
    @Override
    public String toString() {
        return "WallpaperCategoryListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
