package callback;

import app.device.ValueCallback;
import app.devicelist.DeviceListFragment;

import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.DeviceListItem;

import java.util.List;

/**
 * Value callbacks that carry a few captured values; the id picks the job.
 * 15: the battery answer for one device of the home device list (fragment, item, list): the
 * battery is stored on the item and the item's row is redrawn with the battery payload.
 */
public final class IndexedCallback implements ValueCallback {
    public final int id;
    public final Object first;
    public final Object second;
    public final Object third;

    public IndexedCallback(Object first, Object second, Object third, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void accept(Object newValue) {
        switch (this.id) {
            // Any id runs the battery job, not only 15.
            case 15:
            default: {
                DeviceListFragment fragment = (DeviceListFragment) this.first;
                DeviceListItem item = (DeviceListItem) this.second;
                List list = (List) this.third;
                // No battery known for this device: the row stays as it is.
                if (!(newValue instanceof BatteryInfo)) return;
                BatteryInfo batteryInfo = (BatteryInfo) newValue;
                // Stored before the view checks, so the battery survives on the item for a later
                // bind even when the row is not redrawn.
                item.setBatteryInfo(batteryInfo);
                // The answer may come after the view is gone or the list was replaced.
                if (fragment.adapter == null || !list.contains(item)) return;
                // The position is looked up in the adapter's current list, which can differ from
                // the captured list's order.
                int position = fragment.adapter.getCurrentList().indexOf(item);
                if (position >= 0) {
                    // Passing the battery as the payload lets the adapter update the row partially
                    // instead of rebinding it in full.
                    fragment.adapter.notifyItemChanged(position, batteryInfo);
                } else {
                    LogUtil.info("DeviceListFragment", "battery for a device no longer listed: " + item.getMac());
                }
                break;
            }
        }
    }
}
