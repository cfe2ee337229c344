/*
 * Opens the wallpaper screen and waits until its grid holds exactly two wallpapers, then taps the
 * first. The crop screen must be started with the full server address of that picture. The test
 * then opens the crop screen with the same intent and polls until its crop view has a drawable.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import start.AppHarness;
import start.DeviceHarness;
import stubserver.BackendStubServer;

/**
 * Wallpaper pick: the categories and the first category's wallpapers come from the backend
 * (Nature: Forest, Lake); tapping a wallpaper opens the crop screen, which loads its picture from
 * the server.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture must really decode
@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
    private BackendStubServer server;

    @Before
    public void start() throws Exception {
        server = AppHarness.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void tappedWallpaperOpensTheCropScreen() throws Exception {
        WallpaperActivity activity = DeviceHarness.open(WallpaperActivity.class);
        RecyclerView grid = activity.findViewById(R.id.rv_wallpapers);
        DeviceHarness.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);

        // Height is AT_MOST so the grid takes only the height its rows need; the layout then uses
        // that measured height, and the first row becomes a child to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        grid.getChildAt(0).performClick();

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperCropActivity.class.getName(), crop.getComponent().getClassName());
        // The extra joins the server's base address with the file path, so the crop screen
        // receives a full address, not a relative one.
        assertEquals(server.baseUrl() + "files/wp-forest.png", crop.getStringExtra("image_url"));

        // The crop screen loads the picture from the server.
        WallpaperCropActivity cropScreen = DeviceHarness.open(WallpaperCropActivity.class, crop);
        // Up to 100 rounds of 100 ms scheduler time plus a 20 ms real sleep, about 10 s of
        // scheduler time and 2 s of wall time, give the load time to finish.
        for (int i = 0; i < 100 && cropScreen.cropImageView.getDrawable() == null; i++) {
            AppHarness.idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(cropScreen.cropImageView.getDrawable());
    }
}
