package com.selviro.ai.data.response;

/**
 * Answer of an image upload (avatar, feedback picture): data.path is where the server keeps it,
 * the value later calls send back.
 */
public class UploadImageResponse {
    /**
     * An int, so it reads 0, never null, when the answer does not set it.
     */
    private int errorCode;
    private String message;
    /**
     * Null unless the answer carries a data object; check it before reading getData().getPath().
     */
    private Data data;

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
        return "UploadImageResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Data {
        private String path;

        public String getPath() {
            return path;
        }

        @Override
        public String toString() {
            // A null path prints as path='null', not as an empty string.
            return "Data{path='" + path + "'}";
        }
    }
}
