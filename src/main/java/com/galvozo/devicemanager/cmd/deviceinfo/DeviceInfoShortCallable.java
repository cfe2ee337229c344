/*
 * Decodes a two-byte payload as a signed little-endian short, so {0xFF,0x7F} gives 32767 and
 * {0xFF,0xFF} gives -1; other lengths give null.
 */
package com.galvozo.devicemanager.cmd.deviceinfo;

@Deprecated
public class DeviceInfoShortCallable extends DeviceInfoCallable<Short> {
  @Override
  public Short call() throws Exception {
    byte[] payload = getPayload();
    if (payload.length == 2) {
      return (short) ((payload[1] << 8) | (payload[0] & 0xff));
    }
    return null;
  }

    public DeviceInfoShortCallable(byte[] payload) {
        super(payload);
    }
}
