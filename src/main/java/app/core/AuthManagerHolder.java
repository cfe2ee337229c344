/*
 * Holds the single AuthManager instance, created when this class loads.
 */
package app.core;

public abstract class AuthManagerHolder {
    public static final AuthManager authManager = new AuthManager();
}
