/*
 * Feeds one synthetic camera frame showing a QR code into the licence scanner and checks that the
 * decoded text comes back as the activity result. frameShowing draws the code with ZXing's
 * QRCodeWriter into the luma plane of a 400x400 YUV_420_888 frame made of dynamic proxies. plane
 * wraps each byte array as a PlaneProxy. The test hands the frame to the scanner's analysis method
 * by reflection, then waits for the activity to finish with RESULT_OK and a SCAN_RESULT extra
 * holding the same text.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.Arrays;

import start.AiHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/**
 * The licence scanner: a camera frame showing a QR code is decoded by the screen's own analyzer
 * and its text handed back to the screen that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodeScanTest {
    /**
     * Frame width and height in pixels. The 240-pixel code is drawn at offset 80, which centres it
     * because 80 + 240 + 80 = 400.
     */
    private static final int SIZE = 400;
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
    public void cameraFrameWithQrCodeIsReturned() throws Exception {
        // Camera permission is granted before the screen is built so it goes on to set up the
        // camera scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        // The camera gives no frames here; one frame goes the way CameraX's analysis hands it on.
        Method frame = com.king.camera.scan.BaseCameraScan.class.getDeclaredMethod("lambda$startCamera$3", ImageProxy.class);
        // setAccessible(true) lets the reflective call through whatever the method's access
        // modifier.
        frame.setAccessible(true);
        // The frame goes to the BaseCameraScan instance the screen returns from getCameraScan, the
        // same object whose analysis would receive real frames.
        frame.invoke(scan.getCameraScan(), frameShowing("101,202,LICENCE-0001"));
        // The result is set asynchronously after decoding, so the test waits for the screen to
        // finish before reading it.
        assertTrue(AiHarness.waitFor(scan::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("101,202,LICENCE-0001", shadowOf(scan).getResultIntent().getStringExtra("SCAN_RESULT"));
    }

    /** A YUV_420_888 camera frame: the QR code black on white in the luma plane, grey chroma. */
    private static ImageProxy frameShowing(String text) throws Exception {
        // encode returns a 240x240 matrix in which true marks a dark pixel, with ZXing's quiet
        // zone inside those 240 pixels.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        byte[] luma = new byte[SIZE * SIZE];
        // Every luma byte starts at 255, so the whole frame is white and only the code's dark
        // pixels become 0 below.
        Arrays.fill(luma, (byte) 255);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                if (code.get(x, y)) {
                    // The index is row-major with a row stride of SIZE, so code pixel (x, y) lands
                    // at (x + 80, y + 80). For example, (0, 0) goes to index 80 * 400 + 80 =
                    // 32080.
                    luma[(y + 80) * SIZE + x + 80] = 0;
                }
            }
        }
        // In 4:2:0 each chroma plane is half size in both directions, 200x200 = 40000 bytes, which
        // is a quarter of the luma plane.
        byte[] chroma = new byte[SIZE * SIZE / 4];
        // 128 is the neutral chroma value, so the frame carries no colour.
        Arrays.fill(chroma, (byte) 128);
        // The V plane gets a clone so the two chroma planes do not share one array; both have a
        // row stride of 200.
        Object[] planes = {plane(luma, SIZE), plane(chroma, SIZE / 2), plane(chroma.clone(), SIZE / 2)};
        // copyOf with the array class turns the Object array into a real PlaneProxy[], which is
        // the type getPlanes must return.
        ImageProxy.PlaneProxy[] planeArray = Arrays.copyOf(planes, 3, ImageProxy.PlaneProxy[].class);
        // Rotation 0 lets the analyser read the frame as it lies; every other ImageInfo call
        // answers null.
        ImageInfo info = (ImageInfo) Proxy.newProxyInstance(ImageInfo.class.getClassLoader(), new Class<?>[]{ImageInfo.class},
                (p, m, a) -> m.getName().equals("getRotationDegrees") ? 0 : null);
        return (ImageProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(), new Class<?>[]{ImageProxy.class},
                (p, m, a) -> {
                    switch (m.getName()) {
                        case "getPlanes": return planeArray;
                        // Any method not named here answers null, so a call with a primitive
                        // return type other than these would throw NullPointerException.
                        case "getWidth": case "getHeight": return SIZE;
                        case "getFormat": return android.graphics.ImageFormat.YUV_420_888;
                        case "getImageInfo": return info;
                        default: return null;
                    }
                });
    }

    private static ImageProxy.PlaneProxy plane(byte[] data, int rowStride) {
        return (ImageProxy.PlaneProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(),
                new Class<?>[]{ImageProxy.PlaneProxy.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        // ByteBuffer.wrap makes a fresh buffer at position 0 on every call, so
                        // repeated reads of a plane always start at its first byte.
                        case "getBuffer": return ByteBuffer.wrap(data);
                        case "getRowStride": return rowStride;
                        // A pixel stride of 1 means the samples in a row are adjacent bytes, with
                        // no interleaving.
                        case "getPixelStride": return 1;
                        default: return null;
                    }
                });
    }
}
