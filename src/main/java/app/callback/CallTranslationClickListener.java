/*
 * A click listener for the call translation screen: mode 0 closes the activity, mode 1 opens the
 * language popup for the source side, and any other mode opens it for the output side, anchored to
 * the clicked view.
 */
package app.callback;

import android.view.View;

import app.language.LanguageDirection;
import com.selviro.ai.ui.CallTranslationActivity;

public final class CallTranslationClickListener implements View.OnClickListener {

    public final int mode;
    public final CallTranslationActivity activity;

    public CallTranslationClickListener(CallTranslationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.showLanguagePopup(view, LanguageDirection.SRC);
                return;
            default:
                this.activity.showLanguagePopup(view, LanguageDirection.OUT);
                return;
        }
    }

}
