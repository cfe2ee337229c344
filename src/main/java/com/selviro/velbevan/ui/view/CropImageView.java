/*
 * Shows an image through a matrix that the user moves with one finger and either pinches to scale
 * or twists to rotate with two, depending on allowRotation. updateMatrix rebuilds the matrix from
 * scale and rotation about the view centre. One-finger panning instead post-translates the same
 * matrix, so the next rebuild drops the pan. A layout change resets the image to a fit-to-view
 * scale with no rotation. getCroppedImage renders the view and cuts out the band that
 * CropOverlayView frames.
 */
package com.selviro.velbevan.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.selviro.lib.util.DisplayUtil;

public class CropImageView extends AppCompatImageView {

    /**
     * Shared by updateMatrix, which resets it, and by panning, which adds to it.
     */
    public final Matrix matrix = new Matrix();
    /**
     * Two-finger moves and setScale clamp this to 0.5–5. The fit scale set in onLayout is not
     * clamped.
     */
    public float scale = 1f;
    public float rotation = 0f;
    /**
     * Last one-finger touch point, used to turn each move into a delta.
     */
    public float lastX, lastY;
    public float lastAngle = 0f;
    /**
     * A value of 0 means there is no pinch baseline yet, so the next move skips scaling.
     */
    public float lastDistance = 0f;
    public boolean allowRotation = false;

    public CropImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setScaleType(ScaleType.MATRIX);
    }

    public void setScale(float scale) {
        // Example: setScale(7) stores 5, and setScale(0.2) stores 0.5.
        this.scale = Math.max(0.5f, Math.min(scale, 5f));
        updateMatrix();
    }

    public float getScale() {
        return scale;
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
        updateMatrix();
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    public void setAllowRotation(boolean allow) {
        this.allowRotation = allow;
    }

    /**
     * The image as shown, cut to the frame CropOverlayView draws over this view (25 dp side
     * margins, half the height, centred); null while there is no image or size.
     */
    public Bitmap getCroppedImage() {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) return null;
        // Draws the whole view, including the current matrix, into an off-screen bitmap of view
        // size.
        Bitmap full = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(full));
        int margin = DisplayUtil.dpToPx(getContext(), 25f);
        // Example: a 1080×1920 view, with dpToPx(25) giving 75, yields x 75, y 480, width 930 and
        // height 960.
        return Bitmap.createBitmap(full, margin, getHeight() / 4, getWidth() - 2 * margin, getHeight() / 2);
    }

    /**
     * 更新图片变换矩阵：平移 + 缩放 + 旋转
     */
    public final void updateMatrix() {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) return;

        matrix.reset();
        float imageWidth = getDrawable().getIntrinsicWidth();
        float imageHeight = getDrawable().getIntrinsicHeight();
        float viewWidth = getWidth();
        float viewHeight = getHeight();

        if (imageWidth <= 0 || imageHeight <= 0) return;

        // Moving the image centre to the origin first makes scale and rotation pivot on that
        // centre. Example: a 400×300 image at scale 2 in a 1000×800 view has its top-left corner
        // at (-200,-150), then (-400,-300), then (100,100).
        matrix.postTranslate(-imageWidth / 2f, -imageHeight / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);

        setImageMatrix(matrix);
        invalidate();
    }


    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // changed is true only when the view's bounds moved or resized, so an ordinary relayout
        // keeps the user's zoom and rotation.
        if (changed && getWidth() > 0 && getHeight() > 0 && getDrawable() != null) {
            float imageWidth = getDrawable().getIntrinsicWidth();
            float imageHeight = getDrawable().getIntrinsicHeight();
            float viewWidth = getWidth();
            float viewHeight = getHeight();

            if (imageWidth <= 0 || imageHeight <= 0) return;

            // Example: a 2000×1000 image in a 1000×800 view gives 0.5 and 0.8, and the smaller
            // value, 0.5, fits the whole image.
            float scaleX = viewWidth / imageWidth;
            float scaleY = viewHeight / imageHeight;

            // 初始缩放为适应容器
            scale = Math.min(scaleX, scaleY);
            rotation = 0f;

            updateMatrix();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // 组件宽高变化时也更新 Matrix
            updateMatrix();
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Events with any other pointer count are still consumed but change nothing.
        int pointerCount = event.getPointerCount();

        if (pointerCount == 2) {
            // 双指：缩放 & 旋转
            float x0 = event.getX(0), y0 = event.getY(0);
            float x1 = event.getX(1), y1 = event.getY(1);

            float midX = (x0 + x1) / 2f;
            float midY = (y0 + y1) / 2f;

            float distance = (float) Math.sqrt(Math.pow(x1 - x0, 2) + Math.pow(y1 - y0, 2));
            float angle = (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // The second finger sets the baseline that later moves compare against.
                case MotionEvent.ACTION_POINTER_DOWN -> {
                    lastDistance = distance;
                    lastAngle = angle;
                }
                case MotionEvent.ACTION_MOVE -> {
                    if (allowRotation) {
                        float deltaAngle = angle - lastAngle;
                        rotation += deltaAngle;
                    } else {
                        if (lastDistance > 0) {
                            // Example: fingers spreading from 200 px apart to 300 px apart
                            // multiply scale by 1.5.
                            scale *= distance / lastDistance;
                            scale = Math.max(0.5f, Math.min(scale, 5f));
                        }
                    }

                    // 应用缩放、旋转变换
                    if (getDrawable() != null && getWidth() != 0 && getHeight() != 0) {
                        // The matrix is rebuilt about the view centre, which discards
                        // any earlier one-finger panning.
                        updateMatrix();
                    }
                    // The baseline advances on every move, so each change is measured from the
                    // previous event.
                    lastDistance = distance;
                    lastAngle = angle;
                }
                case MotionEvent.ACTION_POINTER_UP -> {
                    lastDistance = 0;
                    lastAngle = 0;
                    // The event still lists the lifting finger. The other finger's position
                    // becomes the pan anchor, so the image does not jump when one-finger moves
                    // resume.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(remaining);
                    lastY = event.getY(remaining);
                }
            }
        } else if (pointerCount == 1) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN -> {
                    lastX = event.getX();
                    lastY = event.getY();
                }
                case MotionEvent.ACTION_MOVE -> {
                    // The delta is added onto the current matrix, so pans accumulate until
                    // updateMatrix next rebuilds it.
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;

                    // 平移后直接 set，无需额外调用 invalidate()
                    matrix.postTranslate(dx, dy);
                    setImageMatrix(matrix);

                    lastX = event.getX();
                    lastY = event.getY();
                }
            }
        }

        // Returning true claims the whole gesture, so later move and pointer events reach this
        // view.
        return true;
    }

}
