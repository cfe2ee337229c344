/*
 * Bean of four string fields that stay null until set; getters return them unchanged, and toString
 * quotes each value.
 */
package com.selviro.velbevan.data.response;

/**
 * One banner of a BannerListResponse (app and AI side alike): its picture and the page it opens.
 */
public class BannerData {
    /**
     * The identifier is kept as a string, so compare it with equals.
     */
    private String id;
    private String name;
    private String image;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Single quotes frame each value, so a null field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "BannerData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
