// Stands in for com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout (AndroidPicker, not
// served): a horizontal row of wheels; the look settings are passed to every WheelView child.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public abstract class BaseWheelLayout extends LinearLayout {

    /**
     * These flags and the curtain, count and colour settings are only stored and never reach the
     * wheels, while the library's layout passes them to each wheel.
     */
    protected boolean indicatorEnabled = true;
    protected boolean curtainEnabled;
    protected boolean atmosphericEnabled;
    protected int curtainColor;
    protected int curtainCorner;
    protected float curtainRadius;
    protected int visibleItemCount = 5;
    protected int selectedTextColor;

    public BaseWheelLayout(Context context) {
        this(context, null);
    }

    public BaseWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
    }

    public void setAtmosphericEnabled(boolean enabled) {
        atmosphericEnabled = enabled;
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
    }

    public void setCurtainCorner(int corner) {
        curtainCorner = corner;
    }

    public void setCurtainRadius(float radius) {
        curtainRadius = radius;
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
    }

    public void setSelectedTextBold(boolean bold) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof WheelView) {
                ((WheelView) child).setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }

    /** The stand-in shows only the selected item, so it takes the selected colour. */
    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof WheelView) {
                ((WheelView) child).setTextColor(color);
            }
        }
    }

    public void setTextColor(int color) {
        if (selectedTextColor == 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof WheelView) {
                    ((WheelView) child).setTextColor(color);
                }
            }
        }
    }

    public void setSelectedTextSize(float px) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof WheelView) {
                ((WheelView) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
            }
        }
    }

    /**
     * Empty body: the size is ignored, while the library sets it on its wheels' items.
     */
    public void setTextSize(float px) {
    }

    protected static LayoutParams weighted() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
    }
}
