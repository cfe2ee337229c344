/*
 * Reusable confirm dialog whose text, icon and button layout come from public fields the caller
 * sets before showing it. onCreateDialog inflates a fixed layout, checks that every view it needs
 * is present, fills them from the fields and wires the confirm and cancel buttons to
 * CommonDialogClickListener, which closes the dialog and reports through callback. onDestroyView
 * resets the text, icon and callback fields, so one instance can be filled and shown again without
 * leftovers from its last use.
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

import views.ViewFinder;

import com.selviro.lib.util.StringUtil;
import com.velbevan.audio.R;

public class CommonDialogFragment extends DialogFragment {
    public static final int DEFAULT_CODE = 0;
    /**
     * Confirm button label; when null or empty, the layout's own label stays.
     */
    public String confirmText = "";
    /**
     * Drawable resource for the header icon; 0 means no icon, and the title text is shown instead.
     */
    public int iconResId;
    public String message = "";
    public String title = "";
    /**
     * When false, the cancel button is hidden; showHeader, when false, hides the header block
     * behind a placeholder. Unlike the text fields, neither is reset in onDestroyView.
     */
    public boolean showCancelButton = true;
    public boolean showHeader = true;

    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();

        View inflate = inflater.inflate(R.layout.dialog_common, null, false);

        // Every required view must be present; the first missing one is reported by its id
        int missingId = R.id.cl_view;
        ConstraintLayout clView = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.cl_view);
        if (clView != null) {
            missingId = R.id.iv_msg_icon;
            ImageView ivMsgIcon = (ImageView) ViewFinder.findChildViewById(inflate, R.id.iv_msg_icon);
            if (ivMsgIcon != null) {
                missingId = R.id.msg_header_container;
                // msg_header_container and view_height_line are only checked for presence; no code
                // here changes them.
                if ((ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.msg_header_container) != null) {
                    missingId = R.id.tv_cancel;
                    TextView tvCancel = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_cancel);
                    if (tvCancel != null) {
                        missingId = R.id.tv_msg;
                        TextView tvMsg = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_msg);
                        if (tvMsg != null) {
                            missingId = R.id.tv_msg_title;
                            TextView tvMsgTitle = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_msg_title);
                            if (tvMsgTitle != null) {
                                missingId = R.id.tv_ok;
                                TextView tvOk = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_ok);
                                if (tvOk != null) {
                                    missingId = R.id.v_placeholder;
                                    View vPlaceholder = ViewFinder.findChildViewById(inflate, R.id.v_placeholder);
                                    if (vPlaceholder != null) {
                                        missingId = R.id.view_height_line;
                                        if (ViewFinder.findChildViewById(inflate, R.id.view_height_line) != null) {
                                            missingId = R.id.view_width_line;
                                            View viewWidthLine = ViewFinder.findChildViewById(inflate, R.id.view_width_line);
                                            if (viewWidthLine != null) {
                                                builder.setView((ConstraintLayout) inflate);

                                                tvMsgTitle.setText(this.title);
                                                tvMsg.setText(this.message);
                                                if (!StringUtil.isNullOrEmpty(this.confirmText)) {
                                                    tvOk.setText(this.confirmText);
                                                }

                                                // An icon replaces the title: with iconResId set to
                                                // a drawable, the image shows and tv_msg_title is
                                                // hidden, while 0 shows the title and hides the
                                                // image.
                                                if (this.iconResId != 0) {
                                                    ivMsgIcon.setVisibility(View.VISIBLE);
                                                    tvMsgTitle.setVisibility(View.GONE);
                                                    ivMsgIcon.setImageResource(this.iconResId);
                                                } else {
                                                    ivMsgIcon.setVisibility(View.GONE);
                                                    tvMsgTitle.setVisibility(View.VISIBLE);
                                                }
                                                if (showCancelButton) {
                                                    tvCancel.setVisibility(View.VISIBLE);
                                                    viewWidthLine.setVisibility(View.VISIBLE);
                                                } else {
                                                    tvCancel.setVisibility(View.GONE);
                                                    // INVISIBLE rather than GONE hides the divider but
                                                    // keeps its space in the layout.
                                                    viewWidthLine.setVisibility(View.INVISIBLE);
                                                }

                                                if (!showHeader) {
                                                    clView.setVisibility(View.GONE);
                                                    vPlaceholder.setVisibility(View.VISIBLE);
                                                } else {
                                                    clView.setVisibility(View.VISIBLE);
                                                    vPlaceholder.setVisibility(View.GONE);
                                                }

                                                // Action 0 is confirm and 1 is cancel in
                                                // CommonDialogClickListener; both dismiss the dialog
                                                // before calling the callback.
                                                tvOk.setOnClickListener(new CommonDialogClickListener(this, 0));

                                                // 取消
                                                tvCancel.setOnClickListener(new CommonDialogClickListener(this, 1));

                                                AlertDialog dialog = builder.create();
                                                // The transparent window lets the layout's own
                                                // background show; setDimAmount runs from 0 for no
                                                // dimming to 1 for full black, so 0.4 gives a
                                                // partial dim behind the dialog.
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
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id of that first
        // failed lookup, so a layout without tv_ok reports tv_ok even though later views were
        // never checked.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Clears per-show state once the view is gone, so a reused instance starts with no callback,
     * no icon, empty title and message and a cancelable dialog; a caller must set these again
     * before the next show.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.callback = null;
        this.iconResId = 0;
        this.title = "";
        this.message = "";
        // Reset to the ml_ok string rather than empty, so on a reused instance the label comes
        // from that resource unless the caller sets it.
        this.confirmText = getString(R.string.ml_ok);
        setCancelable(true); // 重新开启
    }

    /**
     * Receives onConfirm or onCancel from CommonDialogClickListener; null means button clicks only
     * close the dialog. Cleared in onDestroyView.
     */
    public ConfirmListener callback;
}
