/*
 * Click handler for the record summary screen picked by type. Type 0 closes the screen, 1 copies
 * text to the clipboard and any other type opens the record actions popup. The popup wires rename,
 * delete and re-summary to a PopupActionListener with index 0, 1 and 2, each holding the same
 * popup window.
 */
package app.callback;

import com.selviro.lib.util.DisplayUtil;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.velbevan.audio.R;
import app.core2.DebugLog;
import device.DeviceUtils;
import app.toast.ToastUtils;
import app.viewmodel.RecordSummaryViewModel;

public final class RecordSummaryClickListener implements View.OnClickListener {
    public final int type;
    public final RecordSummaryActivity activity;

    public RecordSummaryClickListener(RecordSummaryActivity a, int t) {
        this.activity = a;
        this.type = t;
    }

    @Override
    public void onClick(View v) {
        int type = this.type;
        RecordSummaryActivity activity = this.activity;
        switch (type) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Copies the original text or the summary, depending on the selected tab
                RecordSummaryViewModel viewModel = activity.viewModel;
                // The transcript and the current summary are both read before the tab is checked.
                // LiveData getValue returns null until a summary value has been set.
                String source = viewModel.transcript;
                String summary = (String) viewModel.getSummaryLive().getValue();
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Tab values other than 0 and 1 copy nothing and show no toast.
                switch (DebugLog.resolveTab(activity.currentTab)) {
                    case 0:
                        ClipData clip = ClipData.newPlainText("", source);
                        clipboard.setPrimaryClip(clip);
                        ToastUtils.showShort(activity, activity.getString(R.string.copied_original_text));
                        break;
                    case 1:
                        clip = ClipData.newPlainText("", summary);
                        clipboard.setPrimaryClip(clip);
                        ToastUtils.showShort(activity, activity.getString(R.string.copied_summary));
                        break;
                }
                break;
            default:
                // Shows the record actions popup below the clicked view
                final BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(activity).inflate(R.layout.ai_popup_record, null);
                // The bubble is inflated without a parent and handed to DeviceUtils.createPopup,
                // which returns the window shown below.
                final PopupWindow popupWindow = DeviceUtils.createPopup(activity, bubbleLayout);
                TextView tvRename = bubbleLayout.findViewById(R.id.tv_rename);
                TextView tvDelete = bubbleLayout.findViewById(R.id.tv_delete);
                TextView tvReSummary = bubbleLayout.findViewById(R.id.tv_re_summary);
                tvRename.setOnClickListener(new PopupActionListener(activity, popupWindow, 0));
                tvDelete.setOnClickListener(new PopupActionListener(activity, popupWindow, 1));
                tvReSummary.setOnClickListener(new PopupActionListener(activity, popupWindow, 2));
                // The popup is pinned to the window's top end edge. x is 8 dp in from that edge
                // and y is the clicked view's bottom, so a view at y 200 px that is 48 px tall
                // puts the popup at 248 px.
                int[] location = new int[2];
                v.getLocationInWindow(location);
                bubbleLayout.setArrowDirection(ArrowDirection.TOP);
                // The arrow sits 95 dp along the bubble's top edge.
                bubbleLayout.setArrowPosition(DisplayUtil.dpToPx(activity, 95.0F));
                popupWindow.showAtLocation(v, Gravity.TOP | Gravity.END, DisplayUtil.dpToPx(activity, 8.0F), location[1] + v.getHeight());
                break;
        }
    }
}
