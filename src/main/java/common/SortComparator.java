package common;

import com.selviro.velbevan.data.DeviceInfo;

import java.util.Comparator;

/**
 * Orderings used when lists are sorted, chosen by id.
 * 16: log files, the one modified most recently first.
 * 17: devices, the one connected or seen most recently (lastRecordTime) first.
 */
public final class SortComparator implements Comparator {
    public final int id;

    public SortComparator(int id) {
        this.id = id;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (id) {
            case 16:
                return Long.compare(((java.io.File) b).lastModified(), ((java.io.File) a).lastModified());
            case 17:
                return Long.compare(((DeviceInfo) b).getLastRecordTime(), ((DeviceInfo) a).getLastRecordTime());
            default:
                throw new IllegalStateException("no ordering for id " + id);
        }
    }
}
