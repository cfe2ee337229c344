package com.selviro.velbevan.ui;

/**
 * Held by the category adapter of NewProductReleaseActivity: a tapped category opens
 * ProductListActivity from this activity (com.youth.banner.adapter.ActionClickListener case 18).
 */
public final class ProductCategoryObserver {

    /**
     * The class keeps only this reference; no click handling is defined here.
     */
    public final NewProductReleaseActivity activity;

    public ProductCategoryObserver(NewProductReleaseActivity activity) {
        this.activity = activity;
    }
}
