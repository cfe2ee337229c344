/*
 * Holds one entry of an EQ list, with every field typed as String, counts and flags included, and
 * one plain getter and setter per field. Nothing here parses or checks values. like_num and
 * download_num stay as text and must be parsed and null-checked wherever they are used as numbers.
 */
package com.selviro.velbevan.data.response;

public class EqListItem {

    private String uid;
    private String pid;
    /**
     * sound, freq and q are single strings here, while EqSaveRequest holds sound, freq, q and type
     * as lists of strings. This class does no conversion between the two shapes.
     */
    private String sound;
    private String add_time;
    private String freq;
    private String like_num;
    private String name;
    private String nickName;
    private String iconUrl;
    private String desc;
    private String type;
    private String id;
    private String lang;
    /**
     * isLike and isDownload are strings, not booleans, and their accepted values are not defined
     * in this class.
     */
    private String isLike;
    private String isDownload;
    private String q;

    private String download_num;


    /**
     * The accessors keep the snake_case field names, so add_time is read through getAdd_time and
     * set through setAdd_time. like_num and download_num follow the same pattern.
     */
    public String getAdd_time() {
        return add_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getDownload_num() {
        return download_num;
    }

    public String getFreq() {
        return freq;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getIsDownload() {
        return isDownload;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getLang() {
        return lang;
    }

    public String getLike_num() {
        return like_num;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPid() {
        return pid;
    }

    public String getQ() {
        return q;
    }

    public String getSound() {
        return sound;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownload_num(String download_num) {
        this.download_num = download_num;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDownload(String isDownload) {
        this.isDownload = isDownload;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
