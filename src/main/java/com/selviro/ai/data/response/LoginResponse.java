/*
 * Holds a parsed login answer: errorCode and message as the status, and a nested Data with the
 * token and profile. No code sets these fields, so they are filled only when a response body is
 * parsed into the object.
 */
package com.selviro.ai.data.response;

/**
 * Answer of a login or third-party login: the session token and the user's profile.
 */
public class LoginResponse {
    private int errorCode;
    private String message;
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
        return "LoginResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * getData returns null when the body has no data object, so reading the token needs a null
     * check first.
     */
    public static class Data {
        private String token;
        private UserInfo userInfo;

        public String getToken() {
            return token;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        @Override
        public String toString() {
            return "Data{token='" + token + "', userInfo=" + userInfo + '}';
        }
    }
}
