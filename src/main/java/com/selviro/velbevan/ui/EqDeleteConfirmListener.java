package com.selviro.velbevan.ui;

import com.selviro.velbevan.data.response.EqListItem;

import api.ApiClient;
import app.devicedialog.ConfirmListener;

/**
 * Confirms deleting an EQ from the "my" (fromMyList true) or history list of the EQ square: the
 * backend deletes it, and EqSquareCallback shows the result and reloads the list.
 */
public final class EqDeleteConfirmListener implements ConfirmListener {
    public final EqSquareActivity activity;
    public final EqListItem item;
    public final boolean fromMyList;

    public EqDeleteConfirmListener(EqSquareActivity activity, EqListItem item, boolean fromMyList) {
        this.activity = activity;
        this.item = item;
        this.fromMyList = fromMyList;
    }

    /**
     * Cancelling sends no request and leaves the list as it is.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // Only the item id goes to the backend. EqSquareCallback mode 1 receives the result for
        // this activity.
        ApiClient.getService().deleteEq(item.getId()).enqueue(new EqSquareCallback(activity, 1));
    }
}
