package app.speech;

/**
 * Marks an object that receives registration results for a channel (see ChannelTag); no caller
 * in the tree invokes a member on it.
 */
public interface RegisterResultCallback {
}
