/*
 * Observes live data for the key-setting screen, and the constructor argument says which stream an
 * instance watches. Kind 0 takes a Boolean and closes the activity on false. Kind 1 takes UiInfo
 * and fills the six gesture labels with function names for the side held in the view model. Any
 * other kind takes BatteryInfo. The side is the field that KeySettingClickListener sets, so the
 * labels follow whichever side tab was chosen last.
 */
package com.selviro.velbevan.ui;

import androidx.lifecycle.Observer;

import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.DeviceSide;
import com.selviro.velbevan.data.UiInfo;

import databinding.KeySettingBinding;

public final class KeySettingInfoObserver implements Observer {

    /**
     * Decides how onChanged casts its argument, so each instance must observe only live data of
     * the matching value type.
     */
    public final int kind;

    public final KeySettingActivity activity;

    public KeySettingInfoObserver(KeySettingActivity keySettingActivity, int i) {
        this.kind = i;
        this.activity = keySettingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        KeySettingActivity keySettingActivity = this.activity;
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                int i = KeySettingActivity.DEFAULT_VALUE;
                keySettingActivity.getClass();
                // Only false closes the screen; the value is unboxed here, so it must not be null.
                if (bool.booleanValue()) {
                    return;
                }
                keySettingActivity.finish();
                return;
            case 1:
                UiInfo uiInfo = (UiInfo) obj;
                DeviceSide deviceSide = keySettingActivity.keySettingViewModel.side;
                // Nothing changes while either the info or the stored side is null.
                if (uiInfo != null && deviceSide != null) {
                    // Each label maps a function value through getFunctionNameRes, in gesture
                    // order: one, two, three, four and five clicks, then long press.
                    if (deviceSide == DeviceSide.LEFT) {
                        ((KeySettingBinding) keySettingActivity.binding).singleClickText.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getLeftOneClickFunction()));
                        ((KeySettingBinding) keySettingActivity.binding).doubleClickText.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getLeftTwoClickFunction()));
                        ((KeySettingBinding) keySettingActivity.binding).tripleClickText.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getLeftThreeClickFunction()));
                        ((KeySettingBinding) keySettingActivity.binding).fourClickText.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getLeftFourClickFunction()));
                        ((KeySettingBinding) keySettingActivity.binding).fiveClickText.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getLeftFiveClickFunction()));
                        ((KeySettingBinding) keySettingActivity.binding).longPressText.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getLeftLongClickFunction()));
                        return;
                    } else if (deviceSide == DeviceSide.RIGHT) {
                        ((KeySettingBinding) keySettingActivity.binding).singleClickText.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getRightOneClickFunction()));
                        ((KeySettingBinding) keySettingActivity.binding).doubleClickText.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getRightTwoClickFunction()));
                        ((KeySettingBinding) keySettingActivity.binding).tripleClickText.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getRightThreeClickFunction()));
                        ((KeySettingBinding) keySettingActivity.binding).fourClickText.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getRightFourClickFunction()));
                        ((KeySettingBinding) keySettingActivity.binding).fiveClickText.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getRightFiveClickFunction()));
                        ((KeySettingBinding) keySettingActivity.binding).longPressText.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getRightLongClickFunction()));
                        return;
                    } else {
                        // Reached only for a side that is neither LEFT nor RIGHT; the labels keep
                        // their previous text.
                        LogUtil.debug(keySettingActivity.tag, "NO MATCH SIDE");
                        return;
                    }
                }
                return;
            default:
                BatteryInfo batteryInfo = (BatteryInfo) obj;
                int i2 = KeySettingActivity.DEFAULT_VALUE;
                keySettingActivity.getClass();
                batteryInfo.getLeftBattery();
                batteryInfo.getRightBattery();
                return;
        }
    }
}
