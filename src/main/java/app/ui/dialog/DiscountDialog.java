/*
 * Shows a promotional dialog with an activate button and a close icon. onCreateDialog requires
 * five views, applies the optional hint and wires both controls to DiscountClickListener. The
 * activate text uses action 0, which goes on to payment through listener, and the close icon uses
 * action 1, which only dismisses. Touches outside are ignored, so those controls, the back key and
 * code are the ways to close it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.v_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.velbevan.audio.R;

import app.callback.AuthPayCallback;
import app.util.StringUtils;
import views.ViewFinder;

public class DiscountDialog extends DialogFragment {
    public static final int DEFAULT_VALUE;
    /**
     * Set before showing; when it is null, the activate button only closes the dialog.
     */
    public AuthPayCallback listener;
    /**
     * Applied as a hint only when non-empty; otherwise the layout's own content stays.
     */
    public String hint;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(requireActivity());
        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
        final View view = layoutInflater.inflate(R.layout.ai_dialog_disconut, null, false);
        // id is reused for each lookup, so the exception names the missing view.
        int id = R.id.iv_cancel;
        ImageView cancel = (ImageView) ViewFinder.findChildViewById(view, id);
        if (cancel != null) {
            id = R.id.iv_top_logo;
            ImageView topLogo = (ImageView) ViewFinder.findChildViewById(view, id);
            if (topLogo != null) {
                id = R.id.ll_content;
                LinearLayout content = (LinearLayout) ViewFinder.findChildViewById(view, id);
                if (content != null) {
                    id = R.id.tv_activate_now;
                    TextView activate = (TextView) ViewFinder.findChildViewById(view, id);
                    if (activate != null) {
                        id = R.id.tv_discount_text;
                        TextView discount = (TextView) ViewFinder.findChildViewById(view, id);
                        if (discount != null) {
                            // The root is cast to ConstraintLayout, so the layout's root must be
                            // one.
                            v_2 binding = new v_2((ConstraintLayout)
                                    view, cancel, topLogo, content, activate, discount, 7);
                            if (!StringUtils.isEmpty(hint)) {
                                ((TextView) binding.g).setHint(hint);
                            }
                            // The content view is set before create(), which builds the dialog
                            // from the builder's current state.
                            builder.setView(binding.j());
                            ((TextView) binding.f).setOnClickListener(new DiscountClickListener(this, 0));
                            ((ImageView) binding.c).setOnClickListener(new DiscountClickListener(this, 1));
                            Dialog dialog = builder.create();
                            // Touches outside are ignored.
                            dialog.setCanceledOnTouchOutside(false);
                            // A transparent background shows the layout's own shape instead of the
                            // default frame.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            Window dialogWindow = dialog.getWindow();
                            dialogWindow.setDimAmount(0.4f);        // 设置昏暗度为0.4
                            return dialog;
                        } else {
                            String resName = view.getResources().getResourceName(id);
                            throw new NullPointerException("Missing required view with ID: " + resName);
                        }
                    } else {
                        String resName = view.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: " + resName);
                    }

                } else {
                    String resNameListContent = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: " + resNameListContent);
                }
            } else {
                String resNameListTitle = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: " + resNameListTitle);
            }
        } else {
            String resNameRecyclerView = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resNameRecyclerView);
        }
    }
}
