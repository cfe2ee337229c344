/*
 * Runnable holding one long value that, when run, does one of two jobs picked by kind: kind 0
 * reports the value as audio position progress to a renderer listener, and any other kind formats
 * it into an error message set on a date-picker target.
 */
package app.audio2;

import app.camera.MultiStateHolder;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.util.Util;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final long arg;

    public ActionRunnable(long arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0 expects a MultiStateHolder whose second field is the listener; any other
                // target type fails with ClassCastException.
                AudioRendererEventListener listener = (AudioRendererEventListener)((MultiStateHolder)this.target).second;
                int sdkInt = Util.SDK_INT;
                listener.onAudioPositionAdvancing(this.arg);
                return;
            }
            default: {
                com.google.android.material.datepicker.g_2 validator = (com.google.android.material.datepicker.g_2)this.target;
                String string2 = com.bumptech.glide.d_2.g(this.arg);
                // Spaces become non-breaking so the inserted value is not split across lines in
                // the error text.
                string2 = string2.replace(' ', '\u00A0');
                Object[] objectArray = new String[]{string2};
                string2 = String.format(validator.e, objectArray);
                validator.a.setError((CharSequence)string2);
                validator.a();
                return;
            }
        }
    }
}
