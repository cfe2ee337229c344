/*
 * Returns the payload from getPayload unchanged, whatever its length, with no decoding.
 */
package com.galvozo.devicemanager.cmd.notification;

@Deprecated
public class NotificationByteArrayCallable extends NotificationCallable<byte[]> {
  @Override
  public byte[] call() throws Exception {
    return getPayload();
  }

  public NotificationByteArrayCallable(byte[] payload) {
    super(payload);
  }
}
