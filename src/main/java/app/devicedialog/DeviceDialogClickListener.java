/*
 * Handles the two actions of DevicePreviewBottomDialogFragment. Index 0 runs the fragment's
 * pendingAction, if any, and then dismisses. Any other index starts a connection to the MAC
 * address of deviceItem through the DeviceListFragment held by the sheet listener. The connection
 * is made either directly or through its permission view model, with a connecting dialog shown.
 */
package app.devicedialog;

import android.view.View;

import app.devicelist.ConnectCallback;
import app.devicelist.DeviceListFragment;
import app.devicelist.DeviceListObserver;
import com.selviro.velbevan.data.DeviceListItem;

public final class DeviceDialogClickListener implements View.OnClickListener {
    public final int index;
    public final DevicePreviewBottomDialogFragment devicePreviewBottomDialogFragment;

    public DeviceDialogClickListener(DevicePreviewBottomDialogFragment devicePreviewBottomDialogFragment, int n) {
        this.index = n;
        this.devicePreviewBottomDialogFragment = devicePreviewBottomDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                Runnable pendingAction = this.devicePreviewBottomDialogFragment.pendingAction;
                if (pendingAction != null) {
                    pendingAction.run();
                }
                // Dismissal comes after the action, so the action runs while the sheet is still
                // showing.
                this.devicePreviewBottomDialogFragment.dismiss();
                return;
            }
            default: {
                DeviceListItem deviceListItem = this.devicePreviewBottomDialogFragment.deviceItem;
                // With no device item, the sheet closes only when previewInfo is set; with neither
                // field set, the tap does nothing.
                if (deviceListItem == null) {
                    if (this.devicePreviewBottomDialogFragment.previewInfo == null) return;
                    this.devicePreviewBottomDialogFragment.dismiss();
                    return;
                }
                // A null sheetListener leaves the tap without effect; any non-null one must be a
                // DeviceListObserver, or the cast throws ClassCastException.
                if (this.devicePreviewBottomDialogFragment.sheetListener == null) return;
                DeviceListObserver observer = (DeviceListObserver) this.devicePreviewBottomDialogFragment.sheetListener;
                int kind = observer.kind;
                DeviceListFragment fragment = observer.f;
                switch (kind) {
                    // Kind 4 closes the list fragment's previewDialog and clears the reference
                    // before connecting, so the dismissed dialog is not kept or dismissed again.
                    case 4: {
                        if (fragment.previewDialog != null) {
                            fragment.previewDialog.dismiss();
                            fragment.previewDialog = null;
                        }
                        fragment.connectDevice(deviceListItem.getMac());
                        return;
                    }
                    default: {
                        Object lock = DeviceListFragment.lock;
                        // The isAdded check keeps the connecting dialog from being shown twice,
                        // which the fragment manager rejects for a fragment that is already added.
                        if (!fragment.connectingDialog.isAdded()) {
                            fragment.connectingDialog.show(fragment.getChildFragmentManager(), DeviceListFragment.TAG);
                        }
                        fragment.permissionViewModel.connectDevice(deviceListItem.getMac(), new ConnectCallback(fragment, deviceListItem));
                        return;
                    }
                }
            }
        }
    }
}
