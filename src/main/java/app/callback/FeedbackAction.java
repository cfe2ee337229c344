/*
 * Handles debounced clicks on the feedback screen, with action choosing the button. Action 0
 * submits the form, 1 picks or previews the attached image, and any other value calls refreshImage
 * with null in place of a file.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;

import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.ImageBrowseActivity;

import java.io.File;

import app.audio.DebouncedClickListener;
import lb.FeedbackBinding;
import app.ui.dialog.LoadingDialog;
import camera.output.Request2;
import app.thread.Worker2;

public final class FeedbackAction extends DebouncedClickListener {
   public final FeedbackActivity activity;
   public final int action;

   public FeedbackAction(FeedbackActivity activity, int action) {

      this.action = action;
      this.activity = activity;
   }

   @Override
   public void onDebouncedClick() {
      FeedbackActivity feedbackActivity = this.activity;
      switch (this.action) {
         case 0:
            int type = FeedbackActivity.DEFAULT_MODE;
            String content = ((FeedbackBinding)feedbackActivity.presenter).editDescription.getText().toString();
            String contact = ((FeedbackBinding)feedbackActivity.presenter).editContact.getText().toString();
            LoadingDialog loadingDialog = feedbackActivity.loadingDialog;
            // The loading dialog is made non-cancelable and shown through a DialogRunnable on the
            // UI thread only if it is not already added. The submission below proceeds either way.
            if (!loadingDialog.isAdded()) {
               loadingDialog.setCancelable(false);
               feedbackActivity.runOnUiThread(new DialogRunnable(feedbackActivity, 0));
            }

            // The description and contact text go into a Request2 of kind 8, which a
            // FeedbackLogUploadTask wraps and Worker2 executes.
            Request2 submitTask = new Request2(feedbackActivity, content, contact, 8);
            Worker2.executeTask(new FeedbackLogUploadTask(feedbackActivity, submitTask, 0));
            break;
         case 1:
            File imageFile = feedbackActivity.imageFile;
            // With no image attached, the picker opens filtered to image MIME types. Otherwise the
            // current file is opened in the image browser by its file URI.
            if (imageFile == null) {
               feedbackActivity.pickImageLauncher.launch("image/*");
            } else {
               Uri imageUri = Uri.fromFile(imageFile);
               Intent intent = new Intent(feedbackActivity, ImageBrowseActivity.class);
               intent.putExtra("uri", imageUri);
               feedbackActivity.startActivity(intent);
            }
            break;
         default:
            FeedbackActivity.refreshImage(feedbackActivity, null);
      }

   }
}
