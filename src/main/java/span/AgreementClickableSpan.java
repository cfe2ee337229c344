package span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.common.ActivityUtils;

/**
 * Clickable link in the AI agreement text: action 0 opens the privacy policy, any other value the
 * user agreement. Links show without underline.
 */
public final class AgreementClickableSpan extends ClickableSpan {
    public final int action;

    public AgreementClickableSpan(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Every action other than 0, not only 1, opens the user agreement.
        if (action == 0) {
            ActivityUtils.INSTANCE.openPrivacyPolicy(view.getContext());
        } else {
            ActivityUtils.INSTANCE.openUserAgreement(view.getContext());
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Super is not called, so the paint keeps the text's own color and only the underline is
        // turned off.
        textPaint.setUnderlineText(false);
    }
}
