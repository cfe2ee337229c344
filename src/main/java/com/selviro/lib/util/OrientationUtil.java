/*
 * Holds a single callback interface that receives an orientation angle.
 */
package com.selviro.lib.util;

public class OrientationUtil {
    public interface OnOrientationListener {
        void onOrientationChanged(float angle);
    }
}
