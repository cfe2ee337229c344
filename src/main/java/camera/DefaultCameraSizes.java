/*
 * Concrete CameraSizes that adds no size logic of its own; selectedIndex is fixed at -1.
 */
package camera;

import android.content.Context;

public final class DefaultCameraSizes extends CameraSizes {
    public final int selectedIndex = -1;

    public DefaultCameraSizes(Context context) {
        super(context);
    }
}
