package app.core;

import audio.AudioWorker;

public abstract class VoiceConstants {
  /**
   * The shared worker that routes the AI sound between earphones and speaker.
   */
  public static final AudioWorker worker = new AudioWorker();
}
