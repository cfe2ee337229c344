/*
 * Hosts the main screen, where a bottom navigation bar drives a three-page ViewPager2 whose
 * swiping is disabled, so pages change only through the bar. createBinding checks the two required
 * views, and initData shows the menu_activity item when the current device is connected. initViews
 * styles the bar and fills the pages list that the adapter reads. initListeners maps item ids to
 * page indexes 0 to 2, in the same order in which initFragments adds the fragments.
 */
package com.selviro.velbevan.ui;

import android.content.res.ColorStateList;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import java.util.ArrayList;

import adapter.FragmentPageAdapter;
import databinding.HomeBinding;
import app.bluetooth.DeviceManager;
import app.devicelist.DeviceListFragment;
import app.devicelist.DiscoveryFragment;
import app.devicelist.MineFragment;
import views.ViewFinder;

public class HomeActivity extends BaseActivity<HomeBinding> {

    public static final int DEFAULT_INDEX = 0;

    public final DeviceListFragment deviceFragment = new DeviceListFragment();
    public final DiscoveryFragment activityFragment = new DiscoveryFragment();
    public final MineFragment aiFragment = new MineFragment();
    /**
     * Handed to FragmentPageAdapter; its order fixes the page indexes used by
     * onNavigationItemSelected.
     */
    public final ArrayList<Fragment> pages = new ArrayList<>();

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // missingId names the view whose lookup failed; for example, it is R.id.vp_home when the
        // pager is absent.
        int missingId = R.id.bottom_navigation_view;
        BottomNavigationView bottomNavigationView = ViewFinder.findChildViewById(view, R.id.bottom_navigation_view);
        if (bottomNavigationView != null) {
            missingId = R.id.vp_home;
            ViewPager2 viewPager = ViewFinder.findChildViewById(view, R.id.vp_home);
            if (viewPager != null) {
                return new HomeBinding((ConstraintLayout) view, bottomNavigationView, viewPager);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        LogUtil.info("HomeActivity", "checkDeviceConnectionAndUpdateMenu 被调用");
        // 检查设备信息来控制 AI 菜单项
        DeviceInfo deviceInfo = DeviceManager.INSTANCE.getCurrentDeviceInfo();
        // Missing device info or a disconnected device leaves the item's visibility as the menu
        // defines it, because hideAiMenuItem is not called here.
        if (deviceInfo != null && deviceInfo.isConnected()) {
            // 设备已连接，显示 AI 菜单项
            LogUtil.info("HomeActivity", "设备已连接，显示 AI 菜单项");
            showAiMenuItem();
        } else {
            LogUtil.info("HomeActivity", "设备未连接，隐藏 AI 菜单项（初始化检查）");
        }
    }

    @Override
    public final void initViews() {
        // Records under the is_first_open key that the app has been opened.
        SpUtil.getInstance().putBoolean("is_first_open", false);
        ThemeUtil.setStatusBarTransparent(getWindow());
//        底部导航栏颜色
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked},};
        int[] colors =
                new int[]{getColor(R.color.bg_button_color_1), getColor(R.color.hint_text_color)};
        // A ColorStateList uses the first state that matches, so checked items get
        // bg_button_color_1 and all other items get hint_text_color.
        ColorStateList colorStateList = new ColorStateList(states, colors);
        binding.bottomNavigationView.setItemIconTintList(colorStateList);
        binding.bottomNavigationView.setItemTextColor(colorStateList);
        // setItemTextAppearanceActiveBoldEnabled(false) dropped: material 1.4.0 has no such method.
        // Posted so it runs after the navigation view has been laid out, forcing item 0 to be the
        // only checked item. The bar's items are exclusive: setChecked(false) checks one too, so
        // only item 0 is set.
        binding.bottomNavigationView.post(()->{
            for (int i = 0; i < binding.bottomNavigationView.getMenu().size(); i++) {
                Menu menu = binding.bottomNavigationView.getMenu();
                MenuItem menuItem = menu.getItem(i);
                if (i == 0) menuItem.setChecked(true);  // 只有第 0 个是 checked 状态，其余的是 normal 状态
            }
        });

        // Must run before the adapter is built, since the adapter receives pages; calling it a
        // second time would append the three fragments again.
        initFragments();
        // With swiping off, only the bottom bar changes pages.
        binding.viewPager.setUserInputEnabled(false);
        // A limit of 5 exceeds the three pages, so every page stays alive once it has been
        // created.
        binding.viewPager.setOffscreenPageLimit(5);
        binding.viewPager.setAdapter(new FragmentPageAdapter(getSupportFragmentManager(), getLifecycle(), pages));
        // Selects the device tab, which matches page 0 of the pager.
        binding.bottomNavigationView.setSelectedItemId(R.id.menu_device);
    }

    @Override
    public final void initListeners() {
        binding.bottomNavigationView.setOnItemSelectedListener(this::onNavigationItemSelected);
    }

    private void initFragments() {
        pages.add(deviceFragment);
        pages.add(activityFragment);
        pages.add(aiFragment);
    }

    private boolean onNavigationItemSelected(MenuItem menuItem) {
        int menuId = menuItem.getItemId();
        if (menuId == R.id.menu_device) {
            binding.viewPager.setCurrentItem(0, true);
        } else if (menuId == R.id.menu_activity) {
            binding.viewPager.setCurrentItem(1, true);
        } else if (menuId == R.id.menu_ai) {
            binding.viewPager.setCurrentItem(2, true);
        }
        // Returning true shows the tapped item as selected, even for an id not matched above, in
        // which case the page stays unchanged.
        return true;
    }

    // 控制显示 AI 菜单项
    public final void showAiMenuItem() {
        BottomNavigationView bottomNavigationView = binding.bottomNavigationView;
        // Changes only the visibility of the menu_activity item; the pager and its pages are not
        // touched.
        bottomNavigationView.getMenu().findItem(R.id.menu_activity).setVisible(true); // 显示 AI 菜单项
    }

    // 控制隐藏 AI 菜单项
    public final void hideAiMenuItem() {
        BottomNavigationView bottomNavigationView = binding.bottomNavigationView;
        bottomNavigationView.getMenu().findItem(R.id.menu_activity).setVisible(false); // 隐藏 AI 菜单项
    }
}
