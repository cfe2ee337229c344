/*
 * Exercises the image-understanding screen. Activation first fails; then the licence-found
 * callback is dispatched by hand to set up the chat session. A picture is either picked through an
 * ACTION_GET_CONTENT result or handed over as JPEG bytes with the isByCmd extra, and each
 * question's answer is checked. The private helpers rely on list counting: items is the whole list
 * size, so a question sits at items - 2 and its answer at items - 1. ShadowPictureFile is
 * installed for every test in the class.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.callback.ImageUnderstandingCallback;
import start.AiHarness;
import start.AppHarness;
import start.ShadowPictureFile;
import stubserver.BackendStubServer;

/**
 * Image understanding: without a licence activation is refused; past that, a picture picked from
 * the phone and a question about it get the model's answer about that picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPictureFile.class)
public class AIImageUnderstandingTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        AiHarness.quiet();
    }

    @After
    public void stopServer() {
        server.stop();
        AiHarness.assertNoCrash();
    }

    @Test
    public void pickedPictureAndQuestionGetAnAnswer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
        // Going online lets activation reach the server and fail with "Activation failed" instead
        // of a connection tip.
        AiHarness.online();
        AIImageUnderstandingActivity screen = Robolectric.buildActivity(AIImageUnderstandingActivity.class).setup().get();
        assertTrue(AiHarness.waitFor(screen.messageDialog::isAdded));
        assertTrue(screen.messageDialog.message, screen.messageDialog.message.startsWith("Activation failed"));
        screen.messageDialog.dismiss();
        // What runs once the device's licence is found: the chat session is set up.
        new core.CallbackDispatcher(18, new ImageUnderstandingCallback(screen, 4)).onInitialized();

        AiHarness.click(screen.presenter.ivSend);
        // A send with no question only shows the please_input_ai_image_understanding toast.
        assertEquals(screen.getString(R.string.please_input_ai_image_understanding), ShadowToast.getTextOfLatestToast());

        // The test picture is a 64 by 48 solid blue PNG written to the app's cache directory.
        File picture = new File(screen.getCacheDir(), "lighthouse.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AiHarness.click(screen.presenter.btnAlbum);
        // The album button must start an ACTION_GET_CONTENT activity for a result; that result is
        // then fed back with the picture's file Uri.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The picked picture becomes the list's single first item.
        assertTrue(AiHarness.waitFor(() -> screen.adapter.getItemCount() == 1));

        // The picked picture is kept as a JPEG and sent with each question; each whole answer
        // follows its question.
        ask(screen, "What colour is it?", 3);
        // The count grows by two per pair: the picture plus the first question and answer make 3,
        // and the second pair brings it to 5.
        ask(screen, "And how big is it?", 5);
    }

    @Test
    public void pictureSentByCommandIsAskedAboutAtOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
        AiHarness.online();
        // As FeatureAi hands a picture taken on command to the screen.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // cachedImage is a static field, so the bytes are set before the activity is built and the
        // screen reads them from there.
        AIImageUnderstandingActivity.cachedImage = jpeg.toByteArray();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIImageUnderstandingActivity.class).putExtra("isByCmd", true);
        AIImageUnderstandingActivity screen = Robolectric.buildActivity(AIImageUnderstandingActivity.class, intent).setup().get();
        // What runs once the device's licence is found: the session asks about the picture.
        new core.CallbackDispatcher(18, new ImageUnderstandingCallback(screen, 4)).onInitialized();
        // With isByCmd set, the screen asks its own fixed question about the picture, so the list
        // reaches 3 items without a send.
        answered(screen, "图片的内容是什么？", 3);
        ask(screen, "And how big is it?", 5);
    }

    /**
     * Types the question, sends it, and then checks that this question and its answer end the
     * list.
     */
    private static void ask(AIImageUnderstandingActivity screen, String question, int items) {
        screen.presenter.etInput.setText(question);
        AiHarness.click(screen.presenter.ivSend);
        answered(screen, question, items);
    }

    /**
     * The waitFor result is not asserted here. If the wait times out, the assertions below fail
     * and report which part did not match. For items = 5, the question is read from index 3 and
     * the answer from index 4.
     */
    private static void answered(AIImageUnderstandingActivity screen, String question, int items) {
        // Every answer must end with the question quoted back, so a reply meant for another
        // question cannot pass.
        String end = "About \"" + question + "\": it is answered from that picture.";
        AiHarness.waitFor(() -> !screen.session.running && screen.adapter.getItemCount() == items
                && ((AIChatImageUnderstandingListItem) screen.adapter.getCurrentList().get(items - 1)).getMsg().endsWith(end));
        List<?> list = screen.adapter.getCurrentList();
        assertEquals(items, list.size());
        AIChatImageUnderstandingListItem asked = (AIChatImageUnderstandingListItem) list.get(items - 2);
        AIChatImageUnderstandingListItem answer = (AIChatImageUnderstandingListItem) list.get(items - 1);
        assertEquals(question, asked.getMsg());
        // The reply is marked by role 1, and its text must start by describing the picture as a
        // JPEG.
        assertEquals(1, answer.getRole());
        assertTrue(answer.getMsg(), answer.getMsg().startsWith("The picture is a JPEG image")
                && answer.getMsg().endsWith(end));
    }
}
