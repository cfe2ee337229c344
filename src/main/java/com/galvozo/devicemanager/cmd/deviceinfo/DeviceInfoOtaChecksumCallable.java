/*
 * Reverses the byte order of a four-byte payload, so {1,2,3,4} becomes {4,3,2,1}; other lengths
 * give an empty array rather than null.
 */
package com.galvozo.devicemanager.cmd.deviceinfo;

@Deprecated
public final class DeviceInfoOtaChecksumCallable extends DeviceInfoCallable<byte[]>{
  @Override
  public byte[] call() throws Exception {
    byte[] payload = getPayload();
    if (payload.length == 4) {
      return new byte[]{payload[3], payload[2], payload[1], payload[0]};
    }
    return new byte[0];
  }

  public DeviceInfoOtaChecksumCallable(byte[] payload) {
    super(payload);
  }
}
