/*
 * Holds the parsed upload answer in two layers: errorCode and message, and a nested Data holding
 * the single url field. No code sets the fields, so only parsing fills them.
 */
package com.selviro.ai.data.response;

/**
 * Answer of a file upload (the feedback log archive): data.url is the uploaded file's address.
 */
public class UploadFileResponse {
    private int errorCode;
    private String message;
    private Data data;

    /**
     * Returns null when the body has no data object, so getData().getUrl() needs a null check
     * first.
     */
    public Data getData() {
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
        return "UploadFileResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "Data{url='" + url + "'}";
        }
    }
}
