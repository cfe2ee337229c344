/*
 * Plain bean of four string fields that stay null until set; getters return them unchanged, and
 * toString quotes each value.
 */
package com.selviro.velbevan.data.response;

/**
 * One activity of an ActivityListResponse (app and AI side alike).
 */
public class ActivityData {
    /**
     * The identifier is kept as a string, so compare it with equals.
     */
    private String id;
    private String title;
    private String image;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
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

    public void setTitle(String title) {
        this.title = title;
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
        return "ActivityData{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
