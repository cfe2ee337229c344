package app.audio;

import actions.ActionCallback;

/**
 * Holds a single shared ActionCallback.
 */
public abstract class DecoderHolder {
    public static final ActionCallback instance = new ActionCallback();
}
