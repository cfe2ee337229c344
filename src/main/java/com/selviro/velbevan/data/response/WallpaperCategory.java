/*
 * Holds a wallpaper category's id and name as plain strings with getters and setters.
 */
package com.selviro.velbevan.data.response;

public class WallpaperCategory {

    private String cateId;
    private String name;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
