/*
 * Handles the result of a feedback submission and also serves as the confirm listener of the
 * camera permission dialog. Both submission outcomes close the loading dialog if it is showing and
 * report through a result dialog. Only success resets the form.
 */
package com.selviro.velbevan.ui;

import databinding.FeedbackViewBinding;
import com.velbevan.audio.R;
import app.devicedialog.ConfirmListener;
import app.user.viewmodel.ResultCallback;

public final class FeedbackActionCallback implements ResultCallback, ConfirmListener {

    public final FeedbackActivity activity;

    public FeedbackActionCallback(final FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object result) {
        if (activity.loadingDialog.isAdded()) {
            activity.loadingDialog.dismiss();
        }
        activity.showResultDialog(activity.getString(R.string.feedback_success), true);
        ((FeedbackViewBinding) activity.binding).etFeedback.setText("");
        ((FeedbackViewBinding) activity.binding).etContact.setText("");
        // The cache and the path list are both emptied before refreshImages, so the image slots
        // redraw with no entries.
        activity.cache.clear();
        activity.imagePaths.clear();
        activity.refreshImages();
    }

    @Override
    public void onFail() {
        if (activity.loadingDialog.isAdded()) {
            activity.loadingDialog.dismiss();
        }
        activity.showResultDialog(activity.getString(R.string.feedback_fail), true);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // Confirming the permission prompt goes straight to the activity's camera flow.
        activity.openCamera();
    }

}
