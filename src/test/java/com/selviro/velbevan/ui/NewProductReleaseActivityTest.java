/*
 * Tests NewProductReleaseActivity against the server's category data. It waits for two categories
 * and checks that the first holds two products. Tapping that category's header starts
 * ProductListActivity with category_id 1, and tapping its first product starts WebActivity with
 * the product's page. The layOut helper gives a RecyclerView a fixed size so it creates rows that
 * can be read and tapped, and ProductListActivityTest reuses it.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AccountHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** New products: each category of the server with its products; a category opens its list, a product its page. */
@RunWith(RobolectricTestRunner.class)
public class NewProductReleaseActivityTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void categoriesWithProductsOpenListAndPage() {
        NewProductReleaseActivity release = Robolectric.buildActivity(NewProductReleaseActivity.class).setup().get();
        RecyclerView list = release.binding.rvCategoryList;
        // The adapter is set only once the server's data arrives, so its count is read after this
        // wait.
        AccountHarness.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // Without a measure and layout pass the list creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        layOut(list);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        RecyclerView products = ((adapter.CategoryViewHolder) first).productList;
        assertEquals(2, products.getAdapter().getItemCount());

        ((adapter.CategoryViewHolder) first).headerLayout.performClick();
        // getNextStartedActivity returns the intent of the last screen start, which here is the
        // one from the header tap.
        Intent category = shadowOf(release).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("1", category.getStringExtra("category_id"));

        // The nested product list needs its own layout pass before it has a child to tap.
        layOut(products);
        products.getChildAt(0).performClick();
        Intent page = shadowOf(release).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("pages/manual-101.html", page.getStringExtra("url"));
    }

    /**
     * Measures the view at exactly 1080 by 1920 and lays it out at the origin, which makes a
     * RecyclerView bind the rows that fit in that space.
     */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
