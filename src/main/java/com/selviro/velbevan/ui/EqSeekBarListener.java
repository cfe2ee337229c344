/*
 * Listens to one of ten equalizer band seek bars, identified by its index. While the user drags,
 * it redraws the activity's curve and shows a floating value label. When a drag ends in custom
 * mode (eqMode 2), it saves every band's progress under the current preset key. It then sends all
 * ten gains to the device through the EQ view model.
 */
package com.selviro.velbevan.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import bc.ActivityEqSettingBinding;
import model.DeviceModel;
import app.eq.EqConstants;
import battery.BatteryDisplayHelper;

public final class EqSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EqSettingActivity activity;
    public final int index;

    public EqSeekBarListener(EqSettingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int defaultIndex = EqSettingActivity.DEFAULT_INDEX;
        // The curve is redrawn on every change, including changes made from code. The thumb value
        // label follows only changes made by the user.
        activity.updateEqCurveView();
        if (fromUser) {
            activity.updateThumbValue(index, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        int defaultIndex = EqSettingActivity.DEFAULT_INDEX;
        // Shows the value label as soon as a touch starts. The visibility value 0 is View.VISIBLE;
        // the 8 used on release is View.GONE.
        activity.updateThumbValue(index, progress);
        ((ActivityEqSettingBinding) activity.binding).tvEqValue.setVisibility(0);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int defaultIndex = EqSettingActivity.DEFAULT_INDEX;
        ((ActivityEqSettingBinding) activity.binding).tvEqValue.setVisibility(8);
        // Only custom mode persists and transmits values. In any other mode, releasing the bar
        // just hides the label.
        if (activity.eqMode == 2) {
            SeekBar[] bars = new SeekBar[10];
            ActivityEqSettingBinding binding2 = (ActivityEqSettingBinding) activity.binding;
            bars[0] = binding2.sbEq1;
            bars[1] = binding2.sbEq2;
            bars[2] = binding2.sbEq3;
            bars[3] = binding2.sbEq4;
            bars[4] = binding2.sbEq5;
            bars[5] = binding2.sbEq6;
            bars[6] = binding2.sbEq7;
            bars[7] = binding2.sbEq8;
            bars[8] = binding2.sbEq9;
            bars[9] = binding2.sbEq10;
            for (int i = 0; i < 10; i++) {
                final int progress = bars[i].getProgress();
                BatteryDisplayHelper.INSTANCE.getClass();
                // Each band is saved under the key selectedIndex + 6, so slot 0 stores under "6"
                // and slot 1 under "7". This runs before the slot reset below, so the bands are
                // saved under the key that was selected when the drag ended.
                BatteryDisplayHelper.saveBandProgress(i, progress, activity, String.valueOf(activity.selectedIndex + 6));
            }

            if (activity.eqMode == 2) {
                float[] eqs = new float[10];
                SeekBar[] bars2 = new SeekBar[10];
                ActivityEqSettingBinding binding = (ActivityEqSettingBinding) activity.binding;
                bars2[0] = binding.sbEq1;
                bars2[1] = binding.sbEq2;
                bars2[2] = binding.sbEq3;
                bars2[3] = binding.sbEq4;
                bars2[4] = binding.sbEq5;
                bars2[5] = binding.sbEq6;
                bars2[6] = binding.sbEq7;
                bars2[7] = binding.sbEq8;
                bars2[8] = binding.sbEq9;
                bars2[9] = binding.sbEq10;
                for (int j = 0; j < 10; j++) {
                    // Maps a bar's progress to a gain centred on 50. For example, a progress of 75
                    // gives (75 − 50) × 24 / 100 = 6.0, and a progress of 25 gives −6.0.
                    eqs[j] = (float) (bars2[j].getProgress() - 50) * 24.0F / 100.0F;
                }

                // Devices without multiple custom EQ slots always send to slot 0. If slot 1 was
                // selected, the name label is first switched to the stored custom name for key
                // "2".
                if (!DeviceModel.fromProductId(activity.deviceInfo.getProductId()).hasMultipleCustomEq()) {
                    if (activity.selectedIndex == 1) {
                        TextView tv_eq_name = ((ActivityEqSettingBinding) activity.binding).tvEqName;
                        activity.presetStore.getClass();
                        tv_eq_name.setText(BatteryDisplayHelper.getCustomEqName(activity, "2"));
                    }
                    activity.selectedIndex = 0;
                }
                int n = activity.selectedIndex + 6;
                // Product id 61444 always uses preset number 6, whatever slot is selected.
                if (activity.deviceInfo.getProductId() == 61444) {
                    n = 6;
                }
                // The command carries the fixed frequency table, the ten gains in band order, and
                // the preset number worked out above.
                activity.eqViewModel.commandSource.onEqChanged(EqConstants.FREQUENCIES, eqs, n);
            }
        }
    }
}
