/*
 * Describes one product category by id, display name and image, all held as strings and printed
 * together by toString.
 */
package com.selviro.ai.data.response;

/**
 * Used as the element type of ProductCateListResponse.data. Every field stays null until it is
 * set.
 */
public class ProductCate {
    private String cateId;// 商品种类id
    private String name; // 商品类名称
    private String cateImage;// 商品种类图片

    public String getCateId() {
        return cateId;
    }

    public String getCateImage() {
        return cateImage;
    }

    public String getName() {
        return name;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateImage(String cateImage) {
        this.cateImage = cateImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ProductCate{" +
                "cateId='" + cateId + '\'' +
                ", name='" + name + '\'' +
                ", cateImage='" + cateImage + '\'' +
                '}';
    }
}
