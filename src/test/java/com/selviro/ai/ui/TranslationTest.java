package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AiHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** The translation screens, each given speech or text and showing what the speech stand-ins return. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("UNCAUGHT " + t); e.printStackTrace(System.out); });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void machineTranslationShowsTheTranslatedText() {
        MachineTranslationActivity mt = Robolectric.buildActivity(MachineTranslationActivity.class).setup().get();
        mt.presenter.etInputText.setText("你好");
        mt.presenter.tvTranslation.performClick();
        assertTrue(AiHarness.waitFor(() -> mt.presenter.tvTranslation.getText().length() > 0));
        System.out.println("MT " + mt.presenter.tvTranslation.getText());
        assertEquals("[en] 你好", mt.presenter.tvTranslation.getText().toString());
    }
}
