package com.selviro.velbevan.data;

/**
 * One page of the first-run guide (BrandActivity): an image, the step number shown as its title
 * and three lines of text.
 */
public final class BrandPage {

    /**
     * Android resource id of the page image.
     */
    private final int imageResId;
    private final String title;
    private final String content1;
    private final String content2;
    private final String content3;

    /**
     * Values are kept as given, with no null check.
     */
    public BrandPage(int imageResId, String title, String content1, String content2, String content3) {
        this.imageResId = imageResId;
        // The step number, already as text.
        this.title = title;
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent1() {
        return content1;
    }

    public String getContent2() {
        return content2;
    }

    public String getContent3() {
        return content3;
    }
}
