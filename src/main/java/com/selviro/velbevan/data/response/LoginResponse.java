/*
 * Read-only envelope of errorCode, message and a nested LoginData that carries the token and
 * UserInfo; there are no setters, and an unset object field reads null.
 */
package com.selviro.velbevan.data.response;

/**
 * Answer of a login (password, code or WeChat): the session token and the user's profile.
 */
public class LoginResponse {
    private int errorCode;
    private String message;
    private LoginData data;

    public LoginData getData() {
        return data;
    }

    /**
     * An unset errorCode reads 0, the default value of an int.
     */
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
     * Static nested class, so it can be created without an outer LoginResponse.
     */
    public static class LoginData {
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
            return "LoginData{token='" + token + "', userInfo=" + userInfo + '}';
        }
    }
}
