package camera.view;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

/**
 * Where the preview buffer's crop rect lands in the view: the latest transformation info of the
 * stream, its resolution and whether the camera faces the user.
 */
public final class PreviewTransformation {
    public Rect cropRect;
    public int rotationDegrees;
    public int targetRotation;
    public Size resolution;
    public boolean isFrontCamera;
    public boolean hasCameraTransform;
    public Matrix sensorToBufferTransform;

    /**
     * The matrix for a TextureView of the given size, whose texture is first stretched to the
     * view: the crop rect, turned by rotationDegrees, fills the view centred (cut at the longer
     * side) and is mirrored for a front camera. Identity until a transformation info arrived.
     */
    public final Matrix textureViewMatrix(int viewWidth, int viewHeight) {
        Matrix matrix = new Matrix();
        // Zero view sizes also return identity, which keeps the scale below from dividing by zero.
        if (this.resolution == null || this.cropRect == null || viewWidth <= 0 || viewHeight <= 0) {
            return matrix;
        }
        // View (stretched texture) to buffer coordinates.
        matrix.setScale((float) this.resolution.getWidth() / viewWidth, (float) this.resolution.getHeight() / viewHeight);
        // Buffer to the turned crop rect, centred on the origin.
        RectF crop = new RectF(this.cropRect);
        matrix.postTranslate(-crop.centerX(), -crop.centerY());
        matrix.postRotate(this.rotationDegrees);
        // Also covers 270 and negative turns: -90 % 180 is -90, not 0.
        boolean quarterTurn = this.rotationDegrees % 180 != 0;
        float cropWidth = quarterTurn ? crop.height() : crop.width();
        float cropHeight = quarterTurn ? crop.width() : crop.height();
        // The larger factor fills the view and cuts the other side. A 1000x1000 view with an
        // 800x600 crop and no turn gives max(1.25, 1.667) = 1.667.
        float scale = Math.max(viewWidth / cropWidth, viewHeight / cropHeight);
        // Negating x after the turn mirrors left and right on screen.
        matrix.postScale(this.isFrontCamera ? -scale : scale, scale);
        // Moves the crop, centred on the origin, to the view's centre.
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
        return matrix;
    }
}
