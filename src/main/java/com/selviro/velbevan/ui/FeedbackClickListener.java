package com.selviro.velbevan.ui;

import android.view.View;

import databinding.FeedbackViewBinding;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.velbevan.audio.R;
import app.devicedialog.LoadingDialogFragment;
import viewmodel.ResponseCallbackAdapter;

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

            case 1:
                activity.selectedPaths.remove(activity.selectedKeys.get(0));
                activity.selectedKeys.remove(0);
                activity.refreshImages();
                break;

            case 2:
                activity.selectedPaths.remove(activity.selectedKeys.get(1));
                activity.selectedKeys.remove(1);
                activity.refreshImages();
                break;

            case 3:
                activity.selectedPaths.remove(activity.selectedKeys.get(2));
                activity.selectedKeys.remove(2);
                activity.refreshImages();
                break;

            case 4:
                ActivityUtil.jump(activity, FeedbackRecordActivity.class);
                break;

            case 5:
                String detail = String.valueOf(((FeedbackViewBinding) activity.binding).etFeedback.getText());
                String contact = String.valueOf(((FeedbackViewBinding) activity.binding).etContact.getText());
                if (detail.length() == 0) {
                    activity.showMessage(activity.getString(R.string.input_feedback_detail_tip), false);
                } else if (contact.length() == 0) {
                    activity.showMessage(activity.getString(R.string.input_contact_information_tip), false);
                } else {
                    LogUtil.info(activity.tag, "contact = ".concat(contact));
                    if (!StringUtil.isMatch(contact, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
                            && !StringUtil.isMatch(contact, "^[1]\\d{10}$") && !StringUtil.isMatch(contact, "^\\d{11}$")) {
                        activity.showMessage(activity.getString(R.string.mobile_number_or_email_format_error), false);
                    } else {
                        String type = String.valueOf(activity.feedbackType);
                        LoadingDialogFragment loadingDialog = activity.loadingDialog;
                        if (!loadingDialog.isAdded()) {
                            loadingDialog.show(activity.getSupportFragmentManager(), activity.tag);
                        }
                        ArrayList selectedKeys = activity.selectedKeys;
                        if (selectedKeys.size() > 0) {
                            // comma separated list of the selected image paths
                            StringBuilder builder = new StringBuilder();
                            for (int index = 0; index < selectedKeys.size(); index++) {
                                String path = (String) activity.selectedPaths.get(selectedKeys.get(index));
                                if (!StringUtil.isNullOrEmpty(path)) {
                                    if (index == selectedKeys.size() - 1) {
                                        builder.append(path);
                                    } else {
                                        builder.append(path);
                                        builder.append(",");
                                    }
                                }
                            }
                            activity.viewModel.api.submitFeedback(builder.toString(), type, detail, contact)
                                    .u(new ResponseCallbackAdapter(new FeedbackActionCallback(activity), 0));
                        } else {
                            activity.viewModel.api.submitFeedback("", type, detail, contact)
                                    .u(new ResponseCallbackAdapter(new FeedbackActionCallback(activity), 0));
                        }
                    }
                }
                break;

            case 6:
                activity.onAddImageClicked(1);
                break;

            case 7:
                activity.onAddImageClicked(2);
                break;

            case 8:
                activity.onAddImageClicked(3);
                break;

            case 9:
                activity.onAddImageClicked(4);
                break;

            case 10:
                activity.showChoosePhotoDialog();
                break;

            case 11:
                activity.showChoosePhotoDialog();
                break;

            default:
                activity.showChoosePhotoDialog();
        }
    }

}
