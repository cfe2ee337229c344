/*
 * Keeps a request queue together with a byte sequence counter starting at zero.
 */
package com.galvozo.devicemanager;

import u3.RequestQueue;

public final class RequestQueueState {
    public final RequestQueue queue = new RequestQueue(15, null);
    public byte seqNumber = 0;
}
