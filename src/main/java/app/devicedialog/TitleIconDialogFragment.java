/*
 * Confirm dialog whose header shows a title and an image loaded from imageUrl with Glide.
 * onCreateDialog checks the layout's views, fills the title and image, and wires both buttons to
 * TitleIconDialogClickListener, which closes the dialog and reports to callback. onDestroyView
 * clears callback, title and imageUrl so the instance can be set up and shown again.
 */
package app.devicedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.callback.CallbackDispatcher;
import views.ViewFinder;

import com.bumptech.glide.Glide;
import com.velbevan.audio.R;

public class TitleIconDialogFragment extends DialogFragment {
    public static final int DEFAULT_CODE = 0;
    /**
     * Image source handed to Glide as is; cleared to empty in onDestroyView.
     */
    public String imageUrl = "";
    public String title = "";

    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();

        View inflate = inflater.inflate(R.layout.dialog_common_title_icon, null, false);

        // Every required view must be present; the first missing one is reported by its id
        int missingId = R.id.iv_msg_icon;
        ImageView ivMsgIcon = (ImageView) ViewFinder.findChildViewById(inflate, R.id.iv_msg_icon);
        if (ivMsgIcon != null) {
            missingId = R.id.msg_header_container;
            if ((ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.msg_header_container) != null) {
                missingId = R.id.tv_cancel;
                TextView tvCancel = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_cancel);
                if (tvCancel != null) {
                    missingId = R.id.tv_msg;
                    // tv_msg, the header container and both lines are only checked for presence;
                    // no message text is set here, so tv_msg shows whatever the layout gives it.
                    if ((TextView) ViewFinder.findChildViewById(inflate, R.id.tv_msg) != null) {
                        missingId = R.id.tv_msg_title;
                        TextView tvMsgTitle = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_msg_title);
                        if (tvMsgTitle != null) {
                            missingId = R.id.tv_ok;
                            TextView tvOk = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_ok);
                            if (tvOk != null) {
                                missingId = R.id.view_height_line;
                                if (ViewFinder.findChildViewById(inflate, R.id.view_height_line) != null) {
                                    missingId = R.id.view_width_line;
                                    if (ViewFinder.findChildViewById(inflate, R.id.view_width_line) != null) {
                                        // Buttons are wired below with action 0 to confirm and 1
                                        // to cancel in TitleIconDialogClickListener.
                                        builder.setView((ConstraintLayout) inflate);
                                        tvMsgTitle.setText(this.title);
                                        // Glide loads the image in the background and sets it on
                                        // ivMsgIcon when done, so the dialog can open before the
                                        // image arrives.
                                        Glide.with(ivMsgIcon).load(this.imageUrl).into(ivMsgIcon);

                                        // 确认
                                        tvOk.setOnClickListener(new TitleIconDialogClickListener(this, 0));

                                        // 取消
                                        tvCancel.setOnClickListener(new TitleIconDialogClickListener(this, 1));

                                        AlertDialog dialog = builder.create();
                                        // A tap outside closes the dialog without calling
                                        // callback.
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 背景透明
                                        dialog.getWindow().setDimAmount(0.4f);
                                        return dialog;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId holds that first missing view's id.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after the dialog is removed, so resetting here leaves the next show without the
     * previous title, image or callback; the cancelable flag is also restored to true.
     */
    public void onDestroyView() {
        super.onDestroyView();
        this.callback = null;
        this.title = "";
        this.imageUrl = "";
        setCancelable(true); // 重新开启返回键取消
    }

    /**
     * Set by the caller before showing; null means the buttons only close the dialog.
     */
    public CallbackDispatcher callback;
}
