/*
 * Names a product category by id, name and image, and carries the Product entries under it. Each
 * Product also stores its own cateId, which nothing here keeps in step with this one.
 */
package com.selviro.velbevan.data.response;

import java.util.List;

public class ProductCategory {

    private String cateId;
    private String name;
    private String cateImage;
    private List<Product> products;

    public String getCateId() {
        return cateId;
    }

    public String getCateImage() {
        return cateImage;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, possibly null, so edits through it change this category.
     */
    public List<Product> getProducts() {
        return products;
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

    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
