// Stands in for com.daasuu.bl.BubbleLayout (BubbleLayout library, not served): a FrameLayout that
// keeps the arrow direction and position; it draws no arrow.
package com.daasuu.bl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    private ArrowDirection arrowDirection = ArrowDirection.LEFT;
    private float arrowPosition;

    public BubbleLayout(Context context) {
        super(context);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleLayout setArrowDirection(ArrowDirection direction) {
        arrowDirection = direction;
        invalidate();
        return this;
    }

    public ArrowDirection getArrowDirection() {
        return arrowDirection;
    }

    public BubbleLayout setArrowPosition(float position) {
        arrowPosition = position;
        invalidate();
        return this;
    }

    public float getArrowPosition() {
        return arrowPosition;
    }
}
