// Stands in for com.baidu.mapapi.map.Overlay of the Baidu map SDK (not served): only the members the device-find screen
// calls.
package com.baidu.mapapi.map;

import android.os.Bundle;

/** One thing drawn on the map. */
public abstract class Overlay {
    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
