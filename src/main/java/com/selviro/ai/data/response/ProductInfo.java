/*
 * Describes one product by its own id, the id of its category, a display name and an image string.
 * All four are plain strings with getters and setters and no checks, so any key missing from the
 * data stays null.
 */
package com.selviro.ai.data.response;

/**
 * One product of a category, as listed by ProductInfoListResponse. Ids and images are raw strings,
 * like ProductCate.
 */
public class ProductInfo {
    private String productId;
    /**
     * cateId names the product's category; being a String, two ids match only when their text is
     * equal, so "7" and "07" differ.
     */
    private String cateId;
    private String name;
    private String productImage;

    public String getProductId() {
        return productId;
    }

    public String getCateId() {
        return cateId;
    }

    public String getName() {
        return name;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    @Override
    public String toString() {
        // A null field prints as the text null in quotes, the same as the string "null".
        return "ProductInfo{" +
                "productId='" + productId + '\'' +
                ", cateId='" + cateId + '\'' +
                ", name='" + name + '\'' +
                ", productImage='" + productImage + '\'' +
                '}';
    }
}
