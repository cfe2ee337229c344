/*
 * Pairs a list of device rows with the index of the page they belong to.
 */
package com.selviro.velbevan.data;

import java.util.List;

public class DeviceSelectPage {
    private List<DeviceListItem> devices;
    private int pageIndex;

    /**
     * Keeps the given list reference, so later changes to that list show through getDevices.
     */
    public DeviceSelectPage(List<DeviceListItem> devices, int pageIndex) {
        this.devices = devices;
        this.pageIndex = pageIndex;
    }

    public List<DeviceListItem> getDevices() {
        return devices;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setDevices(List<DeviceListItem> devices) {
        this.devices = devices;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
