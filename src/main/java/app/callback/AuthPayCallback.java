package app.callback;

import com.selviro.ai.ui.AuthPayActivity;

/**
 * The discount dialog's listener: it holds the payment screen, whose payment the dialog's confirm
 * button starts.
 */
public final class AuthPayCallback {
    public final AuthPayActivity activity;

    /**
     * The activity stays referenced for as long as this object lives.
     */
    public AuthPayCallback(AuthPayActivity activity) {
        this.activity = activity;
    }
}
