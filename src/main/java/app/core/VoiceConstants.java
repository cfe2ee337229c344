package app.core;

import app.handlers.IndexedHandler;

public abstract class VoiceConstants {
  /**
   * Shared handler instance created with index 1.
   */
  public static final IndexedHandler worker = new IndexedHandler(1);
}
