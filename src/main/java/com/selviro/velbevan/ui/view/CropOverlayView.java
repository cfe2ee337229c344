/*
 * Draws the crop frame over the image view: a faint veil outside a rectangle, a white border, and
 * a rule-of-thirds grid. The rectangle is set on each size change. It is inset handleSize (25 dp)
 * from each side, is half the view's height, and is centred vertically. It stays null until the
 * first non-zero size, and getCropRect hands it out.
 */
package com.selviro.velbevan.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selviro.lib.util.DisplayUtil;

/**
 * 遮罩层
 */
public class CropOverlayView extends View {
    /**
     * Null until the view has a size, and onDraw draws nothing while it is null.
     */
    public RectF cropRect;
    public Paint overlayPaint;
    public Paint borderPaint;
    public Paint gridPaint;
    /**
     * Here this is used only as the left and right inset of the frame.
     */
    public float handleSize;

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setColor(0x20FFFFFF); // 半透明白色
        overlayPaint.setStyle(Paint.Style.FILL);
        // SRC_OVER is normal alpha blending, so the veil tints the image rather than replacing it.
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DisplayUtil.dpToPx(getContext(), 2f));

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(0x66FFFFFF); // 半透明白色
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(DisplayUtil.dpToPx(getContext(), 1f));

        handleSize = DisplayUtil.dpToPx(getContext(), 25f);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // 计算裁剪框位置（垂直居中，高度为视图的一半）
            float cropHeight = h / 2f;
            float top = (h - cropHeight) / 2f;

            // The right edge works out to w minus handleSize, so the insets are equal. Example: w
            // 1080, h 1920 and handleSize 75 give (75, 480, 1005, 1440).
            cropRect = new RectF(
                    handleSize,
                    top,
                    w - handleSize * 2 + handleSize,
                    top + cropHeight);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (cropRect == null) return;

        // 创建裁剪框外的区域
        Path path = new Path();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);

        // 从总区域中减去裁剪框区域
        Path cropPath = new Path();
        cropPath.addRect(cropRect, Path.Direction.CW);
        cropPath.setFillType(Path.FillType.WINDING);

        // Subtracting the frame leaves a full-view shape with a hole, so only the outside is
        // veiled.
        path.op(cropPath, Path.Op.DIFFERENCE);

        // 绘制外部区域的半透明遮罩
        canvas.drawPath(path, overlayPaint);

        // 绘制裁剪框边框
        canvas.drawRect(cropRect, borderPaint);

        // 绘制三等分网格线
        float width = cropRect.width();
        float height = cropRect.height();

        // 垂直线
        canvas.drawLine(cropRect.left + width / 3, cropRect.top,
                cropRect.left + width / 3, cropRect.bottom, gridPaint);
        canvas.drawLine(cropRect.left + width / 3 * 2, cropRect.top,
                cropRect.left + width / 3 * 2, cropRect.bottom, gridPaint);

        // 水平线
        canvas.drawLine(cropRect.left, cropRect.top + height / 3,
                cropRect.right, cropRect.top + height / 3, gridPaint);
        canvas.drawLine(cropRect.left, cropRect.top + height / 3 * 2,
                cropRect.right, cropRect.top + height / 3 * 2, gridPaint);
    }

    public RectF getCropRect() {
        return cropRect;
    }
}
