/*
 * Reads a one-byte payload as a three-state flag: 0 gives false, 1 gives true, and other values or
 * lengths give null.
 */
package com.galvozo.devicemanager.cmd.notification;

@Deprecated
public class NotificationBooleanCallable extends NotificationCallable<Boolean> {
  @Override
  public Boolean call() throws Exception {
    byte[] payload = getPayload();
    if (payload.length == 1) {
      byte value = payload[0];
      if (value == 0) {
        return false;
      } else if (value == 1) {
        return true;
      }
    }
    return null;
  }

  public NotificationBooleanCallable(byte[] payload) {
    super(payload);
  }
}
