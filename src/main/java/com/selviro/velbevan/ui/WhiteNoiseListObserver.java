/*
 * Observes the white noise list for WhiteNoiseListActivity and installs a fresh MultiTypeAdapter
 * on the recycler view for each non-empty list.
 */
package com.selviro.velbevan.ui;

import androidx.lifecycle.Observer;

import java.util.List;

import adapter.MultiTypeAdapter;
import databinding.WhiteNoiseListBinding;

public final class WhiteNoiseListObserver implements Observer {
    public final WhiteNoiseListActivity activity;

    public WhiteNoiseListObserver(WhiteNoiseListActivity whiteNoiseListActivity) {
        this.activity = whiteNoiseListActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list = (List) obj;
        int i = WhiteNoiseListActivity.DEFAULT_VALUE;
        WhiteNoiseListActivity whiteNoiseListActivity = this.activity;
        whiteNoiseListActivity.getClass();
        // A null or empty list leaves the current adapter in place, so the previous items stay
        // shown.
        if (list != null && !list.isEmpty()) {
            // A new adapter is built for every list change, and its payload gets a new observer
            // for the same activity.
            MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(list, 5);
            multiTypeAdapter.payload = new WhiteNoiseListObserver(whiteNoiseListActivity);
            ((WhiteNoiseListBinding) whiteNoiseListActivity.binding).recyclerView.setAdapter(multiTypeAdapter);
        }
    }
}
