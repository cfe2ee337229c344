package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView shapeView;
    public final Rect outlineRect = new Rect();

    /** Drawable of the view's shape, made on first use; it gives the outline its shape. */
    public MaterialShapeDrawable shadowDrawable;

    public ShapeOutlineProvider(ShapeableImageView view) {
        this.shapeView = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView imageView = this.shapeView;
        // When the view has no shape model nothing is written, so the outline keeps whatever state the caller passed
        // in.
        if (imageView.getShapeAppearanceModel() == null) {
            return;
        }
        // shadowDrawable is built from the shape model on first use and reused by every later call.
        if (shadowDrawable == null) {
            shadowDrawable = new MaterialShapeDrawable(imageView.getShapeAppearanceModel());
        }
        // The view's content area, inside its padding.
        RectF bounds = new RectF(imageView.getPaddingLeft(), imageView.getPaddingTop(),
                imageView.getWidth() - imageView.getPaddingRight(), imageView.getHeight() - imageView.getPaddingBottom());
        // setBounds takes whole pixels, so the float bounds are rounded into one reused Rect
        // rather than a new Rect per call.
        bounds.round(this.outlineRect);
        shadowDrawable.setBounds(this.outlineRect);
        shadowDrawable.getOutline(outline);
    }
}
