/*
 * Builds the checkbox label from the localized agreement tip. The privacy-policy phrase carries
 * AgreementSpan 0 and the user-agreement phrase carries AgreementSpan 1, and both phrases are
 * recoloured.
 */
package com.selviro.velbevan.ui.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.velbevan.audio.R;

import app.devicedialog.AgreementSpan;

public class AgreementCheckBox extends AppCompatCheckBox {
    public AgreementCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        Context viewContext = getContext();
        String privacy_policy = viewContext.getString(R.string.ml_privacy_policy);
        String user_agreement = viewContext.getString(R.string.ml_user_agreement);
        String agree_tip = viewContext.getString(R.string.login_agree_tip);

        // The tip must contain both phrases. If one is missing, indexOf gives -1 and setSpan
        // rejects the range. Only the first occurrence of each phrase is marked.
        int startIndex_1 = agree_tip.indexOf(privacy_policy);
        int endIndex_1 = startIndex_1 + privacy_policy.length();

        int startIndex_2 = agree_tip.indexOf(user_agreement);
        int endIndex_2 = startIndex_2 + user_agreement.length();

        SpannableString span = new SpannableString(agree_tip);
        // The index passed to AgreementSpan tells the two phrases apart. Colour is applied as a
        // separate span over the same range.
        span.setSpan(new AgreementSpan(0), startIndex_1, endIndex_1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AgreementSpan(1), startIndex_2, endIndex_2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.setSpan(new ForegroundColorSpan(viewContext.getColor(R.color.text_color_ater)), startIndex_1, endIndex_1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(viewContext.getColor(R.color.text_color_ater)), startIndex_2, endIndex_2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without a movement method, taps on the text would not reach the spans.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(span);
    }
}
