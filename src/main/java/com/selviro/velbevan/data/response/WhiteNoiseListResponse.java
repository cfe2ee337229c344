/*
 * Wraps a list of MusicData with an error code and message; every field has a getter and setter,
 * and toString prints all three.
 */
package com.selviro.velbevan.data.response;

import androidx.annotation.NonNull;

import java.util.List;

public class WhiteNoiseListResponse {

    /**
     * A primitive int, so it reads 0 until a value is set.
     */
    private int errorCode;
    private String message;
    /**
     * Reuses MusicData, so each entry has the same fields as a music track.
     */
    private List<MusicData> data;

    public List<MusicData> getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setData(List<MusicData> data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @NonNull
    @Override
    public String toString() {
        // The list prints through List.toString and each MusicData's toString; a null list prints
        // as null.
        return "WhiteNoiseListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
