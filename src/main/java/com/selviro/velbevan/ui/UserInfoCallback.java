/*
 * Gathers the profile screen's dialog and picker callbacks: confirming account deletion, choosing
 * the avatar source, and uploading a picked image. An avatar change runs as a chain. The picker
 * result starts uploadAvatar with a new instance using action 3. That instance's onSuccess
 * receives the uploaded URL and calls updateAvatar. The action code only changes how onCancel
 * behaves.
 */
package com.selviro.velbevan.ui;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.velbevan.audio.R;

import java.util.ArrayList;

import app.devicedialog.ChoosePhotoCallback;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.ConfirmListener;
import app.ui.AudioPlayer;
import app.user.viewmodel.ResultCallback;
import app.user.viewmodel.UserActionCallback;
import app.user.viewmodel.UserEditCallback;

public final class UserInfoCallback implements ConfirmListener, ChoosePhotoCallback, OnResultCallbackListener, ResultCallback {
    public final UserInfoActivity activity;
    public final int action;

    public UserInfoCallback(UserInfoActivity activity, int action) {
        this.action = action;
        this.activity =  activity;
    }

    @Override
    public void onConfirm() {
        // The deletion result is delivered through a UserActionCallback built with CallbackHandler
        // code 10 and the value 2.
        activity.viewModel.api.deleteAccount().enqueue(new UserActionCallback(new CallbackHandler(10, this), 2));
        LogUtil.info("Dialog", "deleteaccount");
    }

    @Override
    public void onFail() {
        boolean wasSuccess = true;
        String message = activity.getString(R.string.ml_modification_failed);
        activity.showResultDialog(wasSuccess, message, null);
    }

    @Override
    public void onResult(ArrayList mediaList) {
        // Only the first picked item is used, and a null entry ends the flow.
        LocalMedia media = (LocalMedia) mediaList.get(0);
        if (media == null) {
            return;
        }

        // Prefers the compressed path and falls back to the real path. If both are empty, the path
        // becomes "" and nothing is uploaded.
        String path = !StringUtil.isNullOrEmpty(media.getCompressPath()) ? media.getCompressPath() :
                !StringUtil.isNullOrEmpty(media.getRealPath()) ? media.getRealPath() : "";

        if (StringUtil.isNullOrEmpty(path)) {
            return;
        }

        LogUtil.info(activity.tag, "choose path = " + path);

        // A fresh instance with action 3 receives the upload result, so a cancelled upload shows
        // the failure dialog.
        activity.viewModel.uploadAvatar(path, new UserInfoCallback(activity, 3));
    }
    //以下是修改头像的回调

    //选择从相册获取预览
    @Override
    public void onChooseFromAlbum() {
        activity.pickImageLauncher.launch("image/*");
    }

    //调出相机拍摄
    @Override
    public void onTakePhoto() {
        // Without the camera permission, a tips dialog asks for it and UserInfoDialogListener
        // action 2 handles its buttons. The camera opens only when the permission is already held.
        if (!AudioPlayer.hasPermissions(activity, "android.permission.CAMERA")) {
            //调出权限请求弹窗
            String message = activity.getString(R.string.ml_camera_permission_prompt);
            UserInfoDialogListener listener = new UserInfoDialogListener(activity, 2);
            CommonDialogFragment dialog = activity.loadingDialog;
            if (!dialog.isAdded()) {
                dialog.iconResId = 0;
                dialog.showCancelButton = true;
                dialog.showHeader = true;
                dialog.title = activity.getString(R.string.ml_tips);
                dialog.message = message;
                dialog.callback = listener;
                dialog.show(activity.getSupportFragmentManager(), activity.tag);
            }
            return;
        }
        activity.openCamera3();
    }

    @Override
    public void onSuccess(Object data) {
        // The upload result is expected to be the image URL as a String. It is passed to
        // updateAvatar and to the UserEditCallback along with CallbackHandler code 11 and the
        // value 2.
        String url = (String) data;
        LogUtil.info(activity.tag, "url = " + url);
        activity.viewModel.api.updateAvatar(url).enqueue(new UserEditCallback(new CallbackHandler(11, this), url, 2));
    }

    @Override
    public void onCancel() {
        switch (action)
        {
            // Action 0 cancels silently. Any other code, such as 3 from the upload path, reports a
            // failed change.
            case 0: return;
            default:
                String message = activity.getString(R.string.ml_modification_failed);
                activity.showResultDialog(false, message, null);
        }
    }
}
