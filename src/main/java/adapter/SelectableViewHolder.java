/*
 * Holds one device row of the category adapter and supplies the styling that marks a row as
 * selected or not.
 */
package adapter;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.o3_2;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.velbevan.data.DeviceListItem;
import com.velbevan.audio.R;

public final class SelectableViewHolder extends RecyclerView.ViewHolder {
    public final DeviceCategoryAdapter adapter;
    public final o3_2 binding;

    /**
     * The adapter reference lets click listeners reach the adapter's tag and selection.
     */
    public SelectableViewHolder(DeviceCategoryAdapter deviceCategoryAdapter, o3_2 binding) {
        super(binding.a());
        this.adapter = deviceCategoryAdapter;
        this.binding = binding;
    }

    /**
     * Compares with equals, so currentItem must be non-null while a null selectedDevice yields the
     * unselected style. Selected rows get the selected background, text_color_ater text and the
     * icon's own colors by clearing its tint; other rows get the unselected background and
     * hint-colored text and icon.
     */
    public static void applySelectionStyle(final LinearLayout layout, final TextView tvName, final ImageView icon, final DeviceListItem currentItem, final DeviceListItem selectedDevice) {
        if (currentItem.equals(selectedDevice)) {
            layout.setBackgroundResource(R.drawable.bg_device_item_selected);
            tvName.setTextColor(tvName.getContext().getColor(R.color.text_color_ater));
            icon.setImageTintList(null);
            return;
        }
        layout.setBackgroundResource(R.drawable.bg_device_item_unselected);
        tvName.setTextColor(tvName.getContext().getColor(R.color.hint_text_color));
        icon.setImageTintList(ColorStateList.valueOf(icon.getContext().getColor(R.color.hint_text_color)));
    }
}
