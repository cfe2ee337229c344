// Stand-in for Material Components' SideSheetBehavior (material 1.8+, whose resources Debian's
// aapt 1 cannot link; the build uses material 1.4.0). Holds the sheet state the code sets.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    private int state = 5;

    /**
     * Only stores the value and moves no view, unlike Material's setState, which settles the sheet
     * to that state.
     */
    public void setState(int state) {
        this.state = state;
    }
}
