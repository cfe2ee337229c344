/*
 * Opens the crash screen with an exception passed as the throwable extra and checks the shown
 * text. The error is an IllegalStateException that wraps an IOException, so both the outer message
 * and the cause must appear in the trace.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** The crash screen shows the trace of the error it is given, with its cause. */
@RunWith(RobolectricTestRunner.class)
public class CrashActivityTest {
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
    public void showsTraceAndCause() {
        Throwable error = new IllegalStateException("outer failure", new java.io.IOException("inner cause"));
        // Throwable is Serializable, which is what lets it go into an intent extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CrashActivity.class).putExtra("throwable", error);
        CrashActivity crash = Robolectric.buildActivity(CrashActivity.class, open).setup().get();
        String shown = crash.binding.tvContent.getText().toString();
        // contains matches whether or not the class name is shown with its package.
        assertTrue(shown.contains("IllegalStateException: outer failure"));
        assertTrue(shown.contains("IOException: inner cause"));
    }
}
