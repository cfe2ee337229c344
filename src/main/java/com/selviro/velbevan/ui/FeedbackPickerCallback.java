/*
 * Serves the feedback screen's choose-photo dialog and the picture library's result. Taking a
 * photo needs the camera permission. Without it, a common dialog explains the need, and its
 * confirm button opens the camera through FeedbackActionCallback; with it, the camera opens at
 * once. Choosing from the album launches the activity's photo picker, and a captured result is
 * added to the form by path.
 */
package com.selviro.velbevan.ui;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.velbevan.audio.R;
import app.devicedialog.ChoosePhotoCallback;
import app.devicedialog.CommonDialogFragment;
import app.ui.AudioPlayer;

import java.util.ArrayList;

public final class FeedbackPickerCallback implements ChoosePhotoCallback, OnResultCallbackListener<LocalMedia> {

    public final FeedbackActivity activity;

    public FeedbackPickerCallback(final FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final ArrayList<LocalMedia> arrayList) {
        // Only the first returned item is used. A null or empty list, or a null first item, leaves
        // the form unchanged.
        if (arrayList != null && !arrayList.isEmpty()) {
            LocalMedia localMedia = arrayList.get(0);
            if (localMedia == null) {
                return;
            }
            String cameraPath;
            // The compressed path is preferred over the real path, and if both are null or empty
            // nothing is added.
            if (!StringUtil.isNullOrEmpty(localMedia.getCompressPath())) {
                cameraPath = localMedia.getCompressPath();
            } else if (!StringUtil.isNullOrEmpty(localMedia.getRealPath())) {
                cameraPath = localMedia.getRealPath();
            } else {
                cameraPath = "";
            }
            if (!StringUtil.isNullOrEmpty(cameraPath)) {
                LogUtil.info(activity.tag, "camera path = " + cameraPath);
                FeedbackActivity.addImage(activity, cameraPath);
            }
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onTakePhoto() {
        if (!AudioPlayer.hasPermissions(activity, "android.permission.CAMERA")) {
            final String message = activity.getString(R.string.ml_camera_permission_prompt);
            final FeedbackActionCallback callback = new FeedbackActionCallback(activity);
            // The dialog fragment is shared on the activity, so it is filled in and shown only
            // when it is not already added; this keeps repeated taps from showing it twice.
            if (!activity.commonDialog.isAdded()) {
                CommonDialogFragment dialog = activity.commonDialog;
                dialog.iconResId = 0;
                dialog.showCancelButton = true;
                dialog.title = activity.getString(R.string.tips);
                dialog.message = message;
                dialog.callback = callback;
                dialog.show(activity.getSupportFragmentManager(), activity.tag);
            }
        } else {
            activity.openCamera();
        }
    }

    @Override
    public void onChooseFromAlbum() {
        // The photo picker is a GetContent launcher, so the image-only request is its mime type.
        activity.photoPicker.launch("image/*");
    }
}
