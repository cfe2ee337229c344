/*
 * Holds a fixed reference to one NewProductReleaseActivity and has no behavior of its own.
 */
package com.selviro.velbevan.ui;

public final class NewProductReleaseActivityRef {
    public final NewProductReleaseActivity activity;

    public NewProductReleaseActivityRef(NewProductReleaseActivity newProductReleaseActivity) {
        this.activity = newProductReleaseActivity;
    }
}
