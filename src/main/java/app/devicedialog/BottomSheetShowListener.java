/*
 * Makes the bottom sheet frame of a BottomSheetDialog transparent when the dialog is shown, so
 * that only the content's own background is drawn.
 */
package app.devicedialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.velbevan.audio.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog bottomSheetDialog;

    public BottomSheetShowListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int n = DevicePreviewBottomDialogFragment.DEFAULT_FLAG;
        View sheetView = (FrameLayout) this.bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        // When the dialog has no design_bottom_sheet frame, the listener does nothing and the
        // default sheet background stays in place.
        if (sheetView == null) return;
        // 设置背景透明
        sheetView.setBackground(new ColorDrawable(Color.TRANSPARENT));
    }
}
