/*
 * Callback that receives the WallpaperCategory whose selection is being reported.
 */
package adapter;

import com.selviro.velbevan.data.response.WallpaperCategory;

// 定义接口用于分类选择事件
public interface WallpaperCategoryListener {
    void onCategorySelected(WallpaperCategory wallpaperCategory);
}
