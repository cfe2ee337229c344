package com.selviro.velbevan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

import app.zoom.ZoomConfig;

public class DiffusionAnimationView extends View {
    // 控制动画是否正在运行的标志位
    public boolean running = false;

    // 动画进度，0.0~1.0
    public float progress = 0f;

    // 动画对象，负责生成 0~1 的渐变数值
    public ValueAnimator animator;

    // 中心圆画笔
    public Paint centerPaint;

    // 扩散圆圈画笔
    public Paint ringPaint;

    /**
     * Unused by the code shown.
     */
    public static final int ZERO = 0;

    // 动画中存储所有扩散圈信息的列表
    public ArrayList<ZoomConfig> ripples;

    public DiffusionAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 初始化中心圆画笔
        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);        // 抗锯齿
        centerPaint.setColor(Color.parseColor("#789262")); // 中心颜色
        centerPaint.setStyle(Paint.Style.FILL);

        // 初始化扩散圈画笔
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        ringPaint.setStrokeWidth(1f);

        // 初始化扩散圈列表
        ripples = new ArrayList<>();
    }

    public final void startAnimation() {
        // 防止重复启动
        if (running) return;
        running = true;

        // 清空旧数据
        ripples.clear();
        progress = 0f;

        // 初始化第一个扩散圈

        ripples.add(new ZoomConfig(Color.parseColor("#80" + "789262")));

        // 创建动画：从 0 到 1
        animator = ValueAnimator.ofFloat(0f, 1f);
        // The animation repeats until stop() cancels it, so it keeps redrawing until then or until
        // the view goes away.
        animator.setDuration(120); // 一次循环时间 120ms
        animator.setInterpolator(new LinearInterpolator()); // 线性变化
        animator.setRepeatCount(ValueAnimator.INFINITE);    // 无限重复

        // 每一帧回调更新 UI
        animator.addUpdateListener(animation -> {
            // progress is stored but never read in onDraw, so only the invalidation has a visible
            // effect.
            progress = (float) animation.getAnimatedValue(); // 当前进度 0~1

            invalidate(); // 通知系统重新绘制
        });

        // 动画结束监听
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

        // 启动动画
        animator.start();
    }

    /**
     * Stops the diffusion: cancels the animator, clears the rings and redraws, so the view is idle
     * and empty until startAnimation runs again.
     */
    public final void stop() {
        if (animator != null) animator.cancel();
        running = false;
        ripples.clear();
        progress = 0f;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int cx = getWidth() / 2;   // 视图中心 X 坐标
        int cy = getHeight() / 2;  // 视图中心 Y 坐标

        // 画中心圆（深绿色）
        canvas.drawCircle(cx, cy, 100, centerPaint);

        // 画扩散圈
        for (int i = 0; i < ripples.size(); i++) {
            ZoomConfig dc = ripples.get(i);

            // The ring color comes from maxSize and its radius from scale.
            ringPaint.setColor(dc.maxSize);         // 设置带透明度的颜色
            canvas.drawCircle(cx, cy, dc.scale, ringPaint); // 绘制扩散圈
        }
    }
}
