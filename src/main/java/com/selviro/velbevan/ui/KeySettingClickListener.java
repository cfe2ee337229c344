/*
 * Maps each button of the key-setting screen to an action, chosen by the type given at
 * construction. Type 0 closes the activity. Types 1 to 6 open the function picker for a single,
 * double, triple, four-times or five-times press or a long press. Type 7 and any higher value
 * switch the shown earbud side: the side is stored in the view model, its side source is asked for
 * that side's key settings, and the tabs are updated.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import com.selviro.velbevan.data.DeviceSide;

import device.headset.ClickType;
import app.user.viewmodel.DeviceSideViewModel;

public final class KeySettingClickListener implements View.OnClickListener {

    /**
     * 0 closes the screen, 1 to 6 pick a press gesture, 7 selects the left side, and any other
     * value selects the right side.
     */
    public final int clickType;

    public final KeySettingActivity activity;

    public KeySettingClickListener(KeySettingActivity keySettingActivity, int i) {
        this.clickType = i;
        this.activity = keySettingActivity;
    }

    @Override
    public final void onClick(View view) {
        KeySettingActivity keySettingActivity = this.activity;
        switch (this.clickType) {
            case 0:
                int i = KeySettingActivity.DEFAULT_VALUE;
                keySettingActivity.finish();
                return;
            case 1:
                int i2 = KeySettingActivity.DEFAULT_VALUE;
                keySettingActivity.getClass();
                // Cases 1 to 6 differ only in the ClickType passed to showFunctionDialog.
                keySettingActivity.showFunctionDialog(ClickType.CLICK);
                return;
            case 2:
                int i3 = KeySettingActivity.DEFAULT_VALUE;
                keySettingActivity.getClass();
                keySettingActivity.showFunctionDialog(ClickType.DOUBLE_CLICK);
                return;
            case 3:
                int i4 = KeySettingActivity.DEFAULT_VALUE;
                keySettingActivity.getClass();
                keySettingActivity.showFunctionDialog(ClickType.TRIPLE_HIT);
                return;
            case 4:
                int i5 = KeySettingActivity.DEFAULT_VALUE;
                keySettingActivity.getClass();
                keySettingActivity.showFunctionDialog(ClickType.FOUR_HIT);
                return;
            case 5:
                int i6 = KeySettingActivity.DEFAULT_VALUE;
                keySettingActivity.getClass();
                keySettingActivity.showFunctionDialog(ClickType.FIVE_HIT);
                return;
            case 6:
                int i7 = KeySettingActivity.DEFAULT_VALUE;
                keySettingActivity.getClass();
                keySettingActivity.showFunctionDialog(ClickType.LONG_PRESS);
                return;
            case 7:
                DeviceSideViewModel deviceSideViewModel = keySettingActivity.keySettingViewModel;
                DeviceSide deviceSide = DeviceSide.LEFT;
                // The side is stored before the request is made; KeySettingInfoObserver reads this
                // field to choose between left and right functions when the settings arrive.
                deviceSideViewModel.side = deviceSide;
                deviceSideViewModel.sideSource.requestKeySettings();
                // The tabs change at once, without waiting for the device's reply.
                keySettingActivity.updateSideTabs(deviceSide);
                return;
            default:
                // Mirror of case 7 for the right side, reached for 8 and for any other unmatched
                // type.
                DeviceSideViewModel deviceSideViewModel2 = keySettingActivity.keySettingViewModel;
                DeviceSide deviceSide2 = DeviceSide.RIGHT;
                deviceSideViewModel2.side = deviceSide2;
                deviceSideViewModel2.sideSource.requestKeySettings();
                keySettingActivity.updateSideTabs(deviceSide2);
                return;
        }
    }
}
