/*
 * Returns the single byte of a one-byte payload as a signed Byte, so 0xFF gives -1; other lengths
 * give null.
 */
package com.galvozo.devicemanager.cmd.deviceinfo;

@Deprecated
public final class DeviceInfoByteCallable extends DeviceInfoCallable<Byte> {
  @Override
  public Byte call() throws Exception {
    byte[] payload = getPayload();
    if (payload.length == 1) {
      return payload[0];
    }
    return null;
  }

  public DeviceInfoByteCallable(byte[] payload) {
    super(payload);
  }
}
