/*
 * Tests ProductListActivity opened with an intent that carries a category id and name. It checks
 * that the title shows the name and that the list holds the single product of category 2. Tapping
 * that product must start a page whose url is the product's manual.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AccountHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** The products of one category, as the category header opens it; a product opens its manual page. */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {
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
    public void productsOfTheCategoryOpenTheirPage() {
        // The same extras that the category header sets are built here, with the id and name
        // chosen directly.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("category_id", "2").putExtra("category_name", "Headphones");
        ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class, open).setup().get();
        // The title comes from the category_name extra, not from the server.
        assertEquals("Headphones", products.binding.tvTitle.getText().toString());
        RecyclerView list = products.binding.rvProductList;
        // The adapter appears only after the server replies, so the count is read after this wait.
        AccountHarness.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // The shared layout pass creates the row, so getChildAt(0) is not null.
        NewProductReleaseActivityTest.layOut(list);
        list.getChildAt(0).performClick();
        Intent page = shadowOf(products).getNextStartedActivity();
        assertEquals("pages/manual-201.html", page.getStringExtra("url"));
    }
}
