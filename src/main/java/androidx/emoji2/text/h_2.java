package androidx.emoji2.text;

/**
 * The app's own handle on the default emoji font config found on the device (not part of emoji2,
 * only in its package): a is the config's metadata loader, which emoji2 keeps behind a protected
 * getter.
 */
public final class h_2 {
    public final FontRequestEmojiCompatConfig config;
    public final w_2 a;

    public h_2(FontRequestEmojiCompatConfig config) {
        this.config = config;
        // Built once for each holder, so everything that uses this h_2 shares one loader and its
        // lock.
        this.a = new w_2(config);
    }
}
