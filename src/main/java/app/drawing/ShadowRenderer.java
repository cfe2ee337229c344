/*
 * Holds the paints, path and three alpha shades of one base color used to draw a shadow. The
 * constructor sets black as the base color and builds a dithered fill paint plus a copy of it.
 * setBaseColor derives the three shades and puts the strongest on fillPaint.
 */
package app.drawing;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {
    public static final int[] sweepColors = new int[3];
    public static final float[] sweepPositions = {0.0f, 0.5f, 1.0f};
    public static final int[] radialColors = new int[4];
    public static final float[] radialPositions = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Paint blurPaint;
    public final Paint blurPaintCopy;
    public final Paint clearPaint;
    public final Paint fillPaint;
    public final Path path;
    public int primaryColor;
    public int secondaryColor;
    public int tertiaryColor;

    public ShadowRenderer() {
        this.path = new Path();
        this.clearPaint = new Paint();
        this.fillPaint = new Paint();
        // opaque black
        setBaseColor(-16777216);
        this.clearPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG. The style is set before blurPaintCopy is made, so the copy
        // fills too.
        Paint paint = new Paint(4);
        this.blurPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.blurPaintCopy = new Paint(this.blurPaint);
    }

    public final void setBaseColor(int color) {
        // Alpha values 68, 20 and 0 out of 255. Black gives 0x44000000, 0x14000000 and fully
        // transparent.
        this.primaryColor = ColorUtils.setAlphaComponent(color, 68);
        this.secondaryColor = ColorUtils.setAlphaComponent(color, 20);
        this.tertiaryColor = ColorUtils.setAlphaComponent(color, 0);
        this.fillPaint.setColor(this.primaryColor);
    }
}
