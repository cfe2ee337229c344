/*
 * Serves a call-translation screen both as a confirm-dialog listener and as a LiveData-style
 * observer, and kind chooses what an observed value updates. Kind 1 treats each value as elapsed
 * milliseconds for the record-time label. Every other kind treats it as a mute flag for the mute
 * button. Confirming the dialog closes the screen, and cancelling does nothing.
 */
package app.callback;

import android.text.format.DateUtils;
import com.selviro.ai.ui.CallTranslationActivity;
import databinding.CallTranslationBinding;
import app.ui.dialog.ConfirmListener;

import androidx.lifecycle.Observer;

public final class CallTranslationCallback implements ConfirmListener, Observer {
    public final CallTranslationActivity activity;
    public final int kind;

    public CallTranslationCallback(CallTranslationActivity callTranslationActivity, int i) {
        this.kind = i;
        this.activity = callTranslationActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        CallTranslationActivity callTranslationActivity = this.activity;
        switch (i) {
            case 1: {
                Long l = (Long) obj;
                int defaultIndex = CallTranslationActivity.DEFAULT_INDEX;
                CallTranslationBinding callTranslationBinding = (CallTranslationBinding) callTranslationActivity.presenter;
                // Milliseconds are cut to whole seconds before formatting, so 65,999 ms becomes 65
                // s and shows as 01:05.
                callTranslationBinding.tvRecordTime.setText(DateUtils.formatElapsedTime(l.longValue() / 1000));
                return;
            }
            default: {
                Boolean bool = (Boolean) obj;
                int defaultIndex = CallTranslationActivity.DEFAULT_INDEX;
                CallTranslationBinding callTranslationBinding = (CallTranslationBinding) callTranslationActivity.presenter;
                // The button is selected when the flag is false, so a true value clears the
                // selection.
                callTranslationBinding.ivUnmuteOrMute.setSelected(!bool.booleanValue());
                return;
            }
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        this.activity.finish();
    }
}
