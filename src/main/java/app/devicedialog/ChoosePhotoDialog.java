/*
 * Shows a photo source picker anchored to the bottom of the screen and reports the choice through
 * the listener field, which may stay null. onCreateDialog inflates the layout and checks that five
 * required views exist. It then wires the cancel, take-photo and album taps to
 * ChoosePhotoClickListener with indices 0, 1 and 2, and builds a dimmed AlertDialog. onStart then
 * makes the window transparent and stretches it across the bottom of the screen.
 */
package app.devicedialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.velbevan.audio.R;
import views.ViewFinder;

/**
 * 文件：选择照片弹窗
 */
public class ChoosePhotoDialog extends DialogFragment {
    public static final int NO_OPTION = 0;
    /**
     * Receives the chosen source; when it is null, every option only dismisses the dialog.
     */
    public ChoosePhotoCallback listener;

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View root = requireActivity().getLayoutInflater().inflate(R.layout.dialog_choose_photo, null, false);
        // 当前查找的控件 ID，缺失时用于异常信息
        int missingId = R.id.tv_cancel;
        // missingId is updated before each lookup, so the exception names whichever view is
        // absent: with the cancel and album views present but tv_photo absent, the message ends
        // with the resource name of tv_photo.
        TextView cancelView = (TextView) ViewFinder.findChildViewById(root, R.id.tv_cancel);
        if (cancelView != null) {
            missingId = R.id.tv_choose_photo;
            TextView choosePhotoView = (TextView) ViewFinder.findChildViewById(root, R.id.tv_choose_photo);
            if (choosePhotoView != null) {
                missingId = R.id.tv_photo;
                TextView photoView = (TextView) ViewFinder.findChildViewById(root, R.id.tv_photo);
                if (photoView != null) {
                    missingId = R.id.view_line;
                    View lineView = ViewFinder.findChildViewById(root, R.id.view_line);
                    if (lineView != null) {
                        missingId = R.id.view_line2;
                        View line2View = ViewFinder.findChildViewById(root, R.id.view_line2);
                        if (line2View != null) {
                            androidx.appcompat.widget.v_2 binding = new androidx.appcompat.widget.v_2((ShapeConstraintLayout) root,
                                    cancelView, choosePhotoView, photoView, lineView, line2View, 8);

                            // 取消
                            ((TextView) binding.c).setOnClickListener(new ChoosePhotoClickListener(this, 0));
                            // 拍照
                            ((TextView) binding.e).setOnClickListener(new ChoosePhotoClickListener(this, 1));
                            // 从相册中选择
                            choosePhotoView.setOnClickListener(new ChoosePhotoClickListener(this, 2));

                            builder.setView((ShapeConstraintLayout) binding.b);
                            Dialog dialog = builder.create();
                            // An outside tap cancels the dialog without running any
                            // ChoosePhotoClickListener, so the listener is not called.
                            dialog.setCanceledOnTouchOutside(true);
                            // 设置背景透明度
                            dialog.getWindow().setDimAmount(0.4f);
                            return dialog;
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name; this point is reached only when
        // one of the five lookups returned null.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after super.onStart, which shows the dialog, so the settings below apply to the live
     * window; it returns early when the fragment has no dialog or the dialog has no window.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        //设置背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 屏幕宽度
        DisplayMetrics outMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // setAttributes pushes the edited parameters back, since changing lp alone does not update
        // the window; the window is then pinned to the bottom edge at full width, with a height
        // that fits its content.
        window.setAttributes(lp);
    }
}
