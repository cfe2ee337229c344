/*
 * Reads a one-byte payload as an unsigned Integer; masking with 0xff makes 0xFF give 255, not -1.
 * Other lengths give null.
 */
package com.galvozo.devicemanager.cmd.deviceinfo;

@Deprecated
public final class DeviceInfoByteToIntegerCallable extends DeviceInfoCallable<Integer> {

  @Override
  public Integer call() throws Exception {
    byte[] payload = getPayload();
    if (payload.length == 1) {
      return payload[0] & 0xff;
    }
    return null;
  }

  public DeviceInfoByteToIntegerCallable(byte[] payload) {
    super(payload);
  }
}
