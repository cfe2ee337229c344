// Stands in for com.baidu.mapapi.map.BitmapDescriptorFactory of the Baidu map SDK (not served): only the members the device-find screen
// calls.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
