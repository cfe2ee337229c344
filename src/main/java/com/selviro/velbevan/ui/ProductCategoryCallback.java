/*
 * Receives the product list response for one category of the new-product screen. Several such
 * callbacks share one loadedCounter array. Each one adds one to it whether the request succeeds,
 * fails or returns no data. The callback that brings the count to categoryCount builds the
 * adapter, so the list is set up once after all requests have reported.
 */
package com.selviro.velbevan.ui;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.response.Product;
import com.selviro.velbevan.data.response.ProductCategory;
import com.selviro.velbevan.data.response.ProductListResponse;

import java.util.List;

public final class ProductCategoryCallback implements Callback {

    public final NewProductReleaseActivity activity;

    public final ProductCategory category;

    /**
     * If fewer callbacks than this share the counter, the count never reaches it and the adapter
     * is never set up.
     */
    public final int categoryCount;

    /**
     * A one-element array that works as a mutable counter shared across the callbacks of one
     * batch. With categoryCount 3, the third report moves it from 2 to 3 and triggers
     * setupAdapter.
     */
    public final int[] loadedCounter;


    public ProductCategoryCallback(NewProductReleaseActivity activity2,
                                   ProductCategory category2,
                                   int[] loadedCounter2,
                                   int categoryCount2) {
        this.activity = activity2;
        this.category = category2;
        this.loadedCounter = loadedCounter2;
        this.categoryCount = categoryCount2;
    }

    @Override
    public final void onFailure(Call apiCall, Throwable t) {
        LogUtil.error("NewProductReleaseActivity", "getProductList failed for category " + this.category.getCateId() + ": " + t.getMessage());
        int[] counter = this.loadedCounter;
        // A failure still counts toward the total, so one failed category does not keep the others
        // from being shown.
        counter[0] = counter[0] + 1;
        // the list is shown once every category has reported back
        if (counter[0] == this.categoryCount) {
            NewProductReleaseActivity.setupAdapter(this.activity);
        }
    }

    @Override
    public final void onResponse(Call apiCall, Response response) {
        // Unsuccessful responses and null bodies or data leave the category's products unchanged,
        // but they still count as finished below.
        if (response.isSuccessful()) {
            ProductListResponse listResponse = (ProductListResponse) response.body();
            if (!(listResponse == null || listResponse.getData() == null)) {
                List<Product> products = listResponse.getData();
                this.category.setProducts(products);
            }
        }
        int[] counter = this.loadedCounter;
        counter[0] = counter[0] + 1;
        if (counter[0] == this.categoryCount) {
            NewProductReleaseActivity.setupAdapter(this.activity);
        }
    }
}
