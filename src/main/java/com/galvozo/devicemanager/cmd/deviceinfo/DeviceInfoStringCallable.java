/*
 * Turns the whole payload into a String using the platform default charset, with no length check
 * or trimming.
 */
package com.galvozo.devicemanager.cmd.deviceinfo;

@Deprecated
public final class DeviceInfoStringCallable extends DeviceInfoCallable<String> {
  @Override
  public String call() throws Exception {
    byte[] payload = getPayload();
    return new String(payload);
  }

  public DeviceInfoStringCallable(byte[] payload) {
    super(payload);
  }
}
