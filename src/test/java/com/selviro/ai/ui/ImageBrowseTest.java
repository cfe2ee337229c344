/*
 * Opens a picture from the drawing chat in the image browser and checks that the browser shows
 * that very bitmap. The test writes a 64x48 solid red PNG into the drawing activity's files
 * directory, points a chat item of type 1 at it, and calls AIDrawChatHandler.openImage. The Intent
 * that call started must target ImageBrowseActivity, and it is used to build the browser. The
 * browser's photo view is checked for the picture's width and colour, and its back icon must
 * finish the screen.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.selviro.ai.data.AIChatListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import app.callback.AIDrawChatHandler;
import start.AiHarness;
import start.AppHarness;
import start.ShadowPictureFile;
import stubserver.BackendStubServer;

/** A picture of the drawing chat opens full screen in the image browser, which shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPictureFile.class)
public class ImageBrowseTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
    }

    @After
    public void stopServer() {
        server.stop();
        AiHarness.assertNoCrash();
    }

    @Test
    public void pictureOfTheChatIsShown() throws Exception {
        AIDrawActivity draw = Robolectric.buildActivity(AIDrawActivity.class).setup().get();
        // The file sits under the app's own files directory, which needs no storage permission.
        File picture = new File(draw.getFilesDir(), "drawn.png");
        // The bitmap is 64 wide by 48 high; the width is checked later, and because the fill is
        // solid, any sampled pixel such as (10, 10) must be red.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the decoded pixel stays exactly Color.RED; Android ignores the
            // quality argument of 100 for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AIChatListItem item = new AIChatListItem("d1", 1, "");
        // The item is given type 1 and the PNG's path before openImage reads it.
        item.setType(1);
        item.setFilePath(picture.getPath());
        new AIDrawChatHandler(draw).openImage(item);
        Intent opened = shadowOf(draw).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), opened.getComponent().getClassName());

        ImageBrowseActivity browse = Robolectric.buildActivity(ImageBrowseActivity.class, opened).setup().get();
        // Checked first so the cast to BitmapDrawable on the next line cannot throw.
        assertTrue(browse.presenter.photoView.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) browse.presenter.photoView.getDrawable()).getBitmap();
        assertEquals(64, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(10, 10));
        AiHarness.click(browse.presenter.ivBack);
        // isFinishing is true once the back click has called finish().
        assertTrue(browse.isFinishing());
    }
}
