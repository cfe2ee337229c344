package com.selviro.velbevan.data.response;

/**
 * One wallpaper of a category: the image address that the list shows and the crop screen opens.
 */
public class WallpaperItem {
    /**
     * Null when the answer has no image field.
     */
    private String image;

    public String getImage() {
        return image;
    }
}
