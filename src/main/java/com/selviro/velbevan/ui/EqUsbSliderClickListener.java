/*
 * Serves both the band controls of the USB EQ screen and the items of a selection list, with the
 * action code deciding how the untyped target is cast. Codes 0, 1 and 2 record on the
 * EqUsbSettingActivity which band is being edited and which kind of edit it is, then open its
 * value dialog. Any other code treats the target as a SelectionAdapter and forwards the index to
 * its item listener.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import adapter.ItemClickListener;
import adapter.SelectionAdapter;
import com.velbevan.audio.R;

public final class EqUsbSliderClickListener implements View.OnClickListener {

    public final int action;

    /**
     * Must be an EqUsbSettingActivity for codes 0 to 2 and a SelectionAdapter otherwise, or the
     * cast in onClick throws ClassCastException.
     */
    public final Object activity;

    /**
     * The band index for codes 0 to 2, and the list position for the default code.
     */
    public final int index;

    public EqUsbSliderClickListener(int index2, int action2, Object activity2) {
        this.action = action2;
        this.activity = activity2;
        this.index = index2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // editType and editingBandIndex are stored on the activity before the dialog opens.
            // Each case pairs its own editType value, 1, 2 or 3, with its own title and hint
            // strings.
            case 0:
                ((EqUsbSettingActivity) this.activity).editType = 1;
                ((EqUsbSettingActivity) this.activity).editingBandIndex = this.index;
                ((EqUsbSettingActivity) this.activity).showProgressDialog(((EqUsbSettingActivity) this.activity).getString(R.string.zln_usb_freq), ((EqUsbSettingActivity) this.activity).getString(R.string.zln_usb_freq_amend));
                return;
            case 1:
                ((EqUsbSettingActivity) this.activity).editType = 2;
                ((EqUsbSettingActivity) this.activity).editingBandIndex = this.index;
                ((EqUsbSettingActivity) this.activity).showProgressDialog(((EqUsbSettingActivity) this.activity).getString(R.string.zln_usb_qv), ((EqUsbSettingActivity) this.activity).getString(R.string.zln_usb_qv_amend));
                return;
            case 2:
                ((EqUsbSettingActivity) this.activity).editType = 3;
                ((EqUsbSettingActivity) this.activity).editingBandIndex = this.index;
                ((EqUsbSettingActivity) this.activity).showProgressDialog(((EqUsbSettingActivity) this.activity).getString(R.string.zln_usb_gain), ((EqUsbSettingActivity) this.activity).getString(R.string.zln_usb_gain_amend));
                return;
            default:
                // The item listener is kept in the adapter's tag field. A null tag makes the click
                // a no-op.
                ItemClickListener listener = (ItemClickListener) ((SelectionAdapter) this.activity).tag;
                if (listener != null) {
                    listener.onItemClick(this.index);
                    return;
                }
                return;
        }
    }
}
