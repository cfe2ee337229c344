package start;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/**
 * What the music and white-noise tests need besides AppHarness: waiting for answers that come
 * from other threads (the replacement server, the earphone's parser), and finding a shown text.
 */
public final class MusicHarness {

    private MusicHarness() {
    }

    /** Runs the main looper until the condition holds (at most about five seconds). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            AppHarness.idle();
            Thread.sleep(10);
        }
        AppHarness.idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The item view (direct child of the list) holding the view. */
    public static View row(View view, ViewGroup list) {
        View v = view;
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }
}
