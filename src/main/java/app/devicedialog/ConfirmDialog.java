/*
 * Shows a two-button confirmation dialog on a CustomEqProfile layout. A tap on source reports
 * onConfirm and a tap on target reports onCancel through the callback field, each after
 * dismissing. The window is transparent and dims what is behind it by 0.4.
 */
package app.devicedialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.device2.CustomEqProfile;

/**
 * 文件：确认弹窗
 */
public class ConfirmDialog extends DialogFragment {
    public static final int NO_OPTION = 0;

    /**
     * When left null, both buttons just dismiss the dialog.
     */
    public ConfirmListener callback;

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        CustomEqProfile binding = CustomEqProfile.inflate(requireActivity().getLayoutInflater(), null);

        // Cancelling the dialog without a button tap calls neither onConfirm nor onCancel.
        builder.setView(binding.getRoot());

        ((TextView) binding.source).setOnClickListener(new ConfirmDialogClickListener(this, 0));
        ((TextView) binding.target).setOnClickListener(new ConfirmDialogClickListener(this, 1));

        Dialog dialog = builder.create();
        // 设置背景透明
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置背景透明度
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
