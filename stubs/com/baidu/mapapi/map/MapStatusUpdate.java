// Stands in for com.baidu.mapapi.map.MapStatusUpdate of the Baidu map SDK (not served): only the members the device-find screen
// calls.
package com.baidu.mapapi.map;

/** A change of the map status. */
public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
