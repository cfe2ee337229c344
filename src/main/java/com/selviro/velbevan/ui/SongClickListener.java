/*
 * Click handler for one song row in DeviceActivity. When the ambient state is true and the row's
 * play icon is selected, the click pauses playback; otherwise it plays the row's song.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import com.galvozo.devicemanager.models.Mp3SongListItem;
import com.velbevan.audio.R;

public final class SongClickListener implements View.OnClickListener {
    public final DeviceActivity activity;
    public final View itemView;
    public final Mp3SongListItem song;

    public SongClickListener(View view, Mp3SongListItem mp3SongListItem, DeviceActivity deviceActivity) {
        this.activity = deviceActivity;
        this.itemView = view;
        this.song = mp3SongListItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The icon's state comes from the row view kept at construction, not from the clicked
        // view, and a null ambient value counts as not true.
        if (Boolean.TRUE.equals((Boolean) this.activity.viewModel.getAmbientState().getValue()) && this.itemView.findViewById(R.id.iv_play_song).isSelected()) {
            this.activity.viewModel.source.setPlaying(false);
            this.activity.viewModel.source.pausePlayback();
        } else {
            this.activity.playSong(this.song);
        }
    }
}
