/*
 * Builds the checkbox label from the ml_number_register text. The ml_go_register phrase inside it
 * is marked with ActivationClickableSpan 2 and drawn in bg_button_color_1.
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

import activation.ActivationClickableSpan;

public class RegisterCheckBox extends AppCompatCheckBox {
    public RegisterCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        Context viewContext = getContext();
        String tip = viewContext.getString(R.string.ml_go_register);
        String past_tip = viewContext.getString(R.string.ml_number_register);

        // The phrase must occur in the full text, or indexOf gives -1 and setSpan rejects the
        // range. Only its first occurrence is marked.
        int startIndex = past_tip.indexOf(tip);
        int endIndex = startIndex + tip.length();

        SpannableString span = new SpannableString(past_tip);
        span.setSpan(new ActivationClickableSpan(2), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(viewContext.getColor(R.color.bg_button_color_1));
        span.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Needed so taps on the text are dispatched to the span instead of only toggling the box.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(span);
    }
}
