/*
 * Opens the support screen and waits for its store list to fill from the server. It then checks
 * that exactly one row results, and that clicking that row starts a screen with the store's title
 * and page path as extras. The list is measured and laid out by hand so that its first row exists
 * as a child view to click.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

/** The store list: only the open stores (type 2, status 1) of the server's list, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {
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
    public void listsOpenStoresAndOpensOne() {
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        RecyclerView list = support.binding.rvStoreList;
        // The wait ends at the first items, then the count must be exactly 1, so any store let
        // through beyond the one expected fails here.
        AccountHarness.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Without this layout pass the list has no child views, and getChildAt(0) would find no
        // row.
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent web = shadowOf(support).getNextStartedActivity();
        assertEquals("Official store", web.getStringExtra("title"));
        assertEquals("pages/store.html", web.getStringExtra("url"));
    }
}
