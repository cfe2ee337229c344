/*
 * Wraps one final reference to the login activity, set once in the constructor.
 */
package app.callback;

import com.selviro.ai.ui.LoginActivity;

public final class LoginActivityHolder {
  public final LoginActivity activity;

  public LoginActivityHolder(LoginActivity activity) {
    this.activity = activity;
  }
}
