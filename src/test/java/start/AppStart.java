package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jieli.bluetooth.standin.StandInEarphone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.BackendStubServer;

/**
 * The start command of the README (not a test):
 * {@code mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 * It starts the replacement server and the stand-in earphone, boots the app in Robolectric as
 * Android does (App from the manifest, then the launcher activity from its launcher intent),
 * agrees to the privacy policy the first start shows, and follows the app to the screen it opens.
 * Each screen it reaches prints its visible texts and is written as a PNG to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendStubServer server = AppHarness.startServer();
        System.out.println("Replacement server: " + server.baseUrl()
                + "; stand-in earphone: " + StandInEarphone.getDefault().getAddress());
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The launcher intent comes from the manifest. It is null if no activity is marked as
            // launcher, and the next line then throws.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // setup() runs create, start, resume and makes the window visible.
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            // A zero interval runs only what the splash has due now.
            idle(Duration.ZERO);
            show("1-splash", splash);

            // There is no dialog when none was ever shown. The isShowing check skips a dialog that
            // is already dismissed.
            Dialog policy = ShadowDialog.getLatestDialog();
            if (policy != null && policy.isShowing()) {
                show("1-splash-privacy-policy", policy.getWindow().getDecorView());
                policy.findViewById(com.velbevan.audio.R.id.bt_agree).performClick();
            }
            // Four seconds of looper time pass after consent, so delayed work the splash posted
            // falls due.
            idle(Duration.ofSeconds(4));

            // Robolectric records a startActivity call but never opens the screen. The recorded
            // intent is built here as the next activity.
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next == null) {
                System.out.println("The splash opened no further screen.");
                return;
            }
            // The activity class is named by the intent's component. An intent without one throws
            // here.
            Activity reached = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            idle(Duration.ofSeconds(1));
            show("2-" + reached.getClass().getSimpleName(), reached);
        } finally {
            // The server stops even when a step throws.
            server.stop();
        }
    }

    private static void idle(Duration time) {
        // First runs what falls due within the interval.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        // Then runs what that work posted for now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(String name, Activity activity) throws Exception {
        System.out.println("== Screen " + activity.getClass().getName());
        show(name, activity.getWindow().getDecorView());
    }

    /** Prints the texts shown in the view tree and writes it as target/start/NAME.png. */
    static void show(String name, View root) throws Exception {
        printTexts(root);
        System.out.println("   (picture: " + draw(root, new File("target/start", name + ".png")).getPath() + ")");
    }

    /** Draws the view tree with the graphics in use and writes it to FILE as a PNG. */
    public static File draw(View root, File file) throws Exception {
        // A view tree never laid out (such as a dialog's decor) has zero size. It is measured at
        // exactly 1080 wide and at most 1920 high.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        // createBitmap refuses a zero width or height, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The directory is relative to the working directory and is created on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is hidden, so a hidden group's children
        // are skipped too.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are skipped. Newlines become spaces, so each text prints on one line.
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("   " + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
