/*
 * Handles clicks on the call transcription summary screen, and the type given at construction
 * picks the action. Type 0 closes the screen, type 1 copies text to the clipboard, and any other
 * value opens an options popup below the clicked view. The three popup entries each get a
 * CallSummaryPopupClickListener bound to the same PopupWindow, so the chosen entry can close it.
 * The copy action reads the transcript field and the summary's current live value from the view
 * model, then picks one by the activity's current tab.
 */
package app.callback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import device.DeviceUtils;
import app.toast.ToastUtils;
import app.viewmodel.CallTransSummaryViewModel;
import com.selviro.lib.util.DisplayUtil;
import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.velbevan.audio.R;

public final class CallSummaryMenuClickListener implements View.OnClickListener {
    public final int type;
    public final CallTransSummaryActivity activity;

    public CallSummaryMenuClickListener(CallTransSummaryActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        CallTransSummaryActivity callTransSummaryActivity = this.activity;
        switch (type) {
            case 0:
                {
                    callTransSummaryActivity.finish();
                    return;
                }
            case 1:
                {
                    CallTransSummaryViewModel viewModel = callTransSummaryActivity.viewModel;
                    String originalText = viewModel.transcript;
                    String summary = (String) viewModel.getSummary().getValue();
                    ClipboardManager clipboardManager = (ClipboardManager) callTransSummaryActivity.getSystemService("clipboard");
                    // 0 copies the original text, 1 copies the summary
                    int tab = callTransSummaryActivity.currentTab;
                    // A tab value other than 0 or 1 copies nothing and shows no toast.
                    if (tab != 0) {
                        if (tab == 1) {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("", summary));
                            ToastUtils.show(callTransSummaryActivity, callTransSummaryActivity.getString(R.string.copied_summary));
                        }
                    } else {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("", originalText));
                        ToastUtils.show(callTransSummaryActivity, callTransSummaryActivity.getString(R.string.copied_original_text));
                    }
                    return;
                }
            default:
                {
                    BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(callTransSummaryActivity).inflate(R.layout.ai_popup_record, null);
                    PopupWindow popupWindow = DeviceUtils.createPopup(callTransSummaryActivity, bubbleLayout);
                    TextView textView = (TextView) bubbleLayout.findViewById(R.id.tv_rename);
                    TextView textView2 = (TextView) bubbleLayout.findViewById(R.id.tv_delete);
                    TextView textView3 = (TextView) bubbleLayout.findViewById(R.id.tv_re_summary);
                    // Types 0, 1 and 2 make the popup listener rename, delete and re-summarize.
                    // Each listener receives the popup so it can dismiss it before showing its
                    // dialog.
                    textView.setOnClickListener(new CallSummaryPopupClickListener(callTransSummaryActivity, popupWindow, 0));
                    textView2.setOnClickListener(new CallSummaryPopupClickListener(callTransSummaryActivity, popupWindow, 1));
                    textView3.setOnClickListener(new CallSummaryPopupClickListener(callTransSummaryActivity, popupWindow, 2));
                    int[] location = new int[2];
                    // Fills location with the clicked view's x and y in window pixels; only the y
                    // value (location[1]) is used below.
                    view.getLocationInWindow(location);
                    bubbleLayout.setArrowDirection(ArrowDirection.TOP);
                    // Puts the bubble's arrow on its top edge, 95dp along it, converted to pixels
                    // for the current screen density.
                    bubbleLayout.setArrowPosition(DisplayUtil.dpToPx(callTransSummaryActivity, 95.0f));
                    // 8388661 = Gravity.TOP | Gravity.END, shown just below the anchor
                    popupWindow.showAtLocation(view, 8388661, DisplayUtil.dpToPx(callTransSummaryActivity, 8.0f), view.getHeight() + location[1]);
                    return;
                }
        }
    }
}
