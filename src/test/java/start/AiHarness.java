package start;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.config.EqConstants;
import com.selviro.ai.ui.LoginActivity;
import lb.LoginBinding;

/**
 * The AI part's state for the tests: the AI user logged in through the app's own login screen,
 * and a wait for answers that come back from the replacement server on another thread.
 */
public final class AiHarness {

    /** The seeded AI user of stubs/backend-data.json (uid u1) and its password. */
    public static final String ACCOUNT = "13800000001";
    public static final String PASSWORD = "Ann12345";

    private AiHarness() {
    }

    /**
     * Logs the AI user in as a person does: LoginActivity, account and password typed, the
     * agreement ticked, Login clicked; returns once the app has saved the user
     * (EqConstants.instance.getUserInfo(), which AuthDeviceListActivity and others read).
     */
    public static void logIn() {
        EqConstants.instance.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("is_auto_jump_ai", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        LoginBinding b = login.presenter;
        b.tvUserId.setText(ACCOUNT);
        b.tvPassword.setText(PASSWORD);
        b.cbUserAgreeCheck.setChecked(true);
        b.tvLogin.performClick();
        assertTrue("login did not finish", waitFor(login::isFinishing));
        assertTrue(EqConstants.instance.isLoggedIn());
    }

    /** Idles the main looper until the condition holds or five seconds pass. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            AppHarness.idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            AppHarness.idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }
}
