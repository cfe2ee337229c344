/*
 * Describes one role entry: an id, a title, thumbnail text, a usage count, a views string, and
 * integer titleResId and imageResId slots. The three-argument constructor fills only the id and
 * the two resource ids, leaving title, thumb and views null and usages 0. The no-argument
 * constructor leaves everything at defaults so setters can fill it. AIRolesCate groups these
 * entries into a titled list.
 */
package com.selviro.ai.data.response;

public class AIRole {
    private int id;
    private int imageResId;
    private String thumb;
    private String title;
    private int titleResId;
    private int usages;
    private String views;

    public AIRole() {
    }

    public AIRole(int id, int titleResId, int imageResId) {
        this.id = id;
        this.titleResId = titleResId;
        this.imageResId = imageResId;
    }

    public int getId() {
        return id;
    }

    public int getImageResId() {
        return this.imageResId;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getUsages() {
        return usages;
    }

    public String getViews() {
        return views;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public void setUsages(int usages) {
        this.usages = usages;
    }

    public void setViews(String views) {
        this.views = views;
    }

    @Override
    public String toString() {
        // Omits titleResId and imageResId, so two roles with the same id and text fields but
        // different resource ids print the same.
        return "AIRole{id=" + id + ", title='" + this.title + "', thumb='" + this.thumb + "', usages=" + this.usages + ", views='" + this.views + "'}";
    }
}
