/*
 * Holds one shared ActivityTracker, created with argument 7 when the class initializes.
 */
package app.core;

import app.bluetooth.ActivityTracker;

public abstract class TtsConstants {
  public static final ActivityTracker worker = new ActivityTracker(7);
}
