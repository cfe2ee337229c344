package app.devicelist;

import com.selviro.velbevan.data.DeviceListItem;

import java.util.Comparator;

/**
 * 设备列表排序比较器：
 * 开启 preferSelected 时与 preferredMac 相同的设备排最前；
 * 其次已连接的设备排在未连接的前面；其余按 MAC 字符串排序。
 */
public final class DeviceComparator implements Comparator<DeviceListItem> {

    /** 是否把 preferredMac 对应的设备排在最前 */
    public final boolean preferSelected;

    /** 需要优先排序的设备 MAC */
    public final String preferredMac;

    /**
     * @param preferSelected 是否优先排 preferredMac 对应的设备
     * @param preferredMac   优先排序的设备 MAC，可为 null
     */
    public DeviceComparator(boolean preferSelected, String preferredMac) {
        this.preferSelected = preferSelected;
        this.preferredMac = preferredMac;
    }

    /**
     * @return 负数表示 device0 排前，正数表示 device1 排前
     */
    @Override
    public int compare(DeviceListItem device0, DeviceListItem device1) {
        boolean isConnected0 = device0.isConnected();
        boolean isConnected1 = device1.isConnected();
        // A null MAC compares as an empty string, so such devices sort before any non-empty MAC
        // among devices with the same connection state.
        String mac0 = device0.getMac() != null
                ? device0.getMac()
                : "";
        String mac1 = device1.getMac() != null
                ? device1.getMac()
                : "";

        // The preferred MAC outranks connection state: a disconnected preferred device still sorts
        // ahead of connected ones.
        if (this.preferSelected && this.preferredMac != null) {
            boolean isSelected = this.preferredMac.equals(mac0);
            boolean isSelected1 = this.preferredMac.equals(mac1);
            if (isSelected && !isSelected1) {
                return -1;
            } else if (!isSelected && isSelected1) {
                return 1;
            }
        }

        // 已连接设备优先
        if (isConnected0 && !isConnected1) {
            return -1;
        }
        if (!isConnected0 && isConnected1) {
            return 1;
        }

        // 连接状态相同时按 MAC 字符串排序
        return mac0.compareTo(mac1);
    }
}
