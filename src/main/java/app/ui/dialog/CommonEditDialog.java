/*
 * Builds a modal single-line text-entry dialog. onCreateDialog inflates a layout, requires five
 * child views, fills the title and hint from the public fields, caps input at 30 characters and
 * wires the OK and cancel labels to click handlers. The listener hears about the outcome through
 * onDismiss: each dismissal calls onCancel unless canceled is true at that moment. onStart resets
 * canceled to false every time the dialog starts, so the flag has to be set between start and
 * dismissal to suppress that call.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.v_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.velbevan.audio.R;

import app.util.StringUtils;
import views.ViewFinder;

public class CommonEditDialog extends DialogFragment {
    /**
     * Receives the onCancel call from onDismiss; when null, dismissal notifies nobody.
     */
    public CommonEditListener listener;

    /**
     * Copied into the header text view only when non-empty; a null or empty title leaves the
     * layout's own text in place.
     */
    public String title;

    /**
     * Hint for the input box, applied only when non-empty.
     */
    public String hint;

    /**
     * If true when the dialog is dismissed, onDismiss skips listener.onCancel; every onStart sets
     * it back to false.
     */
    public boolean canceled;


    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context aContext = requireActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(aContext);
        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.ai_dialog_common_edit, null, false);
        // The same id variable is reused for each lookup, so an else branch reports the view that
        // was actually missing; if tv_msg is absent, for example, id still holds R.id.tv_msg when
        // the exception message is built.
        int id = R.id.msg_header_container;
        ConstraintLayout headerContainer = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
        if (headerContainer != null) {
            id = R.id.tv_cancel;
            TextView cancel = (TextView) ViewFinder.findChildViewById(view, id);
            if (cancel != null) {
                id = R.id.tv_msg;
                EditText msg = (EditText) ViewFinder.findChildViewById(view, id);
                if (msg != null) {
                    id = R.id.tv_msg_title;
                    TextView title = (TextView) ViewFinder.findChildViewById(view, id);
                    if (title != null) {
                        id = R.id.tv_ok;
                        TextView ok = (TextView) ViewFinder.findChildViewById(view, id);
                        if (ok != null) {
                            // The root is cast to ConstraintLayout, so the layout's root must be
                            // one or this line throws ClassCastException; the same holder is
                            // passed to the OK click handler.
                            v_2 binding = new v_2((ConstraintLayout)
                                    view, headerContainer, cancel, msg, title, ok, 5);
                            if (!StringUtils.isEmpty(null)) {
                                ((EditText) binding.e).setText(null);
                            }
                            if (!StringUtils.isEmpty(this.title)) {
                                ((TextView) binding.f).setText(this.title);
                            }
                            if (!StringUtils.isEmpty(hint)) {
                                ((EditText) binding.e).setHint(hint);
                            }
                            // The content view must be on the builder before create() below, which
                            // builds the dialog from the builder's state at that moment.
                            builder.setView(binding.j());

                            // 限制最大字符数为 30 个
                            final int maxLength = 30;
                            // LengthFilter blocks typing past 30 characters and trims pasted text
                            // to whatever still fits.
                            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
                            ((EditText) binding.e).setFilters(filters);
                            ((TextView) binding.g).setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 13, binding));
                            cancel.setOnClickListener(new com.google.android.material.datepicker.s_2(15, this));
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
        } else {
            String resNameRvMode = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resNameRvMode);
        }

        // Only reached when all five views were found, because each missing view throws above.
        final Dialog dialog = builder.create();
        // A touch outside is ignored, so the dialog closes only through the wired handlers, the
        // back key or code.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window dialogWindow = dialog.getWindow();
        // 0.4 is on the 0 to 1 scale, where 0 leaves the activity behind undimmed and 1 makes it
        // fully dark.
        dialogWindow.setDimAmount(0.4f);        // 设置昏暗度为0.4
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != listener && !canceled) {
            listener.onCancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        canceled = false;
    }
}
