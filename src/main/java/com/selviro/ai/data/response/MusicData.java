/*
 * Describes one music track: id, category id, name, singer, image, file path, add date, rand and
 * language, all held as Strings. Nothing here validates or parses them, so matching on cateId or
 * ordering by date needs conversion by the caller. MusicListData and MusicListDataAndCate group
 * these entries.
 */
package com.selviro.ai.data.response;

public class MusicData {
    private String addDate;
    /**
     * A text id linking the track to a category; compare it with equals, not ==.
     */
    private String cateId;
    /**
     * Stored as given, with no check that it points at an existing file.
     */
    private String filePath;
    private String id;
    private String image;
    private String lang;
    private String name;
    private String rand;
    private String singer;

    public String getAddDate() {
        return this.addDate;
    }

    public String getCateId() {
        return this.cateId;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getLang() {
        return this.lang;
    }

    public String getName() {
        return this.name;
    }

    public String getRand() {
        return this.rand;
    }

    public String getSinger() {
        return this.singer;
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
        // Prints id first, not in declaration order.
        return "MusicData{id='" + this.id + "', cateId='" + this.cateId + "', name='" + this.name + "', singer='" + this.singer + "', image='" + this.image + "', filePath='" + this.filePath + "', addDate='" + this.addDate + "', rand='" + this.rand + "', lang='" + this.lang + "'}";
    }
}
