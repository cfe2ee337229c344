/*
 * Connects the EQ settings screen to its observed data and to its list rows, with the mode fixed
 * at construction choosing the role. As an observer in mode 0 it takes a CommonEqInfo, works out
 * which of eight EQ slots (six presets, two custom) it names, and rebuilds the selection list,
 * seek bars, curve and title to match. In any other mode it expects a Boolean and closes the
 * screen on false. As a row click listener, modes 2, 3 and 4 store the tapped position in the
 * activity, highlight it and apply a preset number derived from it; the mode 3 and mode 4
 * instances are created here and attached to the adapters this class builds.
 */
package com.selviro.velbevan.ui;

import android.widget.TextView;

import adapter.EqListItem2;
import adapter.ItemClickListener;
import adapter.SelectionAdapter;
import androidx.lifecycle.Observer;
import bc.ActivityEqSettingBinding;
import com.selviro.velbevan.data.CommonEqInfo;
import com.velbevan.audio.R;
import device.headset.DeviceCommand;
import battery.BatteryDisplayHelper;
import model.DeviceModel;

import java.util.ArrayList;
import java.util.List;

final class EqSettingListener implements ItemClickListener, Observer {
    public final int mode;
    public final EqSettingActivity activity;

    public EqSettingListener(EqSettingActivity eqSettingActivity, int i) {
        this.mode = i;
        this.activity = eqSettingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                CommonEqInfo commonEqInfo = (CommonEqInfo) obj;
                EqSettingActivity eqSettingActivity = this.activity;
                int i = EqSettingActivity.DEFAULT_INDEX;
                // The raw index is kept for the fromIndex lookup that decides seek-bar state,
                // while the clamped copy below drives the list, curve and title.
                int index = commonEqInfo.getIndex();
                DeviceCommand d4 = DeviceCommand.fromIndex(index);
                // Title for each slot: positions 0 to 5 are the fixed presets and 6 and 7 the two
                // custom slots, whose resource names are replaced by the name stored through
                // BatteryDisplayHelper unless that stored name equals the fixed comparison string.
                String[] strArr = new String[8];
                strArr[0] = eqSettingActivity.getString(R.string.ml_original_sound);
                strArr[1] = eqSettingActivity.getString(R.string.ml_deep_bass);
                strArr[2] = eqSettingActivity.getString(R.string.ml_clear_vocals);
                strArr[3] = eqSettingActivity.getString(R.string.ml_transparent_treble);
                strArr[4] = eqSettingActivity.getString(R.string.ml_balanced_mode);
                strArr[5] = eqSettingActivity.getString(R.string.ml_dynamic_boost);
                String string = eqSettingActivity.getString(R.string.ml_custom1_eq);
                String string2 = eqSettingActivity.getString(R.string.ml_custom2_eq);
                strArr[6] = string;
                strArr[7] = string2;
                if (!BatteryDisplayHelper.getCustomEqName(eqSettingActivity, "1").equals("\u81ea\u5b9a\u4e49")) {
                    strArr[6] = BatteryDisplayHelper.getCustomEqName(eqSettingActivity, "1");
                }
                if (!BatteryDisplayHelper.getCustomEqName(eqSettingActivity, "2").equals("\u81ea\u5b9a\u4e49")) {
                    strArr[7] = BatteryDisplayHelper.getCustomEqName(eqSettingActivity, "2");
                }
                // indices above 7 fall back to the first custom preset
                int i10 = 6;
                if (index <= 7) {
                    i10 = index;
                }
                // In eqMode 1 the seek bars are locked in both branches; a preset index selects
                // its own row in the list, while a custom index replaces the list with the first
                // four presets and no row selected.
                if (eqSettingActivity.eqMode == 1) {
                    eqSettingActivity.setSeekBarsEnabled(false);
                    if (i10 < 6) {
                        eqSettingActivity.setupSelectionList(i10);
                        eqSettingActivity.setEqView(DeviceCommand.fromIndex(i10).getGain());
                        ((ActivityEqSettingBinding) eqSettingActivity.binding).eqNameText.setText(strArr[i10]);
                        return;
                    } else if (i10 == 6 || i10 == 7) {
                        // No row matches a custom curve, so both the stored selection and the
                        // adapter's selected position are cleared.
                        eqSettingActivity.selectedIndex = -1;
                        int[] iArr = {R.drawable.zln_eq_off};
                        DeviceModel.fromProductId(eqSettingActivity.deviceInfo.getProductId());
                        // The rebuilt list holds the first four preset names; setVisibility(8),
                        // View.GONE, hides the edit button, which the other eqMode branch shows
                        // again with 0, View.VISIBLE.
                        String[] strArr2 = {eqSettingActivity.getString(R.string.ml_original_sound), eqSettingActivity.getString(R.string.ml_deep_bass), eqSettingActivity.getString(R.string.ml_clear_vocals), eqSettingActivity.getString(R.string.ml_transparent_treble)};
                        ((ActivityEqSettingBinding) eqSettingActivity.binding).editButton.setVisibility(8);
                        eqSettingActivity.eqItems = new ArrayList<>();
                        for (int i11 = 0; i11 < 4; i11++) {
                            List<EqListItem2> list = eqSettingActivity.eqItems;
                            list.add(new EqListItem2(iArr[0], strArr2[i11], iArr[0]));
                        }
                        SelectionAdapter selectionAdapter = new SelectionAdapter(eqSettingActivity.eqItems, 0);
                        selectionAdapter.setSelectedPosition(-1);
                        ((ActivityEqSettingBinding) eqSettingActivity.binding).eqList.setAdapter(selectionAdapter);
                        // Rows of this list are positions 0 to 3, which mode 3 applies as presets
                        // 0 to 3 unchanged.
                        selectionAdapter.tag = new EqSettingListener(eqSettingActivity, 3);
                        // The title follows the curve actually received: only when detectEqPreset
                        // reports 7 for the gains is the second custom name shown, and every other
                        // result shows the first.
                        if (eqSettingActivity.detectEqPreset(commonEqInfo.getGain()) == 7) {
                            TextView textView = ((ActivityEqSettingBinding) eqSettingActivity.binding).eqNameText;
                            textView.setText(BatteryDisplayHelper.getCustomEqName(eqSettingActivity, "2"));
                        } else {
                            TextView textView2 = ((ActivityEqSettingBinding) eqSettingActivity.binding).eqNameText;
                            textView2.setText(BatteryDisplayHelper.getCustomEqName(eqSettingActivity, "1"));
                        }
                        eqSettingActivity.setEqView(commonEqInfo.getGain());
                        return;
                    } else {
                        return;
                    }
                } else {
                    // Outside eqMode 1 the seek bars unlock when fromIndex gave no command for the
                    // raw index or the slot is custom; for preset index 3 with a non-null
                    // fromIndex(3), they stay locked.
                    eqSettingActivity.setSeekBarsEnabled(d4 == null || i10 == 6 || i10 == 7);
                    // For a preset, this mode lists only the two custom slots with no row
                    // highlighted, while the preset's own curve and title are shown.
                    if (i10 < 6) {
                        eqSettingActivity.selectedIndex = -1;
                        int[] iArr2 = {R.drawable.zln_eq_off};
                        DeviceModel.fromProductId(eqSettingActivity.deviceInfo.getProductId());
                        String[] strArr3 = {eqSettingActivity.getString(R.string.ml_custom1_eq), eqSettingActivity.getString(R.string.ml_custom2_eq)};
                        if (!BatteryDisplayHelper.getCustomEqName(eqSettingActivity, "1").equals("\u81ea\u5b9a\u4e49")) {
                            strArr3[0] = BatteryDisplayHelper.getCustomEqName(eqSettingActivity, "1");
                        }
                        if (!BatteryDisplayHelper.getCustomEqName(eqSettingActivity, "2").equals("\u81ea\u5b9a\u4e49")) {
                            strArr3[1] = BatteryDisplayHelper.getCustomEqName(eqSettingActivity, "2");
                        }
                        ((ActivityEqSettingBinding) eqSettingActivity.binding).editButton.setVisibility(0);
                        eqSettingActivity.eqItems = new ArrayList<>();
                        for (int i12 = 0; i12 < 2; i12++) {
                            List<EqListItem2> list2 = eqSettingActivity.eqItems;
                            list2.add(new EqListItem2(iArr2[0], strArr3[i12], iArr2[0]));
                        }
                        SelectionAdapter selectionAdapter2 = new SelectionAdapter(eqSettingActivity.eqItems, 0);
                        selectionAdapter2.setSelectedPosition(-1);
                        ((ActivityEqSettingBinding) eqSettingActivity.binding).eqList.setAdapter(selectionAdapter2);
                        // Rows here are positions 0 and 1, which mode 4 offsets by six to custom
                        // slots 6 and 7.
                        selectionAdapter2.tag = new EqSettingListener(eqSettingActivity, 4);
                        eqSettingActivity.setEqView(DeviceCommand.fromIndex(i10).getGain());
                        ((ActivityEqSettingBinding) eqSettingActivity.binding).eqNameText.setText(strArr[i10]);
                        return;
                    } else if (i10 == 6 || i10 == 7) {
                        // detectEqPreset classifies the received gains; subtracting six turns slot
                        // 6 into list row 0 and slot 7 into row 1.
                        int o10 = eqSettingActivity.detectEqPreset(commonEqInfo.getGain());
                        if (o10 == 7) {
                            TextView textView3 = ((ActivityEqSettingBinding) eqSettingActivity.binding).eqNameText;
                            textView3.setText(BatteryDisplayHelper.getCustomEqName(eqSettingActivity, "2"));
                        } else {
                            TextView textView4 = ((ActivityEqSettingBinding) eqSettingActivity.binding).eqNameText;
                            textView4.setText(BatteryDisplayHelper.getCustomEqName(eqSettingActivity, "1"));
                        }
                        eqSettingActivity.setupSelectionList(o10 - 6);
                        eqSettingActivity.setEqView(commonEqInfo.getGain());
                        return;
                    } else {
                        eqSettingActivity.setupSelectionList(i10);
                        eqSettingActivity.setEqView(commonEqInfo.getGain());
                        return;
                    }
                }
            // Every mode other than 0 is treated as a Boolean observer: true is ignored and false
            // finishes the activity.
            default:
                Boolean bool = (Boolean) obj;
                EqSettingActivity eqSettingActivity2 = this.activity;
                int i13 = EqSettingActivity.DEFAULT_INDEX;
                if (!bool.booleanValue()) {
                    eqSettingActivity2.finish();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onItemClick(int i) {
        switch (this.mode) {
            // Mode 2 maps rows by eqMode: in eqMode 1 a row is a preset number as is, otherwise it
            // is offset by six, so row 1 becomes slot 7.
            case 2:
                this.activity.selectedIndex = i;
                this.activity.setupSelectionList(i);
                if (this.activity.eqMode == 1) {
                    this.activity.applyPreset(i);
                    return;
                } else {
                    this.activity.applyPreset(i + 6);
                    return;
                }
            case 3:
                this.activity.selectedIndex = i;
                this.activity.setupSelectionList(i);
                this.activity.applyPreset(i);
                return;
            // Mode 4, attached to the two-row custom list, lands here along with any other mode;
            // tapping row 0 applies slot 6.
            default:
                this.activity.selectedIndex = i;
                this.activity.setupSelectionList(i);
                this.activity.applyPreset(i + 6);
                return;
        }
    }
}
