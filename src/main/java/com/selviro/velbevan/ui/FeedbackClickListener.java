/*
 * Routes every click on the feedback screen through one listener, where the action code picks the
 * behavior: closing, removing one of three attached images, opening the feedback record, switching
 * the feedback type tab, opening the image picker, or submitting. Submission validates the two
 * text fields, shows the loading dialog, joins the attached image paths and sends them through the
 * view model's API, and FeedbackActionCallback handles the reply. The activity's imagePaths list
 * and cache map are shared state: the list orders the attached images, and the cache maps each
 * list entry to the path that is sent.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import databinding.FeedbackViewBinding;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.velbevan.audio.R;
import app.devicedialog.LoadingDialogFragment;
import app.user.viewmodel.UserActionCallback;

import java.util.ArrayList;

public final class FeedbackClickListener implements View.OnClickListener {

    public final int action;

    public final FeedbackActivity activity;

    public FeedbackClickListener(final FeedbackActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        switch (action) {

            case 0:
                activity.finish();
                break;

            // Cases 1 to 3 remove the image at index 0, 1 or 2, so the list must hold at least
            // that many entries. The cache entry is removed first because its key is read from the
            // list before the list shifts later entries down.
            case 1:
                activity.cache.remove(activity.imagePaths.get(0));
                activity.imagePaths.remove(0);
                activity.refreshImages();
                break;

            case 2:
                activity.cache.remove(activity.imagePaths.get(1));
                activity.imagePaths.remove(1);
                activity.refreshImages();
                break;

            case 3:
                activity.cache.remove(activity.imagePaths.get(2));
                activity.imagePaths.remove(2);
                activity.refreshImages();
                break;

            case 4:
                ActivityUtil.jump(activity, FeedbackRecordActivity.class);
                break;

            case 5:
                String detail = String.valueOf(((FeedbackViewBinding) activity.binding).etFeedback.getText());
                String contact = String.valueOf(((FeedbackViewBinding) activity.binding).etContact.getText());
                // The checks run in order, so an empty detail is reported before an empty contact,
                // and each click shows at most one tip dialog.
                if (detail.length() == 0) {
                    activity.showResultDialog(activity.getString(R.string.input_feedback_detail_tip), false);
                } else if (contact.length() == 0) {
                    activity.showResultDialog(activity.getString(R.string.input_contact_information_tip), false);
                } else {
                    LogUtil.info(activity.tag, "contact = ".concat(contact));
                    if (!StringUtil.isMatch(contact, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
                            && !StringUtil.isMatch(contact, "^[1]\\d{10}$") && !StringUtil.isMatch(contact, "^\\d{11}$")) {
                        activity.showResultDialog(activity.getString(R.string.mobile_number_or_email_format_error), false);
                    } else {
                        // The selected tab number, which cases 6 to 9 set to 1 to 4, is sent as
                        // the feedback type.
                        String type = String.valueOf(activity.selectedTab);
                        LoadingDialogFragment loadingDialog = activity.loadingDialog;
                        if (!loadingDialog.isAdded()) {
                            loadingDialog.show(activity.getSupportFragmentManager(), activity.tag);
                        }
                        ArrayList selectedKeys = activity.imagePaths;
                        if (selectedKeys.size() > 0) {
                            // comma separated list of the selected image paths
                            StringBuilder builder = new StringBuilder();
                            for (int index = 0; index < selectedKeys.size(); index++) {
                                // Each list entry is a key into the cache, and entries whose
                                // cached path is null or empty are skipped. For cached paths "x"
                                // and "y" the joined result is "x,y".
                                String path = (String) activity.cache.get(selectedKeys.get(index));
                                if (!StringUtil.isNullOrEmpty(path)) {
                                    if (index == selectedKeys.size() - 1) {
                                        builder.append(path);
                                    } else {
                                        builder.append(path);
                                        builder.append(",");
                                    }
                                }
                            }
                            activity.viewModel.api.submitFeedback(contact, type, builder.toString(), "", detail, null)
                                    .enqueue(new UserActionCallback(new FeedbackActionCallback(activity), 0));
                        } else {
                            // With no images attached, an empty string is sent in place of the
                            // path list.
                            activity.viewModel.api.submitFeedback(contact, type, "", "", detail, null)
                                    .enqueue(new UserActionCallback(new FeedbackActionCallback(activity), 0));
                        }
                    }
                }
                break;

            case 6:
                activity.updateTabSelection(1);
                break;

            case 7:
                activity.updateTabSelection(2);
                break;

            case 8:
                activity.updateTabSelection(3);
                break;

            case 9:
                activity.updateTabSelection(4);
                break;

            // Cases 10, 11 and any other code all open the image picker.
            case 10:
                activity.showImagePicker();
                break;

            case 11:
                activity.showImagePicker();
                break;

            default:
                activity.showImagePicker();
        }
    }

}
