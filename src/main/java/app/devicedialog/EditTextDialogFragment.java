/*
 * Builds a modal text-entry AlertDialog from dialog_common_edit with a title, one input field and
 * cancel and ok actions. onCreateDialog looks up seven required child views in order and, if any
 * is missing, throws a NullPointerException naming it. Otherwise it binds them, applies title and
 * hint when non-empty, caps input at 20 characters, attaches the two click listeners and returns
 * the dialog.
 */
package app.devicedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.media.n_2;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import views.ViewFinder;

import com.selviro.lib.util.StringUtil;
import com.velbevan.audio.R;

public class EditTextDialogFragment extends DialogFragment {
    public static final int DEFAULT_FLAG = 0;

    public String title;
    public String hint;

    public EditDialogCallback callback;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_common_edit, null, false);
        // Before each lookup i is set to the id being checked, so the exception names the first
        // missing view; the last two lookups set it in their else branches instead.
        int i = R.id.msg_header_container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.msg_header_container);
        if (constraintLayout != null) {
            i = R.id.tv_cancel;
            TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_cancel);
            if (textView != null) {
                i = R.id.tv_msg;
                EditText editText = (EditText) ViewFinder.findChildViewById(view, R.id.tv_msg);
                if (editText != null) {
                    i = R.id.tv_msg_title;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_msg_title);
                    if (textView2 != null) {
                        i = R.id.tv_ok;
                        TextView textView3 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_ok);
                        if (textView3 != null) {
                            View viewHeight = ViewFinder.findChildViewById(view, R.id.view_height_line);
                            if (viewHeight != null) {
                                View viewWidth = ViewFinder.findChildViewById(view, R.id.view_width_line);
                                if (viewWidth != null) {
                                    n_2 binding = new n_2((ConstraintLayout) view, constraintLayout, textView, editText, textView2, textView3, viewHeight, viewWidth, 4);

                                    if (!StringUtil.isNullOrEmpty(null)) {
                                        ((EditText) binding.e).setText(null);
                                    }

                                    // A null or empty title keeps the layout's default text; the
                                    // hint follows the same rule.
                                    if (!StringUtil.isNullOrEmpty(title)) {
                                        ((TextView) binding.f).setText(title);
                                    }

                                    if (!StringUtil.isNullOrEmpty(hint)) {
                                        ((EditText) binding.e).setHint(hint);
                                    }


                                    builder.setView(binding.g());

                                    ((EditText) binding.e).setFilters(new InputFilter[]{new InputFilter.LengthFilter(

                                            20)});

                                    ((TextView) binding.g).setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 25, binding));
                                    ((TextView) binding.d).setOnClickListener(new com.google.android.material.datepicker.s_2(29, this));


                                    // Outside touches do not close the dialog; the transparent
                                    // window leaves only the layout's own background visible, and
                                    // 0.4 dims the screen behind to 40 percent of full dimming.
                                    AlertDialog dialog = builder.create();
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.getWindow().setDimAmount(0.4f);
                                    return dialog;
                                } else {
                                    i = R.id.view_width_line;
                                }
                            } else {
                                i = R.id.view_height_line;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null; getResourceName turns the id in i
        // into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }


}
