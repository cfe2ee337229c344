/*
 * Bean of six string fields that stay null until set; getters return them unchanged, and toString
 * quotes each value.
 */
package com.selviro.velbevan.data.response;

/**
 * One ad of AdListResponse. Type and status are raw strings: the support page shows only type "2"
 * with status "1".
 */
public class AdData {
    /**
     * The identifier is kept as a string and is never parsed.
     */
    private String id;
    private String name;
    private String image;
    private String url;
    /**
     * Compare it with equals on strings: "2" and "02" are different values here.
     */
    private String type;
    /**
     * Also a string compared with equals, so a null status never matches "1".
     */
    private String status;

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

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Single quotes frame each value, so a null field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "AdData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
