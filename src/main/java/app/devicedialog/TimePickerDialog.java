/*
 * Shows a time wheel picker with hour, minute and second columns in a dimmed, transparent dialog.
 * onCreateDialog inflates the layout and checks five required views in order. It then configures
 * the wheel's labels, range, default value and look before wiring the buttons. One view gets an
 * ActionClickListener that receives this dialog and the binding, and the cancel view gets a
 * DismissClickListener.
 */
package app.devicedialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.selviro.lib.util.DisplayUtil;
import com.selviro.velbevan.ui.CallbackHandler;
import com.velbevan.audio.R;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import views.ViewFinder;

/**
 * 文件：时间选择弹窗
 */
public class TimePickerDialog extends DialogFragment {
    public static final int NO_OPTION = 0;
    public CallbackHandler pickerHost;

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View root = requireActivity().getLayoutInflater().inflate(R.layout.dialog_time_picker, null, false);
        // 当前查找的控件 ID，缺失时用于异常信息
        int missingId = R.id.time_picker;
        // missingId is set before each lookup so the exception names the missing view: with
        // time_picker present but tv_cancel absent, the message names tv_cancel.
        TimeWheelLayout timePicker = (TimeWheelLayout) ViewFinder.findChildViewById(root, R.id.time_picker);
        if (timePicker != null) {
            missingId = R.id.tv_cancel;
            TextView cancelView = (TextView) ViewFinder.findChildViewById(root, R.id.tv_cancel);
            if (cancelView != null) {
                missingId = R.id.tv_ok;
                TextView okView = (TextView) ViewFinder.findChildViewById(root, R.id.tv_ok);
                if (okView != null) {
                    missingId = R.id.view_height_line;
                    View heightLineView = ViewFinder.findChildViewById(root, R.id.view_height_line);
                    if (heightLineView != null) {
                        missingId = R.id.view_width_line;
                        View widthLineView = ViewFinder.findChildViewById(root, R.id.view_width_line);
                        if (widthLineView != null) {
                            androidx.appcompat.widget.v_2 binding = new androidx.appcompat.widget.v_2((ConstraintLayout) root,
                                    timePicker, cancelView, okView, heightLineView, widthLineView, 10);

                            builder.setView(binding.j());

                            TimeWheelLayout wheelLayout = (TimeWheelLayout) binding.c;
                            // 设置滚轮单位提示语
                            String hourLabel = getString(R.string.hour);
                            String minuteLabel = getString(R.string.minute);
                            String secondLabel = getString(R.string.simple_second);
                            // The label text comes from string resources, so it follows the
                            // current locale instead of being fixed in code.
                            wheelLayout.getHourLabelView().setText(hourLabel);
                            wheelLayout.getMinuteLabelView().setText(minuteLabel);
                            wheelLayout.getSecondLabelView().setText(secondLabel);
                            // 8dp is converted to pixels for the screen density; it is used as
                            // horizontal padding on both sides of the hour label and on the left
                            // side only of the minute label, while the second label keeps its own
                            // padding.
                            int padding = DisplayUtil.dpToPx(requireContext(), 8f);
                            // 最小值
                            TimeEntity minTime = TimeEntity.target(0, 1, 0);
                            // 最大值
                            TimeEntity maxTime = TimeEntity.target(23, 59, 0);
                            // 设置时间选择范围，初始默认选择的时间
                            wheelLayout.setRange(minTime, maxTime, null);
                            // A default TimeEntity is used as the first selection; its value comes
                            // from the TimeEntity constructor.
                            TimeEntity defaultValue = new TimeEntity();
                            // setRange is called with a null default, and setDefaultValue then
                            // sets the first selection separately; the range runs from 0 hours 1
                            // minute to 23 hours 59 minutes, so 0:00 lies below the lower bound.
                            wheelLayout.setDefaultValue(defaultValue);
                            wheelLayout.getHourLabelView().setPadding(padding, 0, padding, 0);
                            wheelLayout.getMinuteLabelView().setPadding(padding, 0, 0, 0);
                            wheelLayout.setIndicatorEnabled(false);
                            // 设置当前时间内容的背景
                            wheelLayout.setCurtainEnabled(true);
                            // 立体模式
                            wheelLayout.setAtmosphericEnabled(true);
                            // The curtain color and the 5dp corner radius use getContext(), which
                            // is non-null here because the fragment is attached while it creates
                            // its dialog.
                            wheelLayout.setCurtainColor(getContext().getColor(R.color.picker_selected_item_bg_color));
                            wheelLayout.setCurtainRadius(DisplayUtil.dpToPx(getContext(), 5f));
                            // 设置当前选择时间的圆角
                            wheelLayout.setCurtainCorner(1);
                            // 设置可见选项的数量
                            wheelLayout.setVisibleItemCount(3);
                            // 字体加粗
                            wheelLayout.setSelectedTextBold(true);
                            // 设置当前时间的字体颜色
                            wheelLayout.setSelectedTextColor(getContext().getColor(R.color.text_color));
                            // 设置不在当前时间的字体颜色
                            wheelLayout.setTextColor(getContext().getColor(R.color.text_color));
                            // Text sizes are given in sp and converted to pixels, 18sp for the
                            // selected row and 15sp for the rest, so they scale with the user's
                            // font size setting.
                            wheelLayout.setSelectedTextSize(DisplayUtil.spToPx(getContext(), 18f));
                            wheelLayout.setTextSize(DisplayUtil.spToPx(getContext(), 15f));

                            ((TextView) binding.e).setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 27, binding));

                            cancelView.setOnClickListener(new DismissClickListener(this, 2));

                            Dialog dialog = builder.create();
                            // Unlike PrivacyPolicyDialog, this dialog closes on an outside tap.
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // 设置背景透明度
                            dialog.getWindow().setDimAmount(0.4f);
                            return dialog;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception names the view that was being
        // looked up.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
