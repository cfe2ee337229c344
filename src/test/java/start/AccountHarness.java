package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import bc.LoginBinding;
import com.selviro.velbevan.ui.LoginActivity;
import core.AppContext;

/**
 * The app's own account, for the tests: a user logged in through LoginActivity against the
 * replacement server (the screens that read the signed-in user then open), and a wait for the
 * answers of the server, which come back on the main looper.
 */
public final class AccountHarness {

    /** The account the replacement server's data file holds (uid u1). */
    public static final String PHONE = "13800000001";

    private AccountHarness() {
    }

    /**
     * Logs the data file's user in through LoginActivity in verification-code mode (the
     * replacement server takes the number's last four digits as the code), as a user would: code
     * mode, number and code typed, the agreement ticked, Login tapped. Returns when the app has
     * saved the session and left the login screen; AppHarness.start() must have run.
     */
    public static void logIn() {
        // The code is the number's last four digits: "13800000001" gives "0001".
        logIn(PHONE, PHONE.substring(PHONE.length() - 4));
    }

    /** The same with another number and code. */
    public static void logIn(String phone, String code) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding b = login.binding;
        // The screen opens in password mode. The switch comes first; in code mode tvPassword takes
        // the code.
        b.tvSwitchUser.performClick(); // password mode -> code mode
        b.tvUserId.setText(phone);
        b.tvPassword.setText(code);
        b.cbUserAgreeCheck.setChecked(true);
        b.tvLogin.performClick();
        waitFor(login::isFinishing);
        // Leaving the login screen alone does not prove a saved session.
        if (!AppContext.analytics.isLoggedIn()) {
            throw new AssertionError("login of " + phone + " did not save a session");
        }
    }

    /**
     * Logs in through LoginActivity in password mode; returns whether the app saved a session
     * and left the login screen (false when the server refused).
     */
    public static boolean logInWithPassword(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding b = login.binding;
        b.tvUserId.setText(phone);
        b.tvPassword.setText(password);
        b.cbUserAgreeCheck.setChecked(true);
        b.tvLogin.performClick();
        // Waits for either outcome, leaving the screen or a refusal dialog, so that a refused
        // login returns false instead of timing out.
        waitFor(() -> login.isFinishing() || shownDialog(login) != null);
        return login.isFinishing() && AppContext.analytics.isLoggedIn();
    }

    /**
     * The answer WeChat sends back to the app's WXEntryActivity after the user allowed the
     * login (errCode 0 and the one-time code), built as the WeChat SDK builds it: the token, the
     * command type of SendAuth, the response fields and the checksum of its message.
     */
    public static Intent weChatAuthAnswer(String code) {
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        // errCode 0 means the user allowed the login.
        resp.errCode = 0;
        resp.code = code;
        resp.state = "wechat_sdk_demo";
        android.os.Bundle extras = new android.os.Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.velbevan.audio.wxapi.WXEntryActivity.class);
        intent.putExtras(extras);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_wxapi_command_type", com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_SENDAUTH);
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // The checksum is computed over the same content, SDK version and package that the extras
        // carry; all three must agree.
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"));
        return intent;
    }

    /** Runs the main looper until the condition holds (answers of the server arrive there); 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s of wall-clock time. Unlike AiHarness.waitFor, this throws instead
        // of returning false.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            AppHarness.idle();
            // The condition is checked only after the main looper has run, since the server's
            // answers are delivered there.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The message of the dialog fragment a screen shows (CommonDialogFragment), once it shows. */
    public static String dialogMessage(FragmentActivity activity) {
        waitFor(() -> shownDialog(activity) != null);
        // The cast holds because shownDialog returns only CommonDialogFragment instances.
        return ((app.devicedialog.CommonDialogFragment) shownDialog(activity)).message;
    }

    /** Taps OK on the dialog the screen shows, as the user closes it before the next step. */
    public static void tapOk(FragmentActivity activity) {
        waitFor(() -> shownDialog(activity) != null);
        shownDialog(activity).getDialog().findViewById(com.velbevan.audio.R.id.tv_ok).performClick();
        // Waits until the dialog is gone, so that the next step does not find the old one.
        waitFor(() -> shownDialog(activity) == null);
    }

    private static DialogFragment shownDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // isAdded skips dialogs already dismissed that the manager still lists.
            if (f instanceof app.devicedialog.CommonDialogFragment && f.isAdded()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** The class of the screen the app started last, or null; the record of started screens is emptied. */
    public static String lastScreen() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Robolectric hands the started screens back newest first.
        Intent last = shadowOf(app).getNextStartedActivity();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // older ones dropped
        }
        // null when no screen was started since the last drain.
        return last == null ? null : last.getComponent().getClassName();
    }

}
