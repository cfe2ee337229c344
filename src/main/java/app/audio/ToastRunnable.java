/*
 * Runnable that shows a toast when run, so it can be posted to the main thread. Kind 0 builds a
 * platform Toast and keeps it in ToastUtils.toast. Any other kind goes through
 * ToastUtil.makeAndShowToast.
 */
package app.audio;

import android.content.Context;
import android.widget.Toast;

import com.selviro.lib.util.ToastUtil;

import app.toast.ToastUtils;

public final class ToastRunnable implements Runnable {
    public final int duration;
    public final Context context;
    public final int kind;
    public final String text;

    /**
     * The argument order differs from the field order: duration comes first, then kind.
     */
    public ToastRunnable(int duration, int kind, Context context, String text) {
        this.kind = kind;
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                (ToastUtils.toast = Toast.makeText(this.context, this.text, this.duration)).show();
                return;
            default:
                ToastUtil.makeAndShowToast(this.context, this.duration, this.text);
                return;
        }
    }
}
