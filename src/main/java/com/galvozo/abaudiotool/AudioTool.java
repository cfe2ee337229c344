/*
 * Loads the native abopus library and declares calls that free encoder and decoder handles.
 */
package com.galvozo.abaudiotool;

public abstract class AudioTool {

    static {
        System.loadLibrary("abopus");
    }

    public static native void destroyDecoder(long handle);
    public static native void destroyEncoder(long handle);
}
