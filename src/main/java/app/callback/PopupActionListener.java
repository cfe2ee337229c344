/*
 * Handles a tap on one entry of the record summary popup: the popup is dismissed first, then a
 * dialog is set up and shown unless it is already added. Kind 0 opens the edit dialog for a new
 * record name with RecordSummaryCallback kind 1; kind 1 asks to confirm deletion through
 * RecordPlayerCallback; any other kind asks to confirm a re-summary with RecordSummaryCallback
 * kind 2.
 */
package app.callback;

import android.view.View;
import android.widget.PopupWindow;

import com.selviro.ai.ui.RecordSummaryActivity;
import com.velbevan.audio.R;

public final class PopupActionListener implements View.OnClickListener {

    // Selects the popup menu entry: 0 rename, 1 delete, otherwise re-summarize.
    public final int kind;

    /**
     * The popup holding this entry; it is dismissed on every click, whatever the kind.
     */
    public final PopupWindow window;

    public final RecordSummaryActivity activity;

    public PopupActionListener(RecordSummaryActivity activity, PopupWindow window, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                RecordSummaryActivity app = activity;

                window.dismiss();
                // The isAdded check stops a second tap from showing the same fragment twice, and
                // the fields are only set here, so an open dialog keeps its listener.
                if (!app.optionsDialog.isAdded()) {
                    app.ui.dialog.CommonEditDialog dialog = app.optionsDialog;
                    dialog.hint = app.getString(R.string.record_name);
                    dialog.title = app.getString(R.string.please_input_record_name);
                    dialog.listener = new RecordSummaryCallback(app, 1);
                    app.optionsDialog.show(app.getSupportFragmentManager(), app.tag);
                }
                break;
            }
            case 1: {
                RecordSummaryActivity app = activity;

                window.dismiss();
                if (!app.resultDialog.isAdded()) {
                    app.ui.dialog.CommonMessageDialog dialog = app.resultDialog;
                    dialog.title = app.getString(R.string.ai_tip);
                    dialog.message = app.getString(R.string.delete_confirm_tip);
                    dialog.callback = new RecordPlayerCallback(app);
                    app.resultDialog.show(app.getSupportFragmentManager(), app.tag);
                }
                break;
            }
            // Shares resultDialog with the delete case, so each time it is shown it takes the
            // title, message and callback set by the case that opened it.
            default: {
                RecordSummaryActivity app = activity;

                window.dismiss();
                if (!app.resultDialog.isAdded()) {
                    app.ui.dialog.CommonMessageDialog dialog = app.resultDialog;
                    dialog.title = app.getString(R.string.ai_tip);
                    dialog.message = app.getString(R.string.re_summary_confirm_tip);
                    dialog.callback = new RecordSummaryCallback(app, 2);
                    app.resultDialog.show(app.getSupportFragmentManager(), app.tag);
                }
            }
        }
    }
}
