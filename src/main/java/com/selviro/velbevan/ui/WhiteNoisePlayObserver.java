/*
 * Observer for WhiteNoisePlayActivity in which the mode picks the value type. Mode 0 takes a
 * MusicData and shows its name and background image, and mode 1 takes a Boolean play state and
 * updates the play or pause button. Any other mode takes a Long timer value and drives the
 * countdown, which it keeps in the activity's countDownTimer so the next value can cancel it.
 */
package com.selviro.velbevan.ui;

import android.os.CountDownTimer;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.util.Preconditions;
import com.selviro.velbevan.data.response.MusicData;
import com.velbevan.audio.R;

import app.callback.VcodeCountDownTimer;
import databinding.WhiteNoisePlayBinding;

public final class WhiteNoisePlayObserver implements Observer {
    public final int mode;
    public final WhiteNoisePlayActivity activity;

    public WhiteNoisePlayObserver(WhiteNoisePlayActivity whiteNoisePlayActivity, int i) {
        this.mode = i;
        this.activity = whiteNoisePlayActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.mode;
        WhiteNoisePlayActivity whiteNoisePlayActivity = this.activity;
        switch (i) {
            case 0:
                MusicData musicData = (MusicData) obj;
                int i2 = WhiteNoisePlayActivity.DEFAULT_VALUE;
                ((WhiteNoisePlayBinding) whiteNoisePlayActivity.binding).tvTitle.setText(musicData.getName());
                // The image is loaded into ivBg with the activity's player as transition factory.
                // checkNotNull throws if that is null, before into() starts the request.
                RequestBuilder requestBuilder = Glide.with(((WhiteNoisePlayBinding) whiteNoisePlayActivity.binding).ivBg).load(musicData.getImage());
                DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
                TransitionFactory transitionFactory = whiteNoisePlayActivity.player;
                Preconditions.checkNotNull(transitionFactory);
                transitionOptions.transition(transitionFactory);
                requestBuilder.transition(transitionOptions).into(((WhiteNoisePlayBinding) whiteNoisePlayActivity.binding).ivBg);
                return;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i3 = WhiteNoisePlayActivity.DEFAULT_VALUE;
                ((WhiteNoisePlayBinding) whiteNoisePlayActivity.binding).ivPlayOrPause.setSelected(booleanValue);
                ((WhiteNoisePlayBinding) whiteNoisePlayActivity.binding).tvPlayOrPause.setText(booleanValue ? R.string.pause : R.string.play);
                return;
            default:
                Long l = (Long) obj;
                // Any running countdown is cancelled first, so at most one timer runs.
                CountDownTimer countDownTimer = whiteNoisePlayActivity.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // A value of 0 resets the label to the timing text and starts no timer.
                if (l.longValue() == 0) {
                    ((WhiteNoisePlayBinding) whiteNoisePlayActivity.binding).tvTiming.setText(whiteNoisePlayActivity.getString(R.string.timing));
                    return;
                } else {
                    // The value is multiplied by 1000 before being passed, so 300 becomes 300000.
                    // The started timer is stored so the next value can cancel it.
                    whiteNoisePlayActivity.countDownTimer = new VcodeCountDownTimer(whiteNoisePlayActivity, l.longValue() * 1000, 11).start();
                    return;
                }
        }
    }
}
