/*
 * Clickable span that opens one of two in-app documents through AudioUtil, chosen by an action
 * number set at construction.
 */
package app.devicedialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.audio.util.AudioUtil;

public final class AgreementSpan extends ClickableSpan {
    public final int action;

    public AgreementSpan(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 opens the privacy policy; any other value opens the user agreement.
        switch (this.action) {
            case 0:
                AudioUtil.INSTANCE.openPrivacyPolicy(view.getContext());
                return;
            default:
                AudioUtil.INSTANCE.openUserAgreement(view.getContext());
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Without a super call the span keeps the text's own color, not the link color; underline
        // is off for every action.
        switch (this.action) {
            case 0:
                textPaint.setUnderlineText(false);
                return;
            default:
                textPaint.setUnderlineText(false);
                return;
        }
    }
}
