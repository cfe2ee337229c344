/*
 * Connects an earphone, opens the wallpaper screen, taps upload, then picks the album option in
 * the dialog fragment tagged WallpaperActivity. The album request is answered with a 400 by 300
 * blue PNG written to the cache directory. The crop screen started from that result is opened with
 * the same intent, polled until its picture is loaded, and confirmed. The checks then read the
 * saved file path, the preview background's size and the device card's name and state.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import start.AppHarness;
import start.DeviceHarness;
import stubserver.BackendStubServer;

/**
 * Wallpaper crop: a picture picked from the album on the wallpaper screen opens the crop screen;
 * confirming saves the cropped frame as the device wallpaper and shows it (the view's width less the
 * 25 dp margins, half its height) in the preview with the connected earphone's card.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperCropActivityTest {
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
    public void pickedPictureIsCroppedAndSaved() throws Exception {
        // The earphone is connected first so that the preview has a device card whose name and
        // state can be checked.
        DeviceHarness.connectEarphone();
        WallpaperActivity wallpapers = DeviceHarness.open(WallpaperActivity.class);
        wallpapers.findViewById(R.id.cv_upload).performClick();
        AppHarness.idle();
        ((DialogFragment) wallpapers.getSupportFragmentManager().findFragmentByTag("WallpaperActivity"))
                .getDialog().findViewById(R.id.tv_choose_photo).performClick();
        AppHarness.idle();
        // A real PNG file is written so that the crop screen decodes an actual picture from the
        // file uri.
        File picture = new File(wallpapers.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(wallpapers).receiveResult(shadowOf(wallpapers).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(wallpapers).getNextStartedActivity();

        WallpaperCropActivity activity = DeviceHarness.open(WallpaperCropActivity.class, crop);
        // The crop view is laid out, then loads the picture, on later frames.
        for (int i = 0; i < 100 && activity.cropImageView.getDrawable() == null; i++) {
            // Each round advances scheduler time by 100 ms and sleeps 20 ms in real time, and 100
            // rounds bound the wait.
            AppHarness.idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Confirm comes only after the drawable appears, so the crop works on a loaded picture.
        activity.binding.tvConfirm.performClick();

        File saved = new File(activity.getFilesDir(), "wallpaper/device_wallpaper.jpg");
        // savedImagePath must name the fixed file under the app's files directory, so each saved
        // crop goes to the same place.
        assertEquals(saved.getPath(), activity.savedImagePath);
        assertTrue(saved.exists());
        // The preview shows the cropped frame.
        Bitmap shown = ((BitmapDrawable) activity.binding.clPreviewDevice.getBackground()).getBitmap();
        // The 25 dp margin is converted to pixels with the screen density and rounded. At density
        // 1.0 it is 25 px, so a 1080 px wide crop view gives a 1080 − 50 = 1030 px wide bitmap.
        int margin = Math.round(25 * activity.getResources().getDisplayMetrics().density);
        assertEquals(activity.cropImageView.getWidth() - 2 * margin, shown.getWidth());
        // Integer division: for example, a 1701 px tall view gives an 850 px tall bitmap.
        assertEquals(activity.cropImageView.getHeight() / 2, shown.getHeight());
        assertEquals(View.VISIBLE, activity.binding.llPreview.getVisibility());
        // E13 and the OK state text come from the earphone connected at the start of the test.
        assertEquals("E13", activity.binding.tvDeviceName.getText().toString());
        assertEquals(activity.getString(R.string.ml_ok), activity.binding.tvDeviceState.getText().toString());
    }
}
