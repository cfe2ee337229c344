/*
 * Carries out the three options of the call summary popup, picked by type: 0 renames, 1 deletes
 * and any other value re-summarizes. Each branch first dismisses the shared popup window, then
 * sets up and shows a dialog held by the activity. Rename uses the activity's edit dialog with a
 * CallTransSummaryCallback of type 1. Delete and re-summary reuse one message dialog instance and
 * rewrite its title, message and callback before each show.
 */
package app.callback;

import android.view.View;
import android.widget.PopupWindow;

import app.ui.dialog.CommonEditDialog;
import app.ui.dialog.CommonMessageDialog;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.velbevan.audio.R;

public final class CallSummaryPopupClickListener implements View.OnClickListener {
    public final int type;
    public final CallTransSummaryActivity activity;
    public final PopupWindow window;

    public CallSummaryPopupClickListener(CallTransSummaryActivity activity, PopupWindow window, int type) {
        this.type = type;
        this.activity = activity;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CallTransSummaryActivity callTransSummaryActivity = this.activity;
                this.window.dismiss();
                CommonEditDialog commonEditDialog = callTransSummaryActivity.editDialog;
                // The dialog object lives on the activity and is only set up and shown when it is
                // not already added. A tap while it is open just closes the popup.
                if (!commonEditDialog.isAdded()) {
                    commonEditDialog.title = callTransSummaryActivity.getString(R.string.record_name);
                    commonEditDialog.hint = callTransSummaryActivity.getString(R.string.please_input_record_name);
                    commonEditDialog.listener = new CallTransSummaryCallback(callTransSummaryActivity, 1);
                    commonEditDialog.show(callTransSummaryActivity.getSupportFragmentManager(), callTransSummaryActivity.tag);
                    return;
                }
                return;
            case 1:
                CallTransSummaryActivity callTransSummaryActivity2 = this.activity;
                this.window.dismiss();
                CommonMessageDialog commonMessageDialog = callTransSummaryActivity2.resultDialog;
                if (!commonMessageDialog.isAdded()) {
                    commonMessageDialog.title = callTransSummaryActivity2.getString(R.string.ai_tip);
                    commonMessageDialog.message = callTransSummaryActivity2.getString(R.string.delete_confirm_tip);
                    // Confirming deletion goes to CallTransSummaryPlayerListener. The re-summary
                    // branch below puts a CallTransSummaryCallback of type 2 on this same dialog
                    // object, so the callback has to be reassigned before every show.
                    commonMessageDialog.callback = new CallTransSummaryPlayerListener(callTransSummaryActivity2);
                    commonMessageDialog.show(callTransSummaryActivity2.getSupportFragmentManager(), callTransSummaryActivity2.tag);
                    return;
                }
                return;
            default:
                CallTransSummaryActivity callTransSummaryActivity3 = this.activity;
                this.window.dismiss();
                CommonMessageDialog commonMessageDialog2 = callTransSummaryActivity3.resultDialog;
                if (!commonMessageDialog2.isAdded()) {
                    commonMessageDialog2.title = callTransSummaryActivity3.getString(R.string.ai_tip);
                    commonMessageDialog2.message = callTransSummaryActivity3.getString(R.string.re_summary_confirm_tip);
                    commonMessageDialog2.callback = new CallTransSummaryCallback(callTransSummaryActivity3, 2);
                    commonMessageDialog2.show(callTransSummaryActivity3.getSupportFragmentManager(), callTransSummaryActivity3.tag);
                    return;
                }
                return;
        }
    }
}
