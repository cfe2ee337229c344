/*
 * Holds one user's profile as a mutable bean: each field is a String with its own getter and
 * setter, and no method checks format or range. toString prints every field, email included.
 */
package com.selviro.velbevan.data.response;

public class UserInfo {

    /**
     * Kept as text, so ids are never parsed here.
     */
    private String uid;
    private String userName;
    private String nickName;
    private String iconUrl;
    /**
     * A string, so a leading plus sign or zeros survive as received.
     */
    private String areaCode;
    private String email;
    private String profile;
    private String sex;
    /**
     * Text rather than a number, so no range applies and callers must parse it.
     */
    private String age;

    public String getAge() {
        return age;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getEmail() {
        return email;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProfile() {
        return profile;
    }

    public String getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null'; all fields
        // print, email and profile included.
        return "UserInfo{" +
                "uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", email='" + email + '\'' +
                ", profile='" + profile + '\'' +
                ", sex='" + sex + '\'' +
                ", age='" + age + '\'' +
                '}';
    }
}
