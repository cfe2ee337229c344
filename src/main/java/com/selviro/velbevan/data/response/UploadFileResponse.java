package com.selviro.velbevan.data.response;

/**
 * Answer of a file upload (the avatar picture): data.path is where the server keeps it, the value
 * the avatar update then sends.
 */
public class UploadFileResponse {
    /**
     * A missing errorCode stays 0, so 0 alone does not show that the field was sent.
     */
    private int errorCode;
    private String message;
    private UploadFileData data;

    /**
     * Null when the answer has no data, so check it before calling getPath.
     */
    public UploadFileData getData() {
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

    /**
     * Holds only the stored path; a null path leaves the avatar update nothing to send.
     */
    public static class UploadFileData {
        private String path;

        public String getPath() {
            return path;
        }

        @Override
        public String toString() {
            return "UploadFileData{path='" + path + "'}";
        }
    }
}
