/*
 * Reads a one-byte payload as an unsigned Integer, so 0xC8 gives 200; other lengths give null.
 */
package com.galvozo.devicemanager.cmd.deviceinfo;

@Deprecated
public class DeviceInfoMtuCallable extends DeviceInfoCallable<Integer> {
  @Override
  public Integer call() throws Exception {
    byte[] payload = getPayload();
    if (payload.length == 1) {
      return payload[0] & 0xff;
    }
    return null;
  }

  public DeviceInfoMtuCallable(byte[] payload) {
    super(payload);
  }
}
