// Stands in for com.king.view.viewfinderview.ViewfinderView (the ViewfinderView library, not
// served), which zxing-lite's scan layout inflates and BarcodeCameraScanActivity holds in a field.
package com.king.view.viewfinderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame overlay drawn over the camera preview; here a plain view that draws nothing.
 */
public class ViewfinderView extends View {

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
