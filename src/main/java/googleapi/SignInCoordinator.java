package googleapi;

import com.google.android.gms.common.api.Api;

import java.util.Set;

import app.core2.StreamStateObserver;

/**
 * Signs in for one Google API client (the library's own coordinator keeps its fields private):
 * g_2 kind 19 handles the sign-in answer, hands the account accessor and scopes to callbacks
 * (the client's connection callbacks, location form) and disconnects signInClient.
 */
public class SignInCoordinator {
    /** The builder of the default sign-in client. */
    public static final Api.AbstractClientBuilder defaultBuilder = com.google.android.gms.signin.zad.zac;

    /**
     * Receives the account accessor and scopes once g_2 kind 19 has handled the sign-in answer.
     */
    public final StreamStateObserver callbacks;
    public final Set scopes;
    public final Api.Client signInClient;

    /**
     * Stores the three references as given and checks none for null, so a later change to the set
     * shows through scopes.
     */
    public SignInCoordinator(StreamStateObserver callbacks, Set scopes, Api.Client signInClient) {
        this.callbacks = callbacks;
        this.scopes = scopes;
        this.signInClient = signInClient;
    }
}
