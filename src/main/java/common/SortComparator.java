package common;

import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.data.DeviceListItem;

import java.util.Comparator;

/**
 * Orderings used when lists are sorted, chosen by id.
 * 16: log files, the one modified most recently first.
 * 17: devices, the one connected or seen most recently (lastRecordTime) first.
 * 4: device list rows (DeviceListItem) of the device list screen (owner is its DeviceConnectViewModel):
 *    connected rows first, then the row of the device connected last; otherwise the order stays.
 */
public final class SortComparator implements Comparator {
    public final int id;
    public final Object owner;

    public SortComparator(int id) {
        this(id, null);
    }

    public SortComparator(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (id) {
            case 16:
                // b is compared before a, so the file modified most recently sorts first.
                return Long.compare(((java.io.File) b).lastModified(), ((java.io.File) a).lastModified());
            case 4: {
                DeviceListItem first = (DeviceListItem) a;
                DeviceListItem second = (DeviceListItem) b;
                if (first.isConnected() != second.isConnected()) {
                    return first.isConnected() ? -1 : 1;
                }
                // Connected rows win over the last-connected row; a connected last-connected row
                // still counts as connected first.
                if (first.isLastConnect() != second.isLastConnect()) {
                    return first.isLastConnect() ? -1 : 1;
                }
                // A tie leaves the order to the sort; List.sort is stable, so tied rows keep their
                // order.
                return 0;
            }
            case 17:
                // b is compared before a, so the largest lastRecordTime sorts first.
                return Long.compare(((DeviceInfo) b).getLastRecordTime(), ((DeviceInfo) a).getLastRecordTime());
            default:
                // An id without an ordering fails on the first comparison, not at construction.
                throw new IllegalStateException("no ordering for id " + id);
        }
    }
}
