package app.audio;

import app.settings.MainThreadHandler;

/**
 * Holds the shared main-thread handler.
 */
public abstract class DecoderHolder {
    public static final MainThreadHandler instance = MainThreadHandler.inst;
}
