package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import shape.OutlineDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView shapeView;
    public final Rect outlineRect = new Rect();

    public ShapeOutlineProvider(ShapeableImageView view) {
        this.shapeView = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView imageView = this.shapeView;
        // When i is null nothing is written, so the outline keeps whatever state the caller passed
        // in.
        if (imageView.i == null) {
            return;
        }
        // h is built from i on first use and reused by every later call.
        if (imageView.h == null) {
            imageView.h = new OutlineDrawable(imageView.i);
        }
        RectF bounds = imageView.b;
        // setBounds takes whole pixels, so the float bounds are rounded into one reused Rect
        // rather than a new Rect per call.
        bounds.round(this.outlineRect);
        imageView.h.setBounds(this.outlineRect);
        imageView.h.getOutline(outline);
    }
}
