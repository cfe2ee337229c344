/*
 * Bottom-less wheel picker dialog for choosing one option from a list. The caller sets items and
 * defaultPosition before showing. onCreateDialog checks for the OK text, divider and option wheel
 * in turn and throws with the first missing view's resource name. It then bundles the views into a
 * holder, styles the wheel, loads the items and selects the default position. Finally it hooks the
 * OK text to an ActionClickListener (mode 14) that receives both this fragment and the holder.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.velbevan.audio.R;

import app.ui.AudioPlayer;
import views.ViewFinder;

import java.util.List;

public class PickerDialog2 extends DialogFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Raw List handed straight to the wheel. When null, the wheel gets no data.
     */
    public List items;
    /**
     * Index selected after the items are loaded, 0 unless the caller sets it.
     */
    public int defaultPosition;
    public ResultCallback listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        View view = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_picker, null, false);
        //依次查找子View，缺失时抛出异常
        int missingId = R.id.tv_ok;
        // missingId is updated before each lookup, so a null result throws with the id of the view
        // that was not found.
        TextView okView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_ok);
        if (okView != null) {
            missingId = R.id.view_height_line;
            View lineView = ViewFinder.findChildViewById(view, R.id.view_height_line);
            if (lineView != null) {
                missingId = R.id.wheel_option;
                OptionWheelLayout wheelLayout = (OptionWheelLayout) ViewFinder.findChildViewById(view, R.id.wheel_option);
                if (wheelLayout != null) {
                    // The holder stores the root and the three views; its second slot is the OK
                    // text and its fourth is the wheel, which is how the views are read back
                    // below.
                    AudioPlayer binding = new AudioPlayer((ConstraintLayout) view, okView, lineView, wheelLayout, 19);
                    builder.setView(binding.getRoot());

                    OptionWheelLayout wheel = (OptionWheelLayout) binding.fourth;
                    wheel.setIndicatorEnabled(false);
                    wheel.setCurtainEnabled(true);
                    wheel.setAtmosphericEnabled(true);

                    //选中item的背景色
                    wheel.setCurtainColor(getContext().getColor(R.color.ai_picker_selected_item_bg_color));

                    wheel.setCurtainCorner(1);
                    // A curtain radius of 5 dp is converted to pixels for the current screen.
                    wheel.setCurtainRadius(com.selviro.lib.util.DisplayUtil.dpToPx(getContext(), 5.0F));

                    //可见的item数量
                    wheel.setVisibleItemCount(3);


                    //设置选中的item的颜色
                    wheel.setSelectedTextBold(false);
                    wheel.setSelectedTextColor(getContext().getColor(R.color.ai_text_color));
                    wheel.setTextColor(getContext().getColor(R.color.ai_text_color));

                    // Text sizes are converted from sp to px with rounding: 17 × scaledDensity +
                    // 0.5, truncated. At a scaledDensity of 2.0 this gives 34.5, which becomes 34
                    // px for the selected item; the other items use 15 sp the same way.
                    wheel.setSelectedTextSize((int)( 17 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f ));
                    wheel.setTextSize((int)( 15 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f ));

                    if (items != null){
                        wheel.setData(items);
                    }

                    // The default position is applied after setData so it indexes into the loaded
                    // items.
                    wheel.setDefaultPosition(defaultPosition);

                    ((TextView) binding.second).setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 14, binding));


                    Dialog dialog = builder.create();
                    // Unlike CommonMessageDialog's configurable default, this picker always closes
                    // on an outside touch.
                    dialog.setCanceledOnTouchOutside(true);
                    Window window = dialog.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    //背景变暗程度
                    window.setDimAmount(0.4f);

                    return dialog;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
