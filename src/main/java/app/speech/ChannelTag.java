package app.speech;

/**
 * Holds a channel number for registration results.
 */
public final class ChannelTag implements RegisterResultCallback {

    public final int channel;

    public ChannelTag(int param) {
        this.channel = param;
    }
}
