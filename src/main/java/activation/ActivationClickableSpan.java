package activation;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selviro.velbevan.ui.LoginActivity;
import com.selviro.velbevan.ui.RegisterActivity;
import com.selviro.velbevan.ui.WebActivity;
import com.velbevan.audio.R;

import java.util.Locale;

import app.core.AppConfig;

/**
 * Clickable link in agreement and account texts: action 0 opens the device activation agreement
 * (the URL FeatureAi.addActiveAgreementUrl set for the app language, else the English one),
 * 1 opens the login screen and 2 the register screen. Links show without underline.
 */
public final class ActivationClickableSpan extends ClickableSpan {
    public final int action;

    public ActivationClickableSpan(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        switch (action) {
            case 0: {
                // The key is the default locale's language code, for example "de"; a missing or
                // empty URL falls back to English.
                String url = AppConfig.flags.activeAgreementUrls.get(Locale.getDefault().getLanguage());
                if (TextUtils.isEmpty(url)) {
                    url = AppConfig.flags.activeAgreementUrls.get(Locale.ENGLISH.getLanguage());
                }
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", context.getString(R.string.activation_agreement_span));
                // A null URL goes on as an empty string.
                intent.putExtra("url", url == null ? "" : url);
                context.startActivity(intent);
                return;
            }
            case 1:
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            // Any action other than 0 or 1 opens the register screen.
            default:
                context.startActivity(new Intent(context, RegisterActivity.class));
                return;
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Only the underline is removed; the colour is left as the base span sets it.
        textPaint.setUnderlineText(false);
    }
}
