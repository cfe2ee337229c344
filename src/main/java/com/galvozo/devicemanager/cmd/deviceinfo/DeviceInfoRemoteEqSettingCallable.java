/*
 * Builds one RemoteEqSetting from a length byte, a feature id byte and that many data bytes; any
 * other shape gives null.
 */
package com.galvozo.devicemanager.cmd.deviceinfo;

import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.nio.ByteBuffer;

@Deprecated
public class DeviceInfoRemoteEqSettingCallable extends DeviceInfoCallable<RemoteEqSetting> {
  @Override
  public RemoteEqSetting call() throws Exception {
    byte[] payload = getPayload();
    if (payload.length > 2) {
      ByteBuffer buffer = ByteBuffer.wrap(payload);
      int length = buffer.get() & 0xff;
      // The payload must be exactly length plus 2 bytes: {2,id,a,b} passes, and one byte more or
      // fewer fails.
      if (buffer.remaining() == length + 1 /* with feature id */) {

        byte featureId = buffer.get();
        byte[] bytes = new byte[length];
        buffer.get(bytes);

        return new RemoteEqSetting(featureId, bytes);
      }
    }
    return null;
  }

  public DeviceInfoRemoteEqSettingCallable(byte[] payload) {
    super(payload);
  }
}
