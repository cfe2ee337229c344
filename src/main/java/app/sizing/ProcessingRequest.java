/*
 * Holds a callback, size info, list transform and index together as one immutable request that can
 * be handed on whole.
 */
package app.sizing;

import app.callbacks.Callback;

public final class ProcessingRequest {
    public final Callback input;
    public final SizeInfo sizeInfo;
    public final ListTransform transform;
    public final int index;

    public ProcessingRequest(Callback callback, SizeInfo sizeInfo, ListTransform transform, int i) {
        this.input = callback;
        this.sizeInfo = sizeInfo;
        this.transform = transform;
        this.index = i;
    }
}
