// Stands in for com.baidu.mapapi.map.MapStatusUpdateFactory of the Baidu map SDK (not served): only the members the device-find screen
// calls.
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
