/*
 * Callback that receives the WallpaperItem whose selection is being reported.
 */
package adapter;

import com.selviro.velbevan.data.response.WallpaperItem;

// 定义接口用于壁纸选择事件
public interface WallpaperItemListener {
    void onWallpaperSelected(WallpaperItem wallpaperItem);
}
