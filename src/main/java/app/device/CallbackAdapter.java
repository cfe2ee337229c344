/*
 * Carries an int index and an arbitrary payload, both fixed at construction, on a CallbackBase.
 */
package app.device;

import app.bluetooth.CallbackBase;

public final class CallbackAdapter extends CallbackBase {

    public final int    index;
    public final Object payload;

    public CallbackAdapter(int index, Object object) {
        this.index   = index;
        this.payload = object;
    }
}
