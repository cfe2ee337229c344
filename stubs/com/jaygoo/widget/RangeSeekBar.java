// Stands in for com.jaygoo.widget.RangeSeekBar (RangeSeekBar library, not served): a single-thumb
// bar between a minimum and a maximum in steps (rsb_max, rsb_steps of a layout); setProgress
// and a drag of the thumb tell the listener. Drawn as a line with a round thumb, grey when disabled.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velbevan.audio.R;

public class RangeSeekBar extends View {

    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    private float minProgress;
    private float maxProgress = 100f;
    private int steps;
    private OnRangeChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        maxProgress = a.getFloat(R.styleable.RangeSeekBar_rsb_max, maxProgress);
        steps = a.getInt(R.styleable.RangeSeekBar_rsb_steps, steps);
        a.recycle();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * No check that max is above min, and the current progress is not clamped to the new range;
     * the RangeSeekBar library throws an IllegalArgumentException when max is not greater than
     * min.
     */
    public void setRange(float min, float max) {
        minProgress = min;
        maxProgress = max;
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getSteps() {
        return steps;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setProgress(float value) {
        leftSeekBar.progress = Math.max(minProgress, Math.min(maxProgress, value));
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, false);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.round(32 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        float fraction = (leftSeekBar.progress - minProgress) / (maxProgress - minProgress);
        paint.setColor(isEnabled() ? 0xFF1E88E5 : 0xFFBDBDBD);
        paint.setStrokeWidth(r / 3);
        canvas.drawLine(r, r, getWidth() - r, r, paint);
        canvas.drawCircle(r + (getWidth() - 2 * r) * fraction, r, r * 0.8f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float r = getHeight() / 2f;
        float fraction = Math.max(0f, Math.min(1f, (event.getX() - r) / Math.max(1f, getWidth() - 2 * r)));
        // Only the left thumb moves, with no rsb_mode read and no snapping to steps; the library
        // can also run in range mode, where a touch moves whichever of the two thumbs is dragged.
        leftSeekBar.progress = minProgress + (maxProgress - minProgress) * fraction;
        int action = event.getActionMasked();
        if (listener != null) {
            if (action == MotionEvent.ACTION_DOWN) listener.onStartTrackingTouch(this, true);
            listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, true);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                listener.onStopTrackingTouch(this, true);
            }
        }
        invalidate();
        return true;
    }
}
