package app.config;

import com.google.gson.Gson;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.lib.util.SpUtil;

/**
 * The signed-in user of the AI account (EqConstants.instance): the login state, the token and the
 * user's info, kept in the app's settings apart from the app account's.
 */
public final class UserStore {

    private static final String KEY_LOGGED_IN = "ai_user_is_login";
    private static final String KEY_TOKEN = "ai_user_token";
    private static final String KEY_USER_INFO = "ai_user_info";

    private final Gson gson = new Gson();
    private UserInfo userInfo;

    public final boolean isLoggedIn() {
        return SpUtil.getInstance().getBoolean(KEY_LOGGED_IN, false);
    }

    public final void setLoggedIn(boolean loggedIn) {
        SpUtil.getInstance().putBoolean(KEY_LOGGED_IN, loggedIn);
    }

    public final void setToken(String token) {
        SpUtil.getInstance().putString(KEY_TOKEN, token);
    }

    /** The saved user, or null when none is saved. */
    public final synchronized UserInfo getUserInfo() {
        if (userInfo == null) {
            // A missing or empty value means no saved user. The parsed user is cached, so later
            // reads skip the settings until setUserInfo or clear changes the field.
            String json = SpUtil.getInstance().getString(KEY_USER_INFO, "");
            if (json != null && !json.isEmpty()) {
                userInfo = gson.fromJson(json, UserInfo.class);
            }
        }
        return userInfo;
    }

    public final synchronized void setUserInfo(UserInfo info) {
        userInfo = info;
        // A null user is saved as "", which getUserInfo reads back as no user.
        SpUtil.getInstance().putString(KEY_USER_INFO, info == null ? "" : gson.toJson(info));
    }

    /**
     * Run at start-up: loads the saved user; a login flag left without a saved user counts as
     * logged out, so a forced login asks again instead of opening screens with no user.
     */
    public final synchronized void restoreLoginState() {
        // This only ever lowers the flag; a saved user with the flag off stays logged out.
        if (getUserInfo() == null && isLoggedIn()) {
            setLoggedIn(false);
        }
    }

    /** Forgets the token and the user (logout, account deleted). */
    public final synchronized void clear() {
        // The cached user is dropped first, so the next getUserInfo rereads the emptied setting
        // and returns null.
        userInfo = null;
        SpUtil.getInstance().putString(KEY_TOKEN, "");
        SpUtil.getInstance().putString(KEY_USER_INFO, "");
        SpUtil.getInstance().putBoolean(KEY_LOGGED_IN, false);
    }
}
