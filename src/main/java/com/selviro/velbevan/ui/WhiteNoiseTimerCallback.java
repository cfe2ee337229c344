/*
 * Serves the white noise player both as the playlist observer and as the sleep timer option
 * listener. onChanged stores a non-empty playlist, finds the track whose id matches the music_id
 * intent extra, shows its title and image and starts playback. onSelected cancels any running
 * countdown. It then either sets a fixed duration and restarts the countdown if playing, or
 * switches to loop mode with no countdown.
 */
package com.selviro.velbevan.ui;

import databinding.WhiteNoisePlayerBinding;
import app.devicedialog.OptionSelectListener;
import com.selviro.velbevan.data.response.MusicData;
import com.velbevan.audio.R;

import java.util.List;

public final class WhiteNoiseTimerCallback implements androidx.lifecycle.Observer, OptionSelectListener {

    public final WhiteNoisePlayerActivity activity;


    public WhiteNoiseTimerCallback(WhiteNoisePlayerActivity activity2) {
        this.activity = activity2;
    }


    @Override
    public final void onChanged(Object obj) {
        List playlistData = (List) obj;
        int classInit = WhiteNoisePlayerActivity.DEFAULT_FLAG;
        this.activity.getClass();
        // A null or empty list is ignored, leaving the previous playlist and track in place.
        if (playlistData != null && !playlistData.isEmpty()) {
            this.activity.playlist = playlistData;
            String targetId = this.activity.getIntent().getStringExtra("music_id");
            // The loop stops at the first matching id. If nothing matches or the extra is missing,
            // currentIndex keeps its previous value, which must still be a valid index into the
            // new list for the get below.
            for (int index = 0; index < this.activity.playlist.size(); index++) {
                if (((MusicData) this.activity.playlist.get(index)).getId().equals(targetId)) {
                    this.activity.currentIndex = index;
                    break;
                }
            }
            MusicData currentMusic = (MusicData) this.activity.playlist.get(this.activity.currentIndex);
            ((WhiteNoisePlayerBinding) this.activity.binding).tvTitle.setText(currentMusic.getName());
            // Loads the track image into the background view and shows zln_white_noise_bg if
            // loading fails.
            com.bumptech.glide.Glide.with(this.activity).load(currentMusic.getImage())
                    .error(R.drawable.zln_white_noise_bg).into(((WhiteNoisePlayerBinding) this.activity.binding).ivBackground);
            this.activity.updateMetadata(currentMusic);
            this.activity.updatePlaybackState();
            this.activity.autoPlay();
        }
    }

    @Override
    public final void onSelected(int position, String str) {
        // Any running countdown is cancelled first and the field nulled, so a new choice never
        // leaves two timers running. A position outside 0 to 5 just stops the timer and changes
        // nothing else.
        if (this.activity.countDownTimer != null) {
            this.activity.countDownTimer.cancel();
            this.activity.countDownTimer = null;
        }
        // Positions follow the chooser's option order and durations are in milliseconds. Position
        // 0 is 5 × 60 × 1000 = 300000, and position 4 is 60 minutes, 3600000.
        if (position == 0) {
            this.activity.timerDuration = 300000;
            this.activity.lastTimerDuration = 300000;
            this.activity.isLoopTimer = false;
            this.activity.updateTimerText(300000);
            // When not playing, only the text changes. The countdown is started here only while
            // isPlaying is true.
            if (this.activity.isPlaying) {
                this.activity.startTimer(this.activity.timerDuration);
            }
        } else if (position == 1) {
            this.activity.timerDuration = 600000;
            this.activity.lastTimerDuration = 600000;
            this.activity.isLoopTimer = false;
            this.activity.updateTimerText(600000);
            if (this.activity.isPlaying) {
                this.activity.startTimer(this.activity.timerDuration);
            }
        } else if (position == 2) {
            this.activity.timerDuration = 900000;
            this.activity.lastTimerDuration = 900000;
            this.activity.isLoopTimer = false;
            this.activity.updateTimerText(900000);
            if (this.activity.isPlaying) {
                this.activity.startTimer(this.activity.timerDuration);
            }
        } else if (position == 3) {
            this.activity.timerDuration = 1800000;
            this.activity.lastTimerDuration = 1800000;
            this.activity.isLoopTimer = false;
            this.activity.updateTimerText(1800000);
            if (this.activity.isPlaying) {
                this.activity.startTimer(this.activity.timerDuration);
            }
        } else if (position == 4) {
            this.activity.timerDuration = 3600000;
            this.activity.lastTimerDuration = 3600000;
            this.activity.isLoopTimer = false;
            this.activity.updateTimerText(3600000);
            if (this.activity.isPlaying) {
                this.activity.startTimer(this.activity.timerDuration);
            }
        } else if (position == 5) {
            // Loop mode zeroes both durations and shows the loop label instead of a time, with no
            // countdown started.
            this.activity.isLoopTimer = true;
            this.activity.timerDuration = 0;
            this.activity.lastTimerDuration = 0;
            ((WhiteNoisePlayerBinding) this.activity.binding).tvTimer.setText(this.activity.getString(R.string.zln_timer_loop));
            if (this.activity.countDownTimer != null) {
                this.activity.countDownTimer.cancel();
                this.activity.countDownTimer = null;
            }
        }
    }
}
