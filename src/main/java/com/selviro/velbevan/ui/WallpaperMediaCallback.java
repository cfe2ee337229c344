/*
 * Handles the wallpaper screen's choice of photo source: a camera shot after a permission check,
 * or the system image picker. Camera results come back to onResult of a fresh instance, which
 * picks a usable file path and opens the crop screen with it. Album picks are delivered through
 * the activity's own launcher instead.
 */
package com.selviro.velbevan.ui;

import android.Manifest;
import android.content.Intent;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.velbevan.audio.R;

import java.util.ArrayList;

import app.devicedialog.ChoosePhotoCallback;
import app.devicedialog.CommonDialogFragment;
import app.ui.AudioPlayer;

/**
 * 图片选择回调接口实现：包含拍照、相册选图以及拍照结果回调
 */
public final class WallpaperMediaCallback implements ChoosePhotoCallback, OnResultCallbackListener<LocalMedia> {

    public final WallpaperActivity activity;

    public WallpaperMediaCallback(WallpaperActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onTakePhoto() {  // 打开系统相机拍照
        // 检查相机权限，未授予时弹窗提示
        if (!AudioPlayer.hasPermissions(activity, Manifest.permission.CAMERA)) {
            String message = activity.getString(R.string.ml_camera_permission_prompt);
            MultiCallbackAdapter callback = new MultiCallbackAdapter(4, activity);
            // isAdded stops the same fragment instance from being shown twice, which the fragment
            // manager rejects with an exception. An already visible dialog keeps its current
            // content.
            if (!activity.progressDialog.isAdded()) {
                CommonDialogFragment dialog = activity.progressDialog;
                dialog.iconResId = 0;
                dialog.showCancelButton = true;
                dialog.showHeader = true;
                dialog.title = activity.getString(R.string.ml_tips);
                dialog.message = message;
                dialog.callback = callback;
                dialog.show(activity.getSupportFragmentManager(), "WallpaperActivity");
            }
            return;
        }

        // The camera result is delivered to a new instance bound to the same activity, which then
        // runs onResult.
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .forResult(new WallpaperMediaCallback(activity));
    }

    @Override
    public void onChooseFromAlbum() {  // 打开相册
        // The MIME type limits the picker to images; the result arrives through the activity's
        // pickImageLauncher, not onResult.
        activity.pickImageLauncher.launch("image/*");
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // Only the first item is used; a null item ends the call without action.
        LocalMedia localMedia = result.get(0);
        if (localMedia == null) {
            return;
        }
        String path = "";
        // The compressed file is preferred over the real path. If both are null or empty, no crop
        // screen opens.
        if (!StringUtil.isNullOrEmpty(localMedia.getCompressPath())) {
            path = localMedia.getCompressPath();

        } else if (!StringUtil.isNullOrEmpty(localMedia.getRealPath())) {
            path = localMedia.getRealPath();
        }
        if (StringUtil.isNullOrEmpty(path)) {
            return;
        }
        LogUtil.info("WallpaperActivity", "camera path = " + path);
        // 跳转到裁剪页面
        Intent intent = new Intent(activity, WallpaperCropActivity.class);
        // The path travels under the image_path key, so the crop screen must read that same key.
        intent.putExtra("image_path", path);
        activity.startActivity(intent);
    }
}
