/*
 * Takes the text entered in an edit dialog on RecordListActivity and saves a record with it
 * through the activity's view model.
 */
package app.callback;

import app.ui.dialog.CommonEditListener;
import com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher;
import com.selviro.ai.ui.RecordListActivity;

public final class RecordListPickerCallback implements CommonEditListener {
    public final RecordListActivity activity;

    public RecordListPickerCallback(RecordListActivity recordListActivity) {
        this.activity = recordListActivity;
    }

    @Override // app.ui.dialog.CommonEditListener
    public final void onCancel() {
    }

    @Override // app.ui.dialog.CommonEditListener
    public final void onInput(String str) {
        // The entered string is passed on unchanged, and completion goes to
        // MultiCallbackDispatcher 11 wrapping this listener.
        this.activity.viewModel.saveRecord(str, new MultiCallbackDispatcher(11, this));
    }
}
