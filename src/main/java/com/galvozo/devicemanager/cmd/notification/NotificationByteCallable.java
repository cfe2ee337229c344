/*
 * Returns a one-byte payload as a signed Byte, so 0x80 gives -128; any other length gives null.
 */
package com.galvozo.devicemanager.cmd.notification;

@Deprecated
public class NotificationByteCallable extends NotificationCallable<Byte> {
  @Override
  public Byte call() throws Exception {
    byte[] payload = getPayload();
    if (payload.length == 1) {
      return payload[0];
    }
    return null;
  }

  public NotificationByteCallable(byte[] payload) {
    super(payload);
  }
}
