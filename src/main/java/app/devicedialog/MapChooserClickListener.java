/*
 * Click handler for MapChooserDialogFragment's rows: action 0 only closes the dialog, and every
 * other action asks MapNavigator to open a map app, picked by a fixed package name, at the
 * dialog's stored coordinates, then closes it.
 */
package app.devicedialog;

import android.view.View;

import app.camera.MapNavigator;

public final class MapChooserClickListener implements View.OnClickListener {
    public final int action;
    public final MapChooserDialogFragment dialog;

    public MapChooserClickListener(MapChooserDialogFragment dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        MapChooserDialogFragment mapChooserDialogFragment = this.dialog;
        switch (i) {
            case 0:
                int i2 = MapChooserDialogFragment.DEFAULT_CODE;
                mapChooserDialogFragment.dismiss();
                return;
            case 1:
                int i3 = MapChooserDialogFragment.DEFAULT_CODE;
                // openMap runs before dismiss, while the fragment is still attached and
                // getContext() returns its context; the argument order is longitude then latitude.
                MapNavigator.openMap(mapChooserDialogFragment.getContext(), "com.autonavi.minimap", mapChooserDialogFragment.longitude, mapChooserDialogFragment.latitude);
                mapChooserDialogFragment.dismiss();
                return;
            case 2:
                int i4 = MapChooserDialogFragment.DEFAULT_CODE;
                MapNavigator.openMap(mapChooserDialogFragment.getContext(), "com.baidu.BaiduMap", mapChooserDialogFragment.longitude, mapChooserDialogFragment.latitude);
                mapChooserDialogFragment.dismiss();
                return;
            case 3:
                int i5 = MapChooserDialogFragment.DEFAULT_CODE;
                MapNavigator.openMap(mapChooserDialogFragment.getContext(), "com.tencent.map", mapChooserDialogFragment.longitude, mapChooserDialogFragment.latitude);
                mapChooserDialogFragment.dismiss();
                return;
            // Actions 1 to 3 each name one package; 4 and any other value fall through to this
            // last one.
            default:
                int i6 = MapChooserDialogFragment.DEFAULT_CODE;
                MapNavigator.openMap(mapChooserDialogFragment.getContext(), "com.google.android.apps.maps", mapChooserDialogFragment.longitude, mapChooserDialogFragment.latitude);
                mapChooserDialogFragment.dismiss();
                return;
        }
    }
}
