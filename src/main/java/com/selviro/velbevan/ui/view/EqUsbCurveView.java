/*
 * Draws a five-point equalizer curve as a smooth line over a gradient-filled area, with five ticks
 * and frequency labels underneath. onSizeChanged fills freqPositions (evenly spaced, or log-spaced
 * from freqHz when logScale is set) and rebuilds the vertical gradient on fillPaint. onDraw maps
 * each 0–100 value in eqValues to a height, sorts the points by x and adds a mid-height anchor at
 * each edge. It then joins the points with cubic segments and draws the fill before the line.
 * setEqValues copies new values in and requests a redraw, reusing positions from the last size
 * change.
 */
package com.selviro.velbevan.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import res.ResColorUtil;

import com.velbevan.audio.R;

/**
 * USB EQ 曲线视图：5 个频段 20Hz/100Hz/1kHz/10kHz/20kHz。
 *
 * <p>设计横轴留左/右各 10dp 内边距，避免首尾控制点贴边导致的裁切。</p>
 */
public class EqUsbCurveView extends View {

    /**
     * 坐标轴下方频率文字
     */
    public static final String[] FREQ_LABELS = {"20", "100", "1K", "10K", "20K"};

    /**
     * 线条画笔
     */
    public final Paint curvePaint;

    /**
     * 填充画笔
     */
    public final Paint fillPaint;

    /**
     * 线条路径
     */
    public final Path curvePath = new Path();

    /**
     * 填充路径
     */
    public final Path fillPath = new Path();

    /**
     * 5 段 EQ 值（每个值 0~100）
     */
    public final float[] eqValues = new float[5];

    /**
     * 5 个频点的横坐标（像素），由普通模式或对数模式计算
     */
    public final float[] freqPositions = new float[5];

    /**
     * 渐变色起始（上）
     */
    public final int startColor = Color.parseColor("#789262");

    /**
     * 渐变色结束（下）
     */
    public final int endColor = Color.WHITE;

    /**
     * 坐标轴文字画笔。
     */
    public final Paint textPaint;

    /**
     * 坐标轴线画笔。
     */
    public final Paint gridPaint;

    /**
     * 对数模式使用的 5 段频率（Hz）
     */
    public final int[] freqHz = new int[5];

    /**
     * 显示模式：true=按 20~20K 对数坐标显示；false=普通 5 等分显示。
     */
    public boolean logScale = false;

    /**
     * Builds the four paints, using dp-scaled sizes for text and grid. fillPaint gets no shader
     * here; its gradient is set in onSizeChanged once the height is known.
     */
    public EqUsbCurveView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curvePaint.setColor(ResColorUtil.getColor(context, R.color.bg_button_color_1));
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(4f);
        curvePaint.setStrokeCap(Paint.Cap.ROUND);
        curvePaint.setStrokeJoin(Paint.Join.ROUND);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int hintTextColor = ResColorUtil.getColor(context, R.color.hint_text_color);
        textPaint.setColor(hintTextColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dpToPx(10f));

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(hintTextColor);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(dpToPx(1f));

