/*
 * Holds the DeviceSongViewModel given at construction in a final public field.
 */
package com.selviro.velbevan.ui;

import app.user.viewmodel.DeviceSongViewModel;

public final class SongListView {
    public final DeviceSongViewModel viewModel;

    public SongListView(DeviceSongViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
