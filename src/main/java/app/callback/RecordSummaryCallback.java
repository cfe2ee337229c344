/*
 * Serves the record summary screen as both an edit-dialog listener and a confirm listener. Input
 * text becomes the record title, confirm starts a summary request, and two helper methods drive
 * the loading dialog around summary generation.
 */
package app.callback;

import com.selviro.ai.ui.RecordSummaryActivity;
import com.velbevan.audio.R;

import java.util.concurrent.ExecutorService;

import app.core.EntityFieldSetter;
import app.core.RepositoryHolder;
import app.core.TranscriptRepository;
import databinding.RecordSummaryBinding;
import app.ui.dialog.CommonEditListener;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.LoadingDialog;
import helper.DelayedTask;
import app.util.StringUtils;
import app.viewmodel.RecordSummaryViewModel;

public final class RecordSummaryCallback implements CommonEditListener, ConfirmListener {
   public final RecordSummaryActivity activity;

   /**
    * kind is accepted but not stored.
    */
   public RecordSummaryCallback(RecordSummaryActivity activity, int kind) {

      this.activity = activity;
   }

   /**
    * Sets the message of the loading dialog to the summary-loading tip. A DelayedTask of kind 28
    * for the dialog runs on its activity's UI thread only when the dialog is added and has a
    * binding; otherwise the message is just stored.
    */
   public void showEstimatedTime(int millis) {
      RecordSummaryActivity summaryActivity = this.activity;
      summaryActivity.getString(R.string.estimated_need);
      int seconds = millis / 1000;
      int minutes = seconds / 60;
      seconds %= 60;
      if (minutes > 0) {
         summaryActivity.getString(R.string.minute);
      }

      if (seconds > 0) {
         summaryActivity.getString(R.string.second);
      }

      String loadingTip = summaryActivity.getString(R.string.summary_loading_tip);
      LoadingDialog loadingDialog = summaryActivity.loadingDialog;
      loadingDialog.message = loadingTip;
      if (loadingDialog.binding != null && loadingDialog.isAdded()) {
         loadingDialog.requireActivity().runOnUiThread(new DelayedTask(28, loadingDialog));
      }

   }

   /**
    * Dismisses the loading dialog before showing the result dialog with the given text and a false
    * flag.
    */
   public void finishSummary(String newText) {
      RecordSummaryActivity summaryActivity = this.activity;
      LoadingDialog loadingDialog = summaryActivity.loadingDialog;
      loadingDialog.dismiss();
      RecordSummaryActivity.showResultDialog(summaryActivity, false, newText);
   }

   /**
    * Empty or null input is ignored. Otherwise the record with the view model's id is looked up,
    * and an EntityFieldSetter of kind 0 receives the new text. The title view is updated at once,
    * without waiting for the lookup.
    */
   @Override
   public void onInput(String content) {
      if (!StringUtils.isEmpty(content)) {
         RecordSummaryActivity recordSummaryActivity = this.activity;
         RecordSummaryViewModel viewModel = recordSummaryActivity.viewModel;
         if (!StringUtils.isEmpty(content)) {
            ExecutorService executor = TranscriptRepository.executor;
            TranscriptRepository repository = RepositoryHolder.repository;
            long recordId = viewModel.recordId;
            repository.queryRecordById(recordId, new EntityFieldSetter(repository, content, 0));
         }

         ((RecordSummaryBinding)recordSummaryActivity.presenter).tvTitle.setText(content);
      }

   }

   @Override
   public void onCancel() {
   }

   /**
    * Confirm starts a summary request for the screen.
    */
   @Override
   public void onConfirm() {
      RecordSummaryActivity.requestSummary(this.activity);
   }
}
