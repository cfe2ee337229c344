/*
 * Check box whose label is the activation agreement tip. The agreement phrase inside that tip is
 * made clickable and tinted in the primary color, and LinkMovementMethod passes taps on to the
 * clickable span.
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

import activation.ActivationClickableSpan;

/**
 * 激活设备使用协议复选框
 */
public class ActivationAgreementCheckBox extends AppCompatCheckBox {

    public ActivationAgreementCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        final Context context1 = getContext();
        String subText = context1.getString(R.string.activation_agreement_span);
        String text = context1.getString(R.string.activation_agreement_tip);
        // The tip string must contain the span string; otherwise indexOf gives -1 and setSpan
        // rejects the negative start.
        int subStart = text.indexOf(subText);
        int subEnd = subStart + subText.length();
        SpannableString ss = new SpannableString(text);
        // Both spans cover the same range, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge outside them.
        ss.setSpan(new ActivationClickableSpan(0), subStart, subEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(context1.getColor(R.color.ai_primary_color)), subStart, subEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(ss);
    }
}
