package com.selviro.ai.data.response;

/**
 * The AI account's profile as the server sends it. userName is the bound phone number (empty
 * for a third-party account that has not bound one).
 */
public class UserInfo {
    /**
     * uid and openId have no setter; userName, nickName, iconUrl and email can be changed in
     * place.
     */
    private String uid;
    private String userName;
    private String nickName;
    private String iconUrl;
    private String email;
    private String openId;

    public String getEmail() {
        return email;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    /** The WeChat openid of a third-party account; empty for a phone or mail account. */
    public String getOpenId() {
        return openId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        // Leaves out iconUrl, email and openId, so those never reach a log through this method.
        return "UserInfo{" +
                "uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                '}';
    }
}
