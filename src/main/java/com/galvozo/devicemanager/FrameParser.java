/*
 * Holds the frame-parsing state for incoming data: the next expected frame sequence, a
 * PacketAssembler that shares the result handler, and a worker Handler on its own HandlerThread.
 */
package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.HandlerThread;

public final class FrameParser {
    /**
     * Four-bit counter from 0 to 15, compared with and advanced by the frame loop in TaskRunnable.
     */
    public byte expectedSeq = 0;
    public static final int INITIAL_VALUE = 0;

    public final PacketAssembler assembler;
    public final Handler workerHandler;
    public final Handler handler;

    public FrameParser(Handler handler) {
        this.assembler = new PacketAssembler(handler);
        this.handler = handler;
        final var messageThread = new HandlerThread("THREAD_NAME_HANDLE_FRAME");
        // The thread is started before getLooper is read, since getLooper returns null for a
        // thread that was never started.
        messageThread.start();
        this.workerHandler = new Handler(messageThread.getLooper());
    }
}
