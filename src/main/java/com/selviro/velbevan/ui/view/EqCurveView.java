/*
 * Draws a ten-band equalizer curve with a gradient fill beneath it. Each band value is on a 0–100
 * scale and starts at 50. onSizeChanged spaces the ten x positions evenly inside a 12 dp margin on
 * each side and rebuilds the gradient. onDraw turns the values into heights, joins them with cubic
 * segments and fills down to the bottom edge. setEqValues replaces all ten values at once and
 * redraws.
 */
package com.selviro.velbevan.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velbevan.audio.R;

import curve.CurveInterpolator;

public class EqCurveView extends View {
    /**
     * Band levels, where 0 sits at the baseline and 100 sits a full usable height above it.
     */
    public final float[] values = new float[10];
    /**
     * All zero until the first size change. onDraw uses a zero first entry to detect this.
     */
    public final float[] xPositions = new float[10];
    public Paint linePaint;
    public Paint fillPaint;
    public Path curvePath;
    public Path fillPath;
    public int startColor = 0xFF789262;
    public int endColor = 0xFFFFFFFF;

    public EqCurveView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int bg_button_color_1 = ContextCompat.getColor(getContext(), R.color.bg_button_color_1);
        linePaint.setColor(bg_button_color_1);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        curvePath = new Path();
        fillPath = new Path();

        // 初始化默认值
        for (int i = 0; i < 10; i++) {
            values[i] = 50;
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0) {
            // Example: at density 2 the margin is 24 px, so for w 1000 the step is (1000 − 48) / 9
            // ≈ 105.8 px.
            float margin = dpToPx(24) / 2f;
            float step = (w - margin - margin) / 9f;
            for (int i = 0; i < 10; i++) {
                xPositions[i] = i * step + margin;
            }
        }

        // 渐变色
        LinearGradient gradient = new LinearGradient(
                0, 0, 0, h,
                startColor,
                endColor,
                Shader.TileMode.CLAMP);
        fillPaint.setShader(gradient);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        // The margin keeps the first x above zero once positions are set, so a zero here means
        // there is no width yet.
        if (h <= 0 || xPositions[0] == 0) return;

        curvePath.reset();
        fillPath.reset();

        // The vertical scale comes from a fixed 284 dp, not the view's height. Example: at density
        // 1 the usable height is 264 px and baseY is h − 15, so a value of 50 sits 132 px above
        // it.
        float totalHeight = dpToPx(284);
        float padding = dpToPx(10);
        float bottomMargin = dpToPx(5);
        float usableHeight = totalHeight - 2 * padding;
        float baseY = h - bottomMargin - padding;

        float[] yPositions = new float[10];
        for (int i = 0; i < 10; i++) {
            yPositions[i] = baseY - values[i] / 100f * usableHeight;
        }

        curvePath.moveTo(xPositions[0], yPositions[0]);
        for (int i = 0; i < 9; i++) {
            float x0 = xPositions[i];
            float y0 = yPositions[i];
            float x1 = xPositions[i + 1];
            float y1 = yPositions[i + 1];

            // 两个控制点共用两点的水平中点
            float controlX = CurveInterpolator.interpolate(x1, x0, 0.5f, x0);

            // Both control points share one x and keep the end heights, so the curve is horizontal
            // at every band point.
            curvePath.cubicTo(
                    controlX, y0,
                    controlX, y1,
                    x1, y1);
        }

        // The fill takes the curve, then drops to the bottom edge and runs back under it.
        fillPath.addPath(curvePath);
        fillPath.lineTo(xPositions[9], h);
        fillPath.lineTo(xPositions[0], h);
        fillPath.close();

        // The fill is drawn first so the line stays on top.
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(curvePath, linePaint);
    }

    public final float dpToPx(float dp) {
        // Plain multiplication by density with no rounding, unlike the int pixel sizes some
        // callers use.
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    public void setEqValues(float[] newValues) {
        // A null array or one without exactly ten entries is ignored, with no redraw.
        if (newValues != null && newValues.length == 10) {
            // The values are copied, so the caller may reuse its array afterwards.
            System.arraycopy(newValues, 0, this.values, 0, 10);
            invalidate(); // 重绘
        }
    }
}
