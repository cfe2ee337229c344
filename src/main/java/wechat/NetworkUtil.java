package wechat;

import app.bluetooth.WxApiHolder;

/**
 * Holds the app's WeChat API: App.initSdk creates and registers it, the login screen sends the
 * auth request through it and WXEntryActivity hands WeChat's answer to it.
 */
public final class NetworkUtil {

    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final WxApiHolder wxApiHolder = new WxApiHolder();

    private NetworkUtil() {
    }
}
