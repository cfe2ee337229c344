/*
 * Serves two dialogs of the USB EQ screen: a confirm dialog that restores a preset, and a text
 * dialog that edits one value of one band. The edit relies on editingBandIndex and editType being
 * set on the activity before the dialog opens. It writes the clamped value into the matching band
 * array, refreshes the band views and sends the EQ to the device, then resets both fields.
 */
package com.selviro.velbevan.ui;

import com.selviro.lib.util.StringUtil;
import com.velbevan.audio.R;

import util.EnumUtil;

public final class EqUsbEditDialogCallback implements app.devicedialog.ConfirmListener, app.devicedialog.EditDialogCallback {
  public final com.selviro.velbevan.ui.EqUsbSettingActivity activity;

  public EqUsbEditDialogCallback(com.selviro.velbevan.ui.EqUsbSettingActivity activity, int mode) {
    this.activity = activity;
  }

  @java.lang.Override
  public final void onConfirm() {
    // reset applies in the custom mode (2)
    if (activity.mEqMode == 2) {
      int presetIndex = activity.selectedSoundPosition;
      // A negative selection means no preset is chosen: slots 0 and 1 are both saved and the
      // selection is cleared, and nothing is sent to the device.
      if (presetIndex < 0) {
        activity.saveCustomSlot(0);
        activity.saveCustomSlot(1);
        activity.setupSoundSelection(-1);
      } else {
        activity.saveCustomSlot(presetIndex);
        activity.applyFactoryPreset(activity.selectedSoundPosition);
        activity.setupSoundSelection(activity.selectedSoundPosition);
        activity.pushEqToDevice();
      }
      activity.showStatusDialog(true, activity.getString(R.string.ml_reset_success), null);
    }
  }

  @java.lang.Override
  public final void onCancel() {
  }

  @java.lang.Override
  public final void onTextEntered(java.lang.String text) {
    // Nothing happens unless a band is chosen and an edit type other than 0 is set.
    if (activity.editingBandIndex >= 0 && activity.editType != 0) {
      if (StringUtil.isNullOrEmpty(text)) {
        activity.showStatusDialog(false, activity.getString(R.string.zln_usb_error_amend), null);
        activity.editType = 0;
        activity.editingBandIndex = -1;
      } else {
        try {
          int ordinal = EnumUtil.ordinal(activity.editType);
          if (ordinal != 0) {
            if (ordinal != 1) {
              if (ordinal == 2) {
                // gain, clamped to -12..12
                float gain = Float.parseFloat(text.trim());
                // For example, an entry of 15 becomes 12 and -20 becomes -12.
                if (gain < -12.0F) {
                  gain = -12.0F;
                }
                float value = gain > 12.0F ? 12.0F : gain;
                activity.mBandGains[activity.editingBandIndex] = value;
              }
            } else {
              // Q factor, clamped to 0.2..10
              float q = Float.parseFloat(text.trim());
              if (q < 0.2F) {
                q = 0.2F;
              }
              float value = q > 10.0F ? 10.0F : q;
              activity.mBandQualities[activity.editingBandIndex] = value;
            }
          } else {
            // frequency in Hz, clamped to 20..20000
            int frequency = EqUsbSettingActivity.parseFrequency(text);
            if (frequency < 20) {
              frequency = 20;
            }
            int value = frequency > 20000 ? 20000 : frequency;
            activity.mBandFrequencies[activity.editingBandIndex] = value;
          }
          activity.refreshBandViews();
          // The edited bands go to the earphone, and in custom mode into the chosen slot.
          activity.pushEqToDevice();
        } catch (Exception e) {
          activity.showStatusDialog(false, activity.getString(R.string.zln_usb_error_amend), null);
        } finally {
          activity.editType = 0;
          activity.editingBandIndex = -1;
        }
      }
    }
  }
}
