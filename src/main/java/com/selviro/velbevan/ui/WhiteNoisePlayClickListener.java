/*
 * Click handler for the white noise player screen, chosen by mode: 0 closes the screen, 1 toggles
 * playback, 2 opens the timer picker, and any other value opens the white noise selection dialog.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import app.devicedialog.TimePickerDialog;
import app.devicedialog.WhiteNoiseDialog;
import playback.PlaybackChain;
import app.playback.PlayerSongHolder;
import app.playback.PlayerSongStatus;
import app.user.viewmodel.WhiteNoiseViewModel;

public final class WhiteNoisePlayClickListener implements View.OnClickListener {
    public final int mode;
    public final WhiteNoisePlayActivity activity;

    public WhiteNoisePlayClickListener(WhiteNoisePlayActivity whiteNoisePlayActivity, int i) {
        this.mode = i;
        this.activity = whiteNoisePlayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        WhiteNoisePlayActivity whiteNoisePlayActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = WhiteNoisePlayActivity.DEFAULT_VALUE;
                whiteNoisePlayActivity.finish();
                return;
            case 1:
                WhiteNoiseViewModel whiteNoiseViewModel = whiteNoisePlayActivity.viewModel;
                // Without a view model the click is ignored.
                if (whiteNoiseViewModel == null) {
                    return;
                }
                // When the state is true, the click only pauses, and only if the pipeline has a
                // playback that is playing. Otherwise it does nothing and never starts playback. A
                // false or null state calls playCurrentMusic.
                if (Boolean.TRUE.equals((Boolean) whiteNoiseViewModel.getPlayerStateLiveData().getValue())) {
                    PlaybackChain playbackChain = whiteNoiseViewModel.playerManager.pipeline;
                    PlayerSongHolder playback = playbackChain.getPlayback();
                    if (playback != null && ((PlayerSongStatus) playback).isPlaying()) {
                        // The playback is fetched again and re-checked for null before pause is
                        // called.
                        PlayerSongHolder playback2 = playbackChain.getPlayback();
                        if (playback2 != null) {
                            ((PlayerSongStatus) playback2).pause();
                            return;
                        }
                        return;
                    }
                    return;
                }
                whiteNoiseViewModel.playCurrentMusic();
                return;
            case 2:
                TimePickerDialog timePickerDialog = whiteNoisePlayActivity.playerState;
                // An already added picker makes the click a no-op. The host is set before every
                // show.
                if (timePickerDialog.isAdded()) {
                    return;
                }
                timePickerDialog.pickerHost = new CallbackHandler(12, whiteNoisePlayActivity);
                timePickerDialog.show(whiteNoisePlayActivity.getSupportFragmentManager(), whiteNoisePlayActivity.tag);
                return;
            default:
                WhiteNoiseDialog whiteNoiseDialog = whiteNoisePlayActivity.playlistState;
                if (whiteNoiseDialog.isAdded()) {
                    return;
                }
                // The callback is a WhiteNoisePlayObserver built with mode 3, which in that class
                // falls to its default branch.
                whiteNoiseDialog.selectionCallback = new WhiteNoisePlayObserver(whiteNoisePlayActivity, 3);
                whiteNoiseDialog.show(whiteNoisePlayActivity.getSupportFragmentManager(), whiteNoisePlayActivity.tag);
                return;
        }
    }
}
