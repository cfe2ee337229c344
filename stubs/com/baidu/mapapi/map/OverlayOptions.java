// Stands in for com.baidu.mapapi.map.OverlayOptions of the Baidu map SDK (not served): only the members the device-find screen
// calls.
package com.baidu.mapapi.map;

/** Options from which the map builds one overlay. */
public abstract class OverlayOptions {
    abstract Overlay build();
}
