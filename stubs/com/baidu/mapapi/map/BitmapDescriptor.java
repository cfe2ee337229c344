// Stands in for com.baidu.mapapi.map.BitmapDescriptor of the Baidu map SDK (not served): only the members the device-find screen
// calls.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** A marker icon. */
public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
