/*
 * Holds a PlayListViewModel reference and has no behavior of its own.
 */
package com.selviro.velbevan.ui;

import app.user.viewmodel.PlayListViewModel;

public final class SelectedItemHolder {

    public final PlayListViewModel viewModel;


    public SelectedItemHolder(PlayListViewModel playListViewModel) {
        this.viewModel = playListViewModel;
    }
}
