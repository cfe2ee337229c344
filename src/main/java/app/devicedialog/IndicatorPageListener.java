/*
 * Keeps the DeviceSelectDialogFragment dot row in step with the pager by marking only the dot at
 * the selected position.
 */
package app.devicedialog;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.velbevan.audio.R;

public final class IndicatorPageListener extends ViewPager2.OnPageChangeCallback {
    public final DeviceSelectDialogFragment dialog;

    public IndicatorPageListener(DeviceSelectDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPageSelected(int i) {
        // Relies on addIndicators having built one dot per page; a position beyond the list leaves
        // every dot unselected.
        for (int i2 = 0; i2 < dialog.indicators.size(); i2++) {
            if (i2 == i) {
                ((ImageView) dialog.indicators.get(i2)).setImageResource(R.drawable.bg_indicator_selected);
            } else {
                ((ImageView) dialog.indicators.get(i2)).setImageResource(R.drawable.bg_indicator_unselected);
            }
        }
    }
}
