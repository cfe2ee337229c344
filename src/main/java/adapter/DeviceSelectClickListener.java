/*
 * Handles a tap on a device row in the selection dialog. The holder's adapter tag is read as a
 * UiCallbackDispatcher whose target is the dialog; the dialog records the tapped item, passes it
 * to its category adapter as the selection and redraws the list. Both switch branches do the same
 * work.
 */
package adapter;

import android.view.View;

import com.selviro.velbevan.data.DeviceListItem;

public final class DeviceSelectClickListener implements View.OnClickListener {
    public final int action;
    public final SelectableViewHolder holder;
    public final DeviceListItem item;

    /**
     * action only chooses the switch branch; 0 and every other value behave identically.
     */
    public DeviceSelectClickListener(SelectableViewHolder holder, DeviceListItem item, int action) {
        this.action = action;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        DeviceListItem deviceListItem = this.item;
        SelectableViewHolder selectableViewHolder = this.holder;
        switch (i) {
            case 0:
                // A null tag means no dialog is attached to the adapter, and the tap does nothing.
                com.selviro.velbevan.ui.UiCallbackDispatcher handler = (com.selviro.velbevan.ui.UiCallbackDispatcher) selectableViewHolder.adapter.tag;
                if (handler != null) {
                    app.devicedialog.DeviceSelectDialogFragment dialog = (app.devicedialog.DeviceSelectDialogFragment) handler.target;
                    // The dialog and its adapter hold the same item, so the dialog's stored choice
                    // and the highlighted row stay in step.
                    dialog.selectedDevice = deviceListItem;
                    DeviceCategoryAdapter adapter = dialog.adapter;
                    adapter.selectedDevice = deviceListItem;
                    // Every row is rebound so the previously selected row loses its styling and
                    // the tapped one gains it.
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                com.selviro.velbevan.ui.UiCallbackDispatcher handler2 = (com.selviro.velbevan.ui.UiCallbackDispatcher) selectableViewHolder.adapter.tag;
                if (handler2 != null) {
                    app.devicedialog.DeviceSelectDialogFragment dialog2 = (app.devicedialog.DeviceSelectDialogFragment) handler2.target;
                    dialog2.selectedDevice = deviceListItem;
                    DeviceCategoryAdapter adapter2 = dialog2.adapter;
                    adapter2.selectedDevice = deviceListItem;
                    adapter2.notifyDataSetChanged();
                }
                break;
        }
    }
}
