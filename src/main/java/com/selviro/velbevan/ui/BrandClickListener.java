/*
 * Handles the guide screen's clicks, with the mode given at construction picking the action: 0
 * closes the screen, 1 opens device scanning, and any other value steps through the pager's pages.
 * Once past the last page it records that the first launch is over, turns off the battery display
 * helper and moves to the device screen.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import databinding.BrandBinding;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.SpUtil;
import battery.BatteryDisplayHelper;

final class BrandClickListener implements View.OnClickListener {
    public final int mode;
    public final BrandActivity activity;

    public BrandClickListener(BrandActivity brandActivity, int i) {
        this.mode = i;
        this.activity = brandActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BrandActivity brandActivity = this.activity;
                int i = BrandActivity.DEFAULT_INDEX;
                brandActivity.finish();
                return;
            case 1:
                BrandActivity brandActivity2 = this.activity;
                int i10 = BrandActivity.DEFAULT_INDEX;
                ActivityUtil.jump(brandActivity2, DeviceScanActivity.class);
                return;
            default:
                BrandActivity brandActivity3 = this.activity;
                int i11 = BrandActivity.DEFAULT_INDEX;
                int currentItem = ((BrandBinding) brandActivity3.binding).viewPager.getCurrentItem();
                // advance to the next page, or leave the guide after the last one
                if (currentItem < brandActivity3.pages.size() - 1) {
                    ((BrandBinding) brandActivity3.binding).viewPager.setCurrentItem(currentItem + 1);
                    return;
                }
                // Clearing this flag marks the guide as seen; with three pages, a tap on index 2
                // fails the size-minus-one test and lands here instead of paging.
                SpUtil.getInstance().putBoolean("is_first_open", false);
                BatteryDisplayHelper.INSTANCE.enabled = false;
                ActivityUtil.jump(brandActivity3, DeviceActivity.class);
                return;
        }
    }
}