        // Every value starts at 50, the same mid-height as the edge anchors in onDraw, so the
        // curve is a flat line until setEqValues is called.
        for (int i = 0; i < 5; i++) {
            eqValues[i] = 50f;
        }
    }

    /**
     * 根据视图宽度计算普通模式下的 5 个频点等分位置。
     *
     * @param w 视图宽度（像素）
     */
    public final void setLinearPositions(int w) {
        // A non-positive width leaves the previous positions untouched.
        if (w <= 0) return;
        // Example at density 2 with w=400: margin 20, usable 360, step 90, giving positions 20,
        // 110, 200, 290 and 380.
        float margin = dpToPx(10f);
        float usable = w - margin * 2;
        // If the view is narrower than both margins, usable is forced to 1 so the points bunch up
        // near the left margin instead of running backwards.
        if (usable <= 0) usable = 1f;
        float step = usable / 4f;

        for (int i = 0; i < 5; i++) {
            freqPositions[i] = margin + step * i;
        }
    }

    /**
     * 根据视图宽度计算对数模式下的 5 个频点位置。
     *
     * @param w 视图宽度（像素）
     */
    public final void setLogPositions(int w) {
        if (w <= 0) return;

        float margin = dpToPx(10f);
        float usable = w - margin * 2;
        if (usable <= 0) usable = 1f;

        // The axis spans 20 Hz to 20 kHz, which is three decades in log10. The span check falls
        // back to even spacing only if that range were degenerate.
        float f0 = 20f;
        float f1 = 20000f;
        float log0 = (float) Math.log10(f0);
        float log1 = (float) Math.log10(f1);
        float span = log1 - log0;
        if (span <= 0.0001f) {
            setLinearPositions(w);
            return;
        }

        for (int i = 0; i < 5; i++) {
            int hz = freqHz[i];
            // Clamping each frequency to 20..20000 keeps log10 defined and t inside 0..1. For
            // example, 1000 Hz gives t = (3 − 1.301) / 3 ≈ 0.566, which is x ≈ 20 + 360 × 0.566 ≈
            // 224 with the margins above.
            if (hz < 20) hz = 20;
            if (hz > 20000) hz = 20000;
            float t = ((float) Math.log10(hz) - log0) / span; // 0..1
            if (t < 0f) t = 0f;
            if (t > 1f) t = 1f;
            freqPositions[i] = margin + usable * t;
        }
    }

    /**
     * 将 dp 转为 px。
     *
     * @param dp dp 数值
     * @return 对应像素值
     */
    public final float dpToPx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onDraw(Canvas c) {
        super.onDraw(c);

        int h = getHeight();
        int w = getWidth();
        if (h <= 0 || w <= 0) return;

        // Vertical layout: 8dp of padding on top, and 8dp plus an 18dp label strip below the plot.
        // At density 2 with h=200, this gives top 16, bottom 148 and usable 132.
        float padTop = dpToPx(8f);
        float labelAreaH = dpToPx(18f);
        float padBottom = padTop + labelAreaH;
        float bottom = h - padBottom;
        float top = padTop;
        float usable = bottom - top;
        if (usable <= 0) return;

        // ---- 5 点像素映射（按数值高度）----
        float[] yy = new float[5];
        for (int i = 0; i < 5; i++) {
            // Out-of-range values are clamped here rather than in setEqValues. A value of 75 maps
            // to y = 148 − 0.75 × 132 = 49 in the example above.
            float eqClamped = eqValues[i];
            if (eqClamped < 0f) eqClamped = 0f;
            if (eqClamped > 100f) eqClamped = 100f;
            yy[i] = bottom - (eqClamped / 100f) * usable;
        }

        // ---- 构建曲线路径（hard-left + hard-right padding）----
        curvePath.reset();
        fillPath.reset();

        //实际使用的频点位置
        float[] freqScr = freqPositions;
        float[] yScr = yy;
        // The copies let the sort reorder points without disturbing freqPositions. Each swap moves
        // x and y together so every pair stays matched.
        float[] xs = freqScr.clone();
        float[] ys = yScr.clone();

        // 简单排序（保证 X 单调上升）
        for (int i = 0; i < 4; i++) {
            int m = i;
            for (int j = i + 1; j < 5; j++) if (xs[j] < xs[m]) m = j;
            if (m != i) {
                float tx = xs[i];
                xs[i] = xs[m];
                xs[m] = tx;
                float ty = ys[i];
                ys[i] = ys[m];
                ys[m] = ty;
            }
        }

        float leftX = dpToPx(10f);
        float rightX = getWidth() - dpToPx(10f);

        // 首尾额外控制点，位于中线高度
        int n = 5;
        float[] ax = new float[n + 2];
        float[] ay = new float[n + 2];
        ax[0] = leftX;
        // Both anchors sit at the height of value 50 and 10dp in from each edge, so the curve
        // starts and ends at mid-height.
        ay[0] = bottom - (usable * 0.5f);
        for (int i = 0; i < n; i++) {
            ax[i + 1] = xs[i];
            ay[i + 1] = ys[i];
        }
        ax[n + 1] = rightX;
        ay[n + 1] = bottom - (usable * 0.5f);

        // 相邻点之间用三次贝塞尔连接，两个控制点都取两点横向中点
        curvePath.moveTo(ax[0], ay[0]);

        // Seven points give six segments. Both control points share the horizontal midpoint, one
        // at the start height and one at the end height, so every point has a flat tangent. For
        // example, (20,82) to (110,49) becomes cubicTo(65,82, 65,49, 110,49).
        for (int i = 0; i < n + 1; i++) {
            float x1 = ax[i], y1 = ay[i];
            float x2 = ax[i + 1], y2 = ay[i + 1];
            float cx = x1 + (x2 - x1) * 0.5f;
            curvePath.cubicTo(cx, y1, cx, y2, x2, y2);
        }

        // ---- 填充 ----
        fillPath.addPath(curvePath);
        // Drops from the right anchor to the baseline and returns to the left anchor, closing the
        // area under the curve for the gradient.
        fillPath.lineTo(ax[n + 1], bottom);
        fillPath.lineTo(ax[0], bottom);
        fillPath.close();

        // Filling first keeps the stroked line on top of the shaded area.
        c.drawPath(fillPath, fillPaint);
        c.drawPath(curvePath, curvePaint);

        // ---- 坐标刻度 ----
        float tickStartX = dpToPx(10f);
        float tickEndX = w - dpToPx(10f);
        // Ticks are spaced evenly between the same 10dp insets used for linear positions. Labels
        // are centred on each tick, with the baseline raised by the font descent so the text ends
        // at the bottom of the label strip.
        if (tickEndX > tickStartX) {
            float tickStep = (tickEndX - tickStartX) / 4f;
            float tickTop = bottom;
            float tickBottom = bottom + dpToPx(4f);
            float labelY = bottom + labelAreaH - textPaint.getFontMetrics().descent;

            for (int i = 0; i < 5; i++) {
                float x = tickStartX + tickStep * i;
                c.drawLine(x, tickTop, x, tickBottom, gridPaint);
                c.drawText(FREQ_LABELS[i], x, labelY, textPaint);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 按显示模式计算频点位置
        if (logScale) {
            // Positions are recomputed only here, so a change to logScale or freqHz shows up after
            // the next size change.
            setLogPositions(w);
        } else {
            setLinearPositions(w);
        }

        // 渐变填充（两色）
        LinearGradient sg = new LinearGradient(
                0, 0, 0, h,
                startColor, endColor,
                Shader.TileMode.CLAMP
        );
        fillPaint.setShader(sg);
        invalidate();
    }

    /**
     * 设置 5 段 EQ 曲线值。
     *
     * @param newEq 长度为 5 的浮点数组，范围 0~100
     */
    public void setEqValues(float[] newEq) {
        // A null array or any length other than 5 is ignored silently. Accepted values are copied,
        // so later changes to the caller's array have no effect.
        if (newEq == null || newEq.length != 5) return;
        System.arraycopy(newEq, 0, eqValues, 0, 5);
        // Clearing logScale only decides which layout onSizeChanged picks next time. The current
        // freqPositions are left as they are.
        logScale = false;
        invalidate();
    }
}
