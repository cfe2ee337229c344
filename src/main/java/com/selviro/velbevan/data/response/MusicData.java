/*
 * Holds one track as a plain mutable bean: every field is a String with its own getter and setter,
 * and no method checks or converts a value. MusicListData, MusicListDataAndCate and
 * WhiteNoiseListResponse carry lists of it, so a change to these fields shows in all three.
 */
package com.selviro.velbevan.data.response;

public class MusicData {

    /**
     * Kept as text, so ids are never parsed here and "01" and "1" stay distinct.
     */
    private String id;
    private String cateId;
    private String name;
    private String singer;
    /**
     * A single string, unlike Product, whose image is a list.
     */
    private String image;
    private String filePath;
    /**
     * Stored exactly as received; comparing two of these as strings orders them by character, not
     * by calendar date.
     */
    private String addDate;
    private String rand;
    private String lang;

    public String getAddDate() {
        return addDate;
    }

    public String getCateId() {
        return cateId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLang() {
        return lang;
    }

    public String getName() {
        return name;
    }

    public String getRand() {
        return rand;
    }

    public String getSinger() {
        return singer;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and an empty
        // one as ''.
        return "MusicData{" +
                "id='" + id + '\'' +
                ", cateId='" + cateId + '\'' +
                ", name='" + name + '\'' +
                ", singer='" + singer + '\'' +
                ", image='" + image + '\'' +
                ", filePath='" + filePath + '\'' +
                ", addDate='" + addDate + '\'' +
                ", rand='" + rand + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }

}
