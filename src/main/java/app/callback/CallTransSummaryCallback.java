/*
 * Reacts to events on the call transcript summary screen. Confirming a dialog asks the activity to
 * request a summary. Edit input renames the record through the shared transcript repository and
 * updates the title. The remaining methods update or close the activity's loading dialog. The
 * constructor's int argument is not stored, so every instance behaves the same.
 */
package app.callback;

import com.selviro.ai.ui.CallTransSummaryActivity;
import com.velbevan.audio.R;

import app.core.RepositoryHolder;
import app.core.TranscriptRepository;
import databinding.CallTransSummaryBinding;
import app.runner.TaskRunner;
import helper.DelayedTask;
import app.ui.dialog.CommonEditListener;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.LoadingDialog;
import app.util.StringUtils;
import app.viewmodel.CallTransSummaryViewModel;

public final class CallTransSummaryCallback implements CommonEditListener, ConfirmListener {

    public final CallTransSummaryActivity activity;

    public CallTransSummaryCallback(CallTransSummaryActivity context, int i) {
        this.activity = context;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        CallTransSummaryActivity.requestSummary(activity);
    }

    @Override
    public void onInput(String newText) {
        // Empty input is ignored, so neither the stored name nor the displayed title changes.
        if (StringUtils.isEmpty(newText)) return;
        CallTransSummaryViewModel viewModel = activity.viewModel;
        if (!StringUtils.isEmpty(newText)) {
            TranscriptRepository repository = RepositoryHolder.repository;
            // The new name is queued under this call's id before the view is updated, so the
            // view shows what was submitted.
            repository.queryCallTransById(viewModel.recordId, new TaskRunner(repository, 5, newText));
        }
        ((CallTransSummaryBinding) activity.presenter).tvTitle.setText(newText);
    }

    /**
     * Splits the estimate into whole minutes and seconds by integer division. For example, 125000
     * ms gives 125 s, which is 2 minutes and 5 seconds; a sub-second remainder is dropped.
     */
    public void updateLoadingTip(int estimatedTimeMillis) {
        activity.getString(R.string.estimated_need);

        int totalSeconds = estimatedTimeMillis / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;

        if (minutes > 0) {
            activity.getString(R.string.minute);
        }
        if (seconds > 0) {
            activity.getString(R.string.second);
        }
        String tip = activity.getString(R.string.summary_loading_tip);
        LoadingDialog loadingDialog = activity.loadingDialog;
        loadingDialog.message = tip;
        // The refresh runs only when the dialog has its view binding and is attached; otherwise
        // the new message is only stored on the dialog.
        if (loadingDialog.binding != null && loadingDialog.isAdded()) {
            loadingDialog.requireActivity().runOnUiThread(new DelayedTask(28, loadingDialog));
        }
    }

    /**
     * Dismisses the loading dialog before showing the failure result dialog, and passes the given
     * text through to it.
     */
    public void onSummaryFailed(String milToast) {
        activity.loadingDialog.dismiss();
        CallTransSummaryActivity.showResultDialog(activity, false, milToast);
    }

}
