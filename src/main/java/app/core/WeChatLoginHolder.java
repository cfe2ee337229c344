/*
 * Holds the single WeChatLoginManager instance, created when this class loads.
 */
package app.core;

public abstract class WeChatLoginHolder {
    public static final WeChatLoginManager wechatLogin = new WeChatLoginManager();
}
