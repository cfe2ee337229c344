// Stands in for com.hjq.shape.builder.ShapeDrawableBuilder (ShapeView library, not served): keeps a
// solid colour and draws it as the view's background, keeping the corner radius it already had.
package com.hjq.shape.builder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ShapeDrawableBuilder {

    private final View view;
    private int solidColor;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        this.solidColor = color;
        return this;
    }

    public int getSolidColor() {
        return solidColor;
    }

    /** Sets a plain shape of the solid colour as the background of the view. */
    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        Drawable old = view.getBackground();
        if (old instanceof GradientDrawable) {
            drawable.setCornerRadius(((GradientDrawable) old).getCornerRadius());
        }
        drawable.setColor(solidColor);
        view.setBackground(drawable);
    }
}
