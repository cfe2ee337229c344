/*
 * Opens one of three screens from the discovery fragment's context when its view is clicked: index
 * 0 opens the white-noise list, 1 the new-product screen, and any other value the wallpaper
 * screen. The index is fixed at construction, so each menu button has its own instance.
 */
package app.devicelist;

import android.view.View;

import com.selviro.lib.util.ActivityUtil;
import com.selviro.velbevan.ui.NewProductReleaseActivity;
import com.selviro.velbevan.ui.WallpaperActivity;
import com.selviro.velbevan.ui.WhiteNoiseListActivity;

/**
 * 菜单按钮点击处理器（白噪音/新品发布/壁纸）
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int menuIndex;
    public final DiscoveryFragment fragment;
    public MenuClickListener(DiscoveryFragment fragment, int menu) {
        this.menuIndex = menu;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (menuIndex) {
            case 0 -> {
                ActivityUtil.jump(fragment.requireContext(), WhiteNoiseListActivity.class);
            }
            case 1 -> {
                ActivityUtil.jump(fragment.requireContext(), NewProductReleaseActivity.class);
            }
            default -> {
                ActivityUtil.jump(fragment.requireContext(), WallpaperActivity.class);
            }
        }
    }
}
