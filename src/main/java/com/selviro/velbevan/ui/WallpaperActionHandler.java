/*
 * Routes wallpaper screen events. Picking a category reloads that category's wallpapers. Picking a
 * wallpaper opens the crop screen with its image URL. A picked content Uri is first copied into a
 * local cache file, and the crop screen is then opened with that file's path. The crop screen
 * therefore receives either an "image_url" extra or an "image_path" extra.
 */
package com.selviro.velbevan.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.response.WallpaperCategory;
import com.selviro.velbevan.data.response.WallpaperItem;

import java.io.File;

import adapter.WallpaperCategoryListener;
import adapter.WallpaperItemListener;

public final class WallpaperActionHandler implements ActivityResultCallback, WallpaperCategoryListener, WallpaperItemListener {
    public final WallpaperActivity activity;

    public WallpaperActionHandler(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategorySelected(WallpaperCategory wallpaper) {
        int i = WallpaperActivity.DEFAULT_INDEX;
        // Only the category's id is passed on; the activity does the loading.
        activity.loadWallpapers(wallpaper.getCateId());
    }

    @Override
    public void onWallpaperSelected(WallpaperItem wallpaper) {
        int i = WallpaperActivity.DEFAULT_INDEX;
        WallpaperActivity it = activity;
        it.getClass();
        final String image = wallpaper.getImage();
        final Intent intent = new Intent(it, WallpaperCropActivity.class);
        intent.putExtra("image_url", image);
        it.startActivity(intent);
    }

    @Override
    public void onActivityResult(Object result) {
        int i = WallpaperActivity.DEFAULT_INDEX;
        Uri it = (Uri) result;
        WallpaperActivity activity = this.activity;
        final Uri result2 = it;
        activity.getClass();
        // A null result, such as when no image was chosen, does nothing.
        if (result2 != null) {
            try {
                // 将Uri复制到应用缓存目录
                File cropFile = activity.copyUriToCacheFile(result2);
                // If the copy returns no file, the crop screen is not opened. Any exception from
                // copying or starting the activity is logged under the WallpaperActivity tag and
                // not rethrown.
                if (cropFile != null) {
                    // 跳转到裁剪界面，使用本地文件路径
                    Intent intent = new Intent(activity, WallpaperCropActivity.class);
                    intent.putExtra("image_path", cropFile.getAbsolutePath());
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                LogUtil.error("WallpaperActivity", "Handle selected image error: " + e);
            }
        }
    }
}
