package com.selviro.velbevan.ui;

import com.selviro.velbevan.data.response.EqListItem;

import java.util.ArrayList;

import app.devicedialog.ConfirmListener;

/**
 * Confirms deleting an EQ from the "my" (fromMyList true) or history list of the EQ square: the
 * item leaves the loaded list, and the list shown is updated.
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

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        ArrayList items = activity.viewModel.items;
        items.remove(item);
        activity.viewModel.getEqItems().setValue(new ArrayList(items));
    }
}
