/*
 * Check box for the login agreement tip. The privacy policy phrase and the user agreement phrase
 * each become a clickable span, built with 0 and 1 respectively, and both are tinted in the
 * primary color. LinkMovementMethod is set so that taps on those ranges reach their spans.
 */
package com.selviro.ai.ui.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.velbevan.audio.R;

import span.AgreementClickableSpan;

/**
 * 协议复选框
 */
public class AgreementCheckBox extends AppCompatCheckBox {

    public AgreementCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        final Context context1 = getContext();
        String subText1 = context1.getString(R.string.ai_privacy_policy);
        String subText2 = context1.getString(R.string.ai_user_agreement);
        String text = context1.getString(R.string.ai_login_agree_tip);

        // Only the first occurrence of each phrase is linked. Each phrase must appear in the tip,
        // or its -1 index makes setSpan throw.
        int subStart1 = text.indexOf(subText1);
        int subEnd1 = subStart1 + subText1.length();

        int subStart2 = text.indexOf(subText2);
        int subEnd2 = subStart2 + subText2.length();

        SpannableString ss = new SpannableString(text);
        // 0 goes with the privacy policy range and 1 with the user agreement range.
        ss.setSpan(new AgreementClickableSpan(0), subStart1, subEnd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AgreementClickableSpan(1), subStart2, subEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ForegroundColorSpan(context1.getColor(R.color.ai_primary_color)), subStart1, subEnd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(context1.getColor(R.color.ai_primary_color)), subStart2, subEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setMovementMethod(LinkMovementMethod.getInstance());
        setText(ss);
    }
}
