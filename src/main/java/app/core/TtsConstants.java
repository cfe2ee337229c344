package app.core;

import app.tasks.IndexedTask;

public abstract class TtsConstants {
  /**
   * Shared worker instance created with index 7.
   */
  public static final IndexedTask worker = new IndexedTask(7);
}
