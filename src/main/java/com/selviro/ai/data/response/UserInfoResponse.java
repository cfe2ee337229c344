/*
 * Holds the parsed answer of the user info query: an error code, a message and a Data wrapper
 * whose only field is the UserInfo profile.
 */
package com.selviro.ai.data.response;

/**
 * Answer of the user info query; the profile sits under data.userInfo, as in a login answer.
 */
public class UserInfoResponse {
    private int errorCode;
    private String message;
    private Data data;

    /**
     * Stays null unless something fills the field, so check it before calling getUserInfo() on it.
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
        // Data and UserInfo print through their own toString, so a log line shows uid, userName
        // and nickName but not email, iconUrl or openId.
        return "UserInfoResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Data {
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        @Override
        public String toString() {
            return "Data{userInfo=" + userInfo + '}';
        }
    }
}
