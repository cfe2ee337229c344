/*
 * Adapts a UiCallbackDispatcher to ResultCallback; setView in DeviceSettingsModelJLImpl hands one
 * to requestSetting, with kind 0 on the EQ path and kind 1 on the key-settings path.
 */
package app.device;

import com.selviro.velbevan.ui.UiCallbackDispatcher;

/**
 * Reports success to the wrapped callback whatever the result was.
 */
public final class BoolCallbackAdapter implements ResultCallback {
    public final int kind;
    public final ResultCallback callback;

    public BoolCallbackAdapter(UiCallbackDispatcher callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
        // Either kind casts the result, so a non-Boolean throws ClassCastException, while a null
        // or FALSE still goes out as TRUE.
        switch (this.kind) {
            case 0 -> {
                Boolean result2 = (Boolean)result;
                this.callback.onResult(Boolean.TRUE);
                return;
            }
            default -> {
                Boolean result2 = (Boolean)result;
                this.callback.onResult(Boolean.TRUE);
                return;
            }
        }
    }
}
