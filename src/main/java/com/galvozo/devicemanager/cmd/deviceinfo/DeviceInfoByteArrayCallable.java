/*
 * Hands back the payload from getPayload as the result, with no length check or conversion.
 */
package com.galvozo.devicemanager.cmd.deviceinfo;

@Deprecated
public final class DeviceInfoByteArrayCallable extends DeviceInfoCallable<byte[]> {
  @Override
  public byte[] call() throws Exception {
    return getPayload();
  }

  public DeviceInfoByteArrayCallable(byte[] payload) {
    super(payload);
  }
}
