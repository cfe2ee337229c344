/*
 * Wheel-picker dialog that shows a list of options with a title, a confirm and a cancel button.
 * The caller sets items, selectedIndex and title before showing; onCreateDialog checks that the
 * layout's views exist, wraps them in EqItemBinding, styles the wheel and fills it from these
 * fields. Cancel goes through DismissClickListener and only closes the dialog; confirm is handed
 * to ActionClickListener along with this fragment and the binding.
 */
package app.devicedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.binding.EqItemBinding;
import views.ViewFinder;

import com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.selviro.lib.util.DisplayUtil;
import com.velbevan.audio.R;

import java.util.List;

public class OptionPickerDialogFragment extends DialogFragment {
    public static final int DEFAULT_CODE = 0;
    /**
     * Options fed to the wheel; null leaves the wheel without data.
     */
    public List items;
    public OptionSelectListener listener;
    /**
     * Position the wheel starts on, passed unchanged to setDefaultPosition.
     */
    public int selectedIndex;
    public String title = "";

    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();

        View inflate = inflater.inflate(R.layout.dialog_picker, null, false);

        // Every required view must be present; the first missing one is reported by its id
        int missingId = R.id.tv_cancel;
        TextView tvCancel = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_cancel);
        if (tvCancel != null) {
            missingId = R.id.tv_ok;
            TextView tvOk = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_ok);
            if (tvOk != null) {
                missingId = R.id.tv_title;
                TextView tvTitle = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_title);
                if (tvTitle != null) {
                    missingId = R.id.wheel_option;
                    OptionWheelLayout wheelOption = (OptionWheelLayout) ViewFinder.findChildViewById(inflate, R.id.wheel_option);
                    if (wheelOption != null) {
                        EqItemBinding binding = new EqItemBinding((ConstraintLayout) inflate, tvCancel, tvOk, tvTitle, wheelOption, 12);
                        builder.setView(binding.getRoot());

                        BaseWheelLayout wheelLayout = (OptionWheelLayout) binding.wheelLayout;
                        // No divider indicator is drawn; a curtain colored bg_button_color_1 with
                        // a 10 dp corner radius is drawn behind the selected row, and atmospheric
                        // mode is on.
                        wheelLayout.setIndicatorEnabled(false);
                        wheelLayout.setCurtainEnabled(true);
                        wheelLayout.setAtmosphericEnabled(true);
                        wheelLayout.setCurtainColor(getContext().getColor(R.color.bg_button_color_1));
                        wheelLayout.setCurtainCorner(1);
                        wheelLayout.setCurtainRadius(DisplayUtil.dpToPx(getContext(), 10.0F));

                        // Three visible rows put one option above and one below the selected one;
                        // the selected text is 16 sp and the rest 14 sp, converted to pixels for
                        // this screen.
                        wheelLayout.setVisibleItemCount(3);
                        wheelLayout.setSelectedTextBold(false);
                        wheelLayout.setSelectedTextColor(getContext().getColor(R.color.light_text_color));
                        wheelLayout.setTextColor(getContext().getColor(R.color.text_color2));

                        wheelLayout.setSelectedTextSize(DisplayUtil.spToPx(getContext(), 16.0F));
                        wheelLayout.setTextSize(DisplayUtil.spToPx(getContext(), 14.0F));

                        ((TextView) binding.titleView).setText(this.title);
                        // A null items list skips setData, but setDefaultPosition still runs with
                        // selectedIndex.
                        if (this.items != null) {
                            ((OptionWheelLayout) binding.wheelLayout).setData(this.items);
                        }
                        ((OptionWheelLayout) binding.wheelLayout).setDefaultPosition(this.selectedIndex);

                        // 确认
                        ((TextView) binding.confirmView).setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 26, binding));

                        // 取消
                        ((TextView) binding.cancelView).setOnClickListener(new DismissClickListener(this, 0));

                        // Cancel uses DismissClickListener action 0, which only dismisses and
                        // notifies no listener; a tap outside also closes it, and the transparent
                        // window with 0.4 dim matches the other dialogs here.
                        AlertDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 背景透明
                        dialog.getWindow().setDimAmount(0.4f);
                        return dialog;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then names the first view that was
        // missing.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        // Only title is reset; items, listener and selectedIndex keep their values for the next
        // show of the same instance.
        super.onDestroyView();
        this.title = "";
    }
}
