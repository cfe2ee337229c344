package com.selviro.velbevan.ui;

/**
 * Runs one white noise player action, chosen by mode, against the activity held in holder.b.
 */
public final class WhiteNoiseActionRunnable implements java.lang.Runnable {
  public final int mode;

  public final android.support.v4.media.session.m_2 holder;

  public WhiteNoiseActionRunnable(android.support.v4.media.session.m_2 holder, int mode) {
    this.mode = mode;
    this.holder = holder;
  }

  @Override
  public final void run() {
    // The cast fails if holder.b holds anything other than a WhiteNoisePlayerActivity.
    com.selviro.velbevan.ui.WhiteNoisePlayerActivity activity = (com.selviro.velbevan.ui.WhiteNoisePlayerActivity)holder.b;
    switch (mode){
      case 0:
        // start from the beginning, or continue a paused track
        if (!activity.isPlaying) {
          if (!activity.isPaused) {
            activity.startPlayback();
          } else {
            activity.resumePlayback();
          }
        }
        break;
      // Toggles playback. It pauses while playing. When not playing, it resumes only a track that
      // has been started, and otherwise does nothing.
      case 1:
        if (activity.isPlaying) {
          activity.pausePlayback();
        } else if (activity.isStarted) {
          activity.resumePlayback();
        }
        break;
      case 2:
        activity.updatePlaybackState();
        break;
      // Every mode from 3 upward refreshes the timer.
      default:
        activity.updateTimerText(activity.timerDuration);
        break;
    }
  }
}
