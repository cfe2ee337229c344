/*
 * Retrofit callback for the wallpaper screen's two requests, chosen by action. Code 0 handles the
 * category list, and any other code handles one category's wallpaper list. Failures are only
 * logged. A successful category reply builds the category adapter, selects the first entry and
 * calls loadWallpapers, whose own reply fills the wallpaper grid, so categories always load before
 * wallpapers.
 */
package com.selviro.velbevan.ui;

import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.response.WallpaperCategory;
import com.selviro.velbevan.data.response.WallpaperCategoryListResponse;
import com.selviro.velbevan.data.response.WallpaperListResponse;

import adapter.MultiTypeAdapter;
import adapter.SelectionAdapter;
import databinding.WallpaperBinding;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public final class WallpaperResponseCallback implements Callback {
    public final int action;
    public final WallpaperActivity activity;

    public WallpaperResponseCallback(WallpaperActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        switch (action) {
            case 0:
                // 处理错误
                LogUtil.error("WallpaperActivity", "getWallpaperCategoryList failed: " + throwable.getMessage());
                return;
            default:
                LogUtil.error("WallpaperActivity", "getWallpaperList failed: " + throwable.getMessage());
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (action) {
            case 0:
                // An unsuccessful status, a null body or null data leaves the screen unchanged,
                // and nothing is logged.
                if (response.isSuccessful()) {
                    WallpaperCategoryListResponse response2 = (WallpaperCategoryListResponse) response.body();
                    if (response2 != null && response2.getData() != null) {
                        final WallpaperActivity it2 = activity;
                        // The category list is stored in the activity's wallpapers field, and the
                        // wallpaper list below goes into its categories field.
                        it2.wallpapers = response2.getData();
                        LogUtil.info("WallpaperActivity", "getWallpaperCategoryList success, size: " + it2.wallpapers.size());
                        // 设置适配器
                        it2.wallpaperAdapter = new SelectionAdapter(it2.wallpapers, 1);
                        // Taps on categories are routed through a UiCallbackDispatcher with code
                        // 14.
                        it2.wallpaperAdapter.tag = new UiCallbackDispatcher(14, this);
                        ((WallpaperBinding) it2.binding).rvCategories.setAdapter(it2.wallpaperAdapter);
                        // 默认选中第一个
                        if (!it2.wallpapers.isEmpty()) {
                            // With an empty list, nothing is selected and no wallpapers are
                            // requested.
                            it2.wallpaperAdapter.setSelectedPosition(0);
                            it2.loadWallpapers(((WallpaperCategory) it2.wallpapers.get(0)).getCateId());
                        }
                    }
                }
                return;
            default:
                if (response.isSuccessful()) {
                    WallpaperListResponse response3 = (WallpaperListResponse) response.body();
                    if (response3 != null && response3.getData() != null) {
                        final WallpaperActivity wallpaperActivity = activity;
                        wallpaperActivity.categories = response3.getData();
                        LogUtil.info("WallpaperActivity", "getWallpaperList success, size: " + wallpaperActivity.categories.size());
                        // 设置适配器
                        final MultiTypeAdapter shapeAdapter = new MultiTypeAdapter(wallpaperActivity.categories, 3);
                        shapeAdapter.payload = new UiCallbackDispatcher(15, this);
                        ((WallpaperBinding) wallpaperActivity.binding).rvWallpapers.setAdapter(shapeAdapter);
                    }
                }
        }
    }
}
